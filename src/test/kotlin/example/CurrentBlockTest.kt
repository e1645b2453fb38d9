/*
 * Current-block highlighting: the chooser drives the preview and the rows; a paid option applied
 * while unlicensed falls back to None.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import javax.swing.JCheckBox
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CurrentBlockTest {
    /**
     * This is a getter, so every use reads RainbowSettings.settings afresh, including after
     * loadPlugin().
     */
    private val settings get() = RainbowSettings.settings

    @Test
    fun `each option shows its preview and its rows`() {
        loadPlugin()
        // Starting from "None" makes the first shown() call expect no visible rows.
        settings.highlightCurrentBlockOptions = "None"
        val (configurable, panels) = settingsPage()
        // The third panel of the page is the current-block panel, the one SettingsPageTest
        // identifies by its "Restrain" segment.
        val block = panels[2]
        // The preview is taken to be the first label in the panel that carries an icon.
        val preview = block.find<JLabel> { it.icon != null }
        val rows = listOf("Highlight strength", "Border strength", "Restrain strength", "Restrained foreground",
            "Restrained background", "Restrain brackets", "Toggle the highlight", "Toggle the restrain")
        // For each row name, this takes the first label or check box whose text starts with it,
        // then keeps the rows that are visible, in the order of the rows list.
        fun shown() = rows.filter { row ->
            block.tree().first { ((it as? JLabel)?.text ?: (it as? JCheckBox)?.text)?.startsWith(row) == true }.isVisible
        }
        assertEquals(emptyList<String>(), shown())
        // Each option maps to indexes into rows. For example, "Restrain" shows indexes 2, 3, 4, 5
        // and 7, which are the four restrain rows plus "Toggle the restrain". Every click starts
        // from the option before it, and "None" comes last to return to no rows.
        val cases = listOf("Restrain" to listOf(2, 3, 4, 5, 7), "Highlight" to listOf(0, 6), "Border" to listOf(1), "None" to listOf())
        for ((option, visible) in cases) {
            val before = preview.icon
            block.segment(option).doClick()
            // The preview must be a different icon object after every click, not just the same
            // icon repainted.
            assertNotSame(before, preview.icon, option)
            assertEquals(visible.map(rows::get), shown(), option)
        }
        configurable.disposeUIResources()
    }

    @Test
    fun `a paid option applied while unlicensed stores None`() = withLocale(ESPERANTO) {
        loadPlugin()
        settings.highlightCurrentBlockOptions = "None"
        val (configurable, panels) = settingsPage()
        // This clicks a paid option by its Esperanto label.
        panels[2].segment("Emfazi").doClick()
        // Applying it opens exactly one dialog.
        assertEquals(1, closingDialogs { configurable.apply() }.size)
        assertEquals("None", settings.highlightCurrentBlockOptions)
        // Besides storing "None", apply moves the chooser back to the "None" segment.
        assertTrue(panels[2].segment("Neniu").isSelected)
        configurable.disposeUIResources()
    }
}
