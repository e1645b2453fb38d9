/*
 * Adds a comment row holding a single HTML anchor. Its href comes from
 * EncodedStrings.LICENSE_BANNER_VALUE_2 and its text from the "settings.root.life.time" bundle
 * entry, and it is centred and bottom-aligned like its sibling rows.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus
import unnamed.EncodedStrings

internal object LifetimeLinkRow : Function1<Row, Unit> {
    override fun invoke(row: Row) {
        row.comment(
            "<a href=\"${EncodedStrings.LICENSE_BANNER_VALUE_2}\">${MessageBundle.message("settings.root.life.time")}</a>"
        ).align(AlignX.CENTER + AlignY.BOTTOM)
    }
}
