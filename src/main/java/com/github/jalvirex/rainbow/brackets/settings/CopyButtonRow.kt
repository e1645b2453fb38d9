/*
 * Adds the copy button to the row and stores the resulting component in owner.copyButton. Each
 * call builds a fresh CopyButtonAction bound to the same owner, and calling it again replaces the
 * stored button.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus

internal class CopyButtonRow(private val owner: SupportInfoPanel) : Function1<Row, Unit> {
    override fun invoke(row: Row) {
        this.owner.copyButton = row.button(
            MessageBundle.message("settings.root.copy"),
            CopyButtonAction(this.owner)
        ).align(AlignX.CENTER + AlignY.BOTTOM).component
    }
}
