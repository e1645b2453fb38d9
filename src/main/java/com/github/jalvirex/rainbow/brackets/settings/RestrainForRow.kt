/*
 * The colour picker of the restrained code's foreground.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.ColorPanel
import com.intellij.ui.dsl.builder.MutableProperty
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bind
import java.awt.Color

internal class RestrainForRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        outer.colorPanel = row.cell(ColorPanel())
            .bind(
                { it.selectedColor }, { panel, color -> panel.selectedColor = color },
                MutableProperty(
                    { Color(RainbowSettings.settings.restrainForegroundColor) },
                    { color -> color?.let { RainbowSettings.settings.restrainForegroundColor = it.rgb and 0xFFFFFF } }
                )
            )
            .component
    }
}
