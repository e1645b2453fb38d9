/*
 * Adds an empty label to the row that starts out invisible and keeps it in owner.copyStatusLabel.
 * Nothing here sets its text or makes it visible.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus

internal class HiddenLabelRow(private val owner: SupportInfoPanel) : Function1<Row, Unit> {
    override fun invoke(row: Row) {
        this.owner.copyStatusLabel = row.label("").visible(false).align(AlignX.CENTER + AlignY.BOTTOM).component
    }
}
