/*
 * The colour picker of the restrained code's background.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.Row

internal class RestrainBackgroundRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        outer.backgroundColorPanel = row.colorPanel(RainbowSettings.settings::restrainBackgroundColor)
    }
}
