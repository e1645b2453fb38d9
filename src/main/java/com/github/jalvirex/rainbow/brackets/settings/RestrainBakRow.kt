/*
 * The colour picker of the restrained code's background.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.ColorPanel
import com.intellij.ui.dsl.builder.MutableProperty
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bind
import java.awt.Color

internal class RestrainBakRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        outer.secondColorPanel = row.cell(ColorPanel())
            .bind(
                { it.selectedColor }, { panel, color -> panel.selectedColor = color },
                MutableProperty(
                    { Color(RainbowSettings.settings.restrainBackgroundColor) },
                    { color -> color?.let { RainbowSettings.settings.restrainBackgroundColor = it.rgb and 0xFFFFFF } }
                )
            )
            .component
    }
}
