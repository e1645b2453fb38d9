/*
 * Rainbow variables: the enable box switches the global scheme's rainbow; the paid per-language
 * boxes show unticked while unlicensed and apply removes their names.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import com.github.jalvirex.rainbow.brackets.settings.RainbowVariablesSettingsPanel
import com.intellij.codeHighlighting.RainbowHighlighter
import com.intellij.openapi.editor.colors.EditorColorsManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import unnamed.LanguageSupport

class RainbowVariablesTest {
    private val settings get() = RainbowSettings.settings

    /**
     * The panel is built with the list of special languages, which includes the C# and Jinja2
     * boxes used below.
     */
    private fun variables() = RainbowVariablesSettingsPanel(LanguageSupport.getSpecialLanguages()).panel

    @Test
    fun `the enable box switches the scheme's rainbow`() {
        loadPlugin()
        // Both switches start off, so the first click turns the rainbow on.
        settings.isEnableRainbowVariables = false
        settings.isEnableRainbowVariablesBySemanticHighlighting = false
        val box = variables().checkBox("Enable rainbow variables")
        // Reads the flag from the global colour scheme itself, so the check sees what the box
        // changed without any apply.
        fun rainbow() = RainbowHighlighter.isRainbowEnabled(EditorColorsManager.getInstance().globalScheme, null)
        // Each click flips the scheme at once; no apply is called between the two clicks.
        box.doClick()
        assertEquals(true, rainbow())
        box.doClick()
        assertEquals(false, rainbow())
    }

    @Test
    fun `unlicensed language boxes show unticked and apply removes their names`() {
        loadPlugin()
        settings.isEnableRainbowVariables = true
        // Both paid names are stored even though there is no licence.
        settings.semanticHighlightingList = mutableSetOf("C#", "Jinja2")
        val panel = variables()
        val boxes = listOf("C#", "Jinja2").map(panel::checkBox)
        // Each box shows neither ticked nor enabled, even though its name is in the stored list.
        assertFalse(boxes.any { it.isSelected || it.isEnabled })
        // Ticking C# in code does not keep it: apply removes both names, leaving an empty set.
        boxes[0].isSelected = true
        panel.apply()
        assertEquals(emptySet<String>(), settings.semanticHighlightingList)
    }
}
