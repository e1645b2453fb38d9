/*
 * The settings page: the configurable puts the five panels on one page, and isModified, apply and
 * reset carry a change between the controls and RainbowSettings.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import java.awt.Component
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SettingsPageTest {
    private val settings get() = RainbowSettings.settings

    @Test
    fun `the page holds the five panels in order`() {
        val (configurable, panels) = settingsPage()
        val marks = listOf<(Component) -> Component>(
            { it.checkBox("Enable rainbow brackets") },
            { it.checkBox("Rainbowify HTML/XML tag names") },
            { it.segment("Restrain") },
            { it.segment("Focus mode") },
            { it.checkBox("Enable rainbow variables") },
        )
        assertEquals(5, panels.size)
        panels.zip(marks).forEach { (panel, mark) -> mark(panel) }
        configurable.disposeUIResources()
    }

    @Test
    fun `a change is seen, applied and reset`() {
        loadPlugin()
        settings.isEnableRainbowRoundBrackets = true
        val (configurable, panels) = settingsPage()
        val box = panels[0].checkBox("Round brackets ()")
        assertFalse(configurable.isModified())
        box.doClick()
        assertTrue(configurable.isModified())
        assertEquals(emptyList<String>(), closingDialogs { configurable.apply() })
        assertFalse(settings.isEnableRainbowRoundBrackets)
        assertFalse(configurable.isModified())
        settings.isEnableRainbowRoundBrackets = true
        configurable.reset()
        assertTrue(box.isSelected)
        configurable.disposeUIResources()
    }

    @Test
    fun `the two choosers count as changes and reset takes them back`() {
        loadPlugin()
        settings.indentGuidesOptions = "Only selected indent guide"
        settings.highlightCurrentBlockOptions = "None"
        val (configurable, panels) = settingsPage()
        val cases = listOf(Triple(panels[3], "None", "Only selected indent guide"), Triple(panels[2], "Border", "None"))
        for ((panel, option, stored) in cases) {
            panel.segment(option).doClick()
            assertTrue(configurable.isModified(), option)
            configurable.reset()
            assertTrue(panel.segment(stored).isSelected, option)
            assertFalse(configurable.isModified(), option)
        }
        configurable.disposeUIResources()
    }
}
