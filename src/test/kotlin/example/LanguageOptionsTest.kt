/*
 * The language options: the free boxes are stored on apply; the paid YAML and Ruby boxes are
 * disabled while unlicensed and undo a tick.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import com.github.jalvirex.rainbow.brackets.settings.RainbowSettingsPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import unnamed.NotificationKeys

class LanguageOptionsTest {
    private val settings get() = RainbowSettings.settings

    @Test
    fun `ticked language boxes are stored on apply`() {
        loadPlugin()
        // All five flags start false, so each click ticks its box.
        settings.rainbowifyTagNameInXML = false
        settings.rainbowifyPythonKeywords = false
        settings.isRainbowifyHTMLInsideJS = false
        settings.isRainbowifyKotlinLabel = false
        settings.isRainbowifyKotlinFunctionLiteralBracesAndArrow = false
        val panel = RainbowSettingsPanel().panel
        // Each label is "Rainbowify " followed by the name. doClick() toggles the box and fires
        // its listeners as a user's click would.
        listOf("HTML/XML tag names", "Python keywords", "HTML inside JS (JSX)", "Kotlin labels", "Kotlin function literal braces and arrow")
            .forEach { panel.checkBox("Rainbowify $it").doClick() }
        panel.apply()
        // The five flags are compared as one list, so a failure shows which position was not
        // stored.
        assertEquals(
            listOf(true, true, true, true, true),
            with(settings) {
                listOf(rainbowifyTagNameInXML, rainbowifyPythonKeywords, isRainbowifyHTMLInsideJS, isRainbowifyKotlinLabel,
                    isRainbowifyKotlinFunctionLiteralBracesAndArrow)
            },
        )
    }

    @Test
    fun `the YAML and Ruby boxes refuse a tick while unlicensed`() {
        loadPlugin()
        settings.rainbowifyTagNameInYAML = false
        settings.rainbowifyRubyKeywords = false
        // The flag is cleared first, so a value left by an earlier test cannot keep the dialog
        // from opening.
        NotificationKeys.isNotificationDisable = false
        val panel = RainbowSettingsPanel().panel
        val boxes = listOf("Rainbowify YAML tag names", "Rainbowify Ruby keywords").map(panel::checkBox)
        // While unlicensed, both boxes start disabled.
        assertFalse(boxes.any { it.isEnabled })
        // Each box is enabled by force so that the click goes through. The two clicks together
        // open only one dialog.
        val dialogs = closingDialogs { boxes.forEach { it.isEnabled = true; it.doClick() } }
        assertEquals(1, dialogs.size)
        // Both ticks are undone at once.
        assertFalse(boxes.any { it.isSelected })
        panel.apply()
        // Apply afterwards stores neither option.
        assertFalse(settings.rainbowifyTagNameInYAML || settings.rainbowifyRubyKeywords)
    }
}
