/*
 * Adds one button to a UI DSL row, labelled from the message bundle, centred and bottom-aligned,
 * with MarketplaceButtonAction run on click. Unlike the copy button, no panel keeps a reference to
 * its component.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus

internal object MarketplaceButtonRow : Function1<Row, Unit> {
    override fun invoke(row: Row) {
        row.button(
            MessageBundle.message("settings.root.license.marketplace.plugin.btn"),
            MarketplaceButtonAction
        ).align(AlignX.CENTER + AlignY.BOTTOM)
    }
}
