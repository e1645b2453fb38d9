/*
 * The colour picker of the restrained code's foreground.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.ColorPanel
import com.intellij.ui.dsl.builder.MutableProperty
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bind
import java.awt.Color
import kotlin.reflect.KMutableProperty0

internal class RestrainForegroundRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        outer.foregroundColorPanel = row.colorPanel(RainbowSettings.settings::restrainForegroundColor)
    }
}

/**
 * A colour picker bound to a setting that holds the colour's RGB value.
 */
internal fun Row.colorPanel(setting: KMutableProperty0<Int>): ColorPanel =
    cell(ColorPanel())
        .bind(
            { it.selectedColor }, { panel, color -> panel.selectedColor = color },
            MutableProperty({ Color(setting.get()) }, { color -> color?.let { setting.set(it.rgb and 0xFFFFFF) } })
        )
        .component
