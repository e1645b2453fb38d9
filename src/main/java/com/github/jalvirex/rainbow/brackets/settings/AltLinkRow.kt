/*
 * Adds a comment row with one HTML anchor whose href and visible text both come from
 * EncodedStrings. The text is not looked up through MessageBundle.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus
import unnamed.EncodedStrings

internal object AltLinkRow : Function1<Row, Unit> {
    override fun invoke(row: Row) {
        row.comment(
            "<a href=\"${EncodedStrings.LICENSE_HEADING_VALUE}\">${EncodedStrings.PRICE_DISCOUNT_TEXT}</a>"
        ).align(AlignX.CENTER + AlignY.BOTTOM)
    }
}
