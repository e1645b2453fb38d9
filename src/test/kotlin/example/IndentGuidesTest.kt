/*
 * Indent guides: the mode and the strength fall back to the free values while unlicensed, and
 * "None" turns the guides off.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.IndentGuidesPanel
import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import javax.swing.JSlider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class IndentGuidesTest {
    private val settings get() = RainbowSettings.settings

    /**
     * The stored mode and flag are set before the panel is built, so the panel starts from them,
     * as the Esperanto test checks through its selected segment.
     */
    private fun guides(option: String, shown: Boolean): IndentGuidesPanel {
        loadPlugin()
        settings.indentGuidesOptions = option
        settings.showRainbowIndentGuides = shown
        return IndentGuidesPanel()
    }

    @Test
    fun `a paid mode applied while unlicensed stores the selected guide`() {
        val guides = guides("None", false)
        // "Focus mode" is a paid mode.
        guides.panel.segment("Focus mode").doClick()
        // Applying the paid mode while unlicensed opens one dialog.
        assertEquals(1, closingDialogs { guides.apply() }.size)
        // The free fallback is stored instead of the chosen mode.
        assertEquals("Only selected indent guide", settings.indentGuidesOptions)
        // The guides are turned on even though the test stored them off.
        assertTrue(settings.showRainbowIndentGuides)
        // The chooser itself also moves to the fallback segment.
        assertTrue(guides.panel.segment("Only selected indent guide").isSelected)
    }

    @Test
    fun `None turns the guides off`() = withLocale(ESPERANTO) {
        val guides = guides("Only selected indent guide", true)
        // "Nur la elektita" is the Esperanto label of the stored id "Only selected indent guide".
        assertTrue(guides.panel.segment("Nur la elektita").isSelected)
        guides.panel.segment("Neniu").doClick()
        // Choosing "None" applies without opening any dialog.
        assertEquals(emptyList<String>(), closingDialogs { guides.apply() })
        assertEquals("None", settings.indentGuidesOptions)
        assertFalse(settings.showRainbowIndentGuides)
    }

    @Test
    fun `the slider shows the stored strength in percent`() {
        loadPlugin()
        settings.indentGuideLineHighlightingStrength = 0.53f
        // The stored fraction is shown times 100: 0.53f appears as 53. find { true } takes the
        // first slider in the panel.
        assertEquals(53, guides("None", false).panel.find<JSlider> { true }.value)
    }

    @Test
    fun `a strength other than 30 falls back to 0_30`() {
        loadPlugin()
        settings.indentGuideLineHighlightingStrength = 0.5f
        val panel = guides("Only selected indent guide", true).panel
        val slider = panel.find<JSlider> { true }
        // In the selected-guide mode the slider is hidden, yet its value can still be set and
        // applied.
        assertFalse(slider.isVisible)
        slider.value = 45
        assertEquals(1, closingDialogs { panel.apply() }.size)
        // Neither the slider's 45 nor the stored 0.5 survives apply: the value falls back to
        // 0.30f, with one dialog.
        assertEquals(0.30f, settings.indentGuideLineHighlightingStrength)
    }
}
