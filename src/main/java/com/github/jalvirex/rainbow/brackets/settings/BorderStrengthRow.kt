/*
 * The border strength slider of the current-block settings, in percent.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindValue
import com.intellij.ui.dsl.builder.showValueHint

internal class BorderStrengthRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        outer.borderSlider = row.slider(0, 100, 5, 20).showValueHint()
            .bindValue(RainbowSettings.settings::currentBlockBorderStrength)
            .component
    }
}
