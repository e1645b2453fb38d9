/*
 * The plug-in's settings page: the five settings panels on one scrolling page. isModified, apply
 * and reset cover every panel's bindings, the indent-guide mode and the current-block option.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.ui.DialogPanel
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JScrollPane
import unnamed.LanguageSupport

class RainbowConfigurable : Configurable {
    private var supportInfo: SupportInfoPanel? = null
    private var currentBlock: CurrentBlockSettingsPanel? = null
    private var indentGuides: IndentGuidesPanel? = null
    private var panels: List<DialogPanel> = emptyList()

    override fun getDisplayName(): String = MessageBundle.message("plugin.name")

    override fun createComponent(): JComponent {
        val support = SupportInfoPanel().also { supportInfo = it }
        val block = CurrentBlockSettingsPanel().also { currentBlock = it }
        val guides = IndentGuidesPanel().also { indentGuides = it }
        panels = listOf(
            support.panel,
            RainbowSettingsPanel().panel,
            block.settingsPanel,
            guides.panel,
            RainbowVariablesSettingsPanel(LanguageSupport.getSpecialLanguages()).panel,
        )
        val page = JPanel()
        page.layout = BoxLayout(page, BoxLayout.Y_AXIS)
        panels.forEach { page.add(it) }
        return JScrollPane(page)
    }

    override fun isModified(): Boolean =
        panels.any { it.isModified() } || indentGuides?.isModified == true || currentBlock?.isHighlightOptionChanged() == true

    override fun apply() {
        panels.forEach { it.apply() }
        indentGuides?.apply()
        currentBlock?.applyHighlightOption()
    }

    override fun reset() {
        panels.forEach { it.reset() }
        indentGuides?.reset()
        currentBlock?.resetHighlightOption()
    }

    override fun disposeUIResources() {
        supportInfo?.dispose()
        supportInfo = null
    }
}
