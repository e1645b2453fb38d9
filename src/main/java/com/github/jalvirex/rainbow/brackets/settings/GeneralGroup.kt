/*
 * Fills the plug-in's general group of the support page: the five general switches, bound to
 * RainbowSettings and kept in the owner's check-box fields.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.bindSelected

internal class GeneralGroup(private val owner: SupportInfoPanel) : (Panel) -> Unit {
    override fun invoke(panel: Panel) {
        val settings = RainbowSettings.settings
        panel.row {
            owner.enableRainbowBox = checkBox(MessageBundle.message("settings.general.enable"))
                .bindSelected(settings::isEnableRainbow).component
        }
        panel.row {
            owner.roundBracketsBox = checkBox(MessageBundle.message("settings.general.round"))
                .bindSelected(settings::isEnableRainbowRoundBrackets).component
            owner.squigglyBracketsBox = checkBox(MessageBundle.message("settings.general.squiggly"))
                .bindSelected(settings::isEnableRainbowSquigglyBrackets).component
            owner.squareBracketsBox = checkBox(MessageBundle.message("settings.general.square"))
                .bindSelected(settings::isEnableRainbowSquareBrackets).component
            owner.angleBracketsBox = checkBox(MessageBundle.message("settings.general.angle"))
                .bindSelected(settings::isEnableRainbowAngleBrackets).component
        }
    }
}
