/*
 * Adds a comment row holding a single HTML anchor. Its href comes from
 * EncodedStrings.LICENSE_FOOTER_VALUE_2, its visible text from the "settings.root.purchase" bundle
 * entry, and it uses the same centre-bottom alignment as the other rows.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus
import unnamed.EncodedStrings

internal object PurchaseLinkRow : Function1<Row, Unit> {
    override fun invoke(row: Row) {
        row.comment(
            "<a href=\"${EncodedStrings.LICENSE_FOOTER_VALUE_2}\">${MessageBundle.message("settings.root.purchase")}</a>"
        ).align(AlignX.CENTER + AlignY.BOTTOM)
    }
}
