/*
 * The plug-in's settings, one application service that the settings pages bind and the copy
 * report serializes. The IDE stores it in rainbow_brackets.xml and loads it at the next start.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.extensions.PluginId
import com.intellij.util.xmlb.XmlSerializerUtil

@State(name = "RainbowSettings", storages = [Storage("rainbow_brackets.xml")])
class RainbowSettings : PersistentStateComponent<RainbowSettings> {
    var isEnableRainbow = true
    var isEnableRainbowRoundBrackets = true
    var isEnableRainbowSquigglyBrackets = true
    var isEnableRainbowSquareBrackets = true
    var isEnableRainbowAngleBrackets = true

    var rainbowifyTagNameInXML = false
    var rainbowifyTagNameInYAML = false
    var rainbowifyPythonKeywords = false
    var rainbowifyRubyKeywords = false
    var isRainbowifyHTMLInsideJS = true
    var isRainbowifyKotlinLabel = true
    var isRainbowifyKotlinFunctionLiteralBracesAndArrow = true

    var isEnableRainbowVariables = false
    var isEnableRainbowVariablesBySemanticHighlighting = false
    var semanticHighlightingList: MutableSet<String> = mutableSetOf()

    var highlightCurrentBlockOptions = "None"
    var currentBlockHighlightStrength = 20
    var currentBlockBorderStrength = 50
    var currentBlockRestrainStrength = 50
    var restrainForegroundColor = 0x808080
    var restrainBackgroundColor = 0xF0F0F0
    var isRestrainBrackets = true
    var isRestrainComments = false
    var isRestrainStrings = false

    var showRainbowIndentGuides = true
    var indentGuidesOptions = "Only selected indent guide"
    var indentGuideLineHighlightingStrength = 0.30f

    var suppressXMLCheck = false

    /**
     * The plug-in's version as its descriptor gives it; read-only, so it is neither stored nor
     * loaded.
     */
    val version: String = PluginManagerCore.getPlugin(PluginId.getId(PLUGIN_ID))?.version ?: ""

    override fun getState(): RainbowSettings = this

    override fun loadState(state: RainbowSettings) = XmlSerializerUtil.copyBean(state, this)

    companion object {
        const val PLUGIN_ID = "com.github.jalvirex.rainbow.brackets"

        @JvmStatic
        val settings: RainbowSettings
            get() = ApplicationManager.getApplication().getService(RainbowSettings::class.java)
    }
}
