/*
 * The check boxes of what the restrain option dims.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindSelected

internal class RestrainTargetsRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        outer.restrainBracketsBox = row.checkBox(MessageBundle.message("settings.scope.restrain.brackets"))
            .bindSelected(RainbowSettings.settings::isRestrainBrackets).component
        outer.restrainCommentsBox = row.checkBox(MessageBundle.message("settings.scope.restrain.comments"))
            .bindSelected(RainbowSettings.settings::isRestrainComments).component
        outer.restrainStringsBox = row.checkBox(MessageBundle.message("settings.scope.restrain.strings"))
            .bindSelected(RainbowSettings.settings::isRestrainStrings).component
    }
}
