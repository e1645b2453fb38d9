/*
 * The highlight strength slider of the current-block settings, in percent.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindValue
import com.intellij.ui.dsl.builder.showValueHint

internal class HighlightStrengthRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        outer.highlightSlider = row.slider(0, 100, 5, 20).showValueHint()
            .bindValue(RainbowSettings.settings::currentBlockHighlightStrength)
            .component
    }
}
