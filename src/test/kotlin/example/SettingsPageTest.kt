/*
 * The settings page: the configurable puts the five panels on one page, isModified, apply and
 * reset carry a change between the controls and RainbowSettings, and OK stores it for the next start.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import com.intellij.configurationStore.ComponentStore
import com.intellij.configurationStore.serialize
import com.intellij.openapi.util.JDOMUtil
import java.awt.Component
import java.io.File
import javax.swing.JButton
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SettingsPageTest {
    private val settings get() = RainbowSettings.settings

    @Test
    fun `the page holds the five panels in order`() {
        val (configurable, panels) = settingsPage()
        // Each lambda finds a control that only one panel contains; find() throws if it is absent,
        // so zipping checks that panel i holds mark i.
        val marks = listOf<(Component) -> Component>(
            { it.checkBox("Enable rainbow brackets") },
            { it.checkBox("Rainbowify HTML/XML tag names") },
            { it.segment("Restrain") },
            { it.segment("Focus mode") },
            { it.checkBox("Enable rainbow variables") },
        )
        // The size is checked first because zip stops at the shorter list and would not notice
        // extra panels.
        assertEquals(5, panels.size)
        // The found controls are discarded; the check is that find() does not throw.
        panels.zip(marks).forEach { (panel, mark) -> mark(panel) }
        configurable.disposeUIResources()
    }

    @Test
    fun `a change is seen, applied and reset`() {
        loadPlugin()
        // The option starts ticked, so the click unticks it and apply must store false.
        settings.isEnableRainbowRoundBrackets = true
        val (configurable, panels) = settingsPage()
        val box = panels[0].checkBox("Round brackets ()")
        assertFalse(configurable.isModified())
        box.doClick()
        assertTrue(configurable.isModified())
        // Applying this free option opens no dialog.
        assertEquals(emptyList<String>(), closingDialogs { configurable.apply() })
        assertFalse(settings.isEnableRainbowRoundBrackets)
        // After apply the page matches the settings again.
        assertFalse(configurable.isModified())
        // The stored value is changed behind the page; reset must copy it back into the box.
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
        // Each triple is a panel, the option clicked on it, and the value stored beforehand: the
        // indent-guides panel is moved to "None" and the current-block panel to "Border".
        val cases = listOf(Triple(panels[3], "None", "Only selected indent guide"), Triple(panels[2], "Border", "None"))
        for ((panel, option, stored) in cases) {
            panel.segment(option).doClick()
            assertTrue(configurable.isModified(), option)
            configurable.reset()
            // Reset selects the segment of the stored value again and clears the modified state.
            assertTrue(panel.segment(stored).isSelected, option)
            assertFalse(configurable.isModified(), option)
        }
        configurable.disposeUIResources()
    }

    @Test
    fun `a choice applied with OK is what the next start loads`() {
        loadPlugin()
        settings.rainbowifyPythonKeywords = false
        settings.semanticHighlightingList = mutableSetOf("Java", "Kotlin")
        // The settings frame is shown for the single configurable, so the OK button below runs the
        // host's own apply-and-close path.
        val frame = Host.showSettings(Host.configurables.single())
        try {
            frame.checkBox("Rainbowify Python keywords").doClick()
            frame.find<JButton> { it.text == "OK" }.doClick()
            // A fresh RainbowSettings is filled from the stored state through ComponentStore, as
            // it would be at the next start.
            val next = RainbowSettings()
            ComponentStore.initComponent(next)
            assertTrue(next.rainbowifyPythonKeywords)
            // The two serialized XML forms are compared in full, so every option, including the
            // Java and Kotlin set, must survive, not just the clicked box.
            assertEquals(JDOMUtil.writeElement(serialize(settings)!!, "\n"), JDOMUtil.writeElement(serialize(next)!!, "\n"))
        } finally {
            frame.dispose()
            // The stored options file is deleted so that later tests and runs do not load this
            // choice.
            File(System.getProperty("idea.config.path"), "options/rainbow_brackets.xml").delete()
        }
    }
}
