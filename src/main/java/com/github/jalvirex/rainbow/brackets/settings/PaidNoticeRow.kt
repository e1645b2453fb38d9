/*
 * Builds a settings row holding the localized paid notice as an info-icon comment.
 * Adds the localized paid-version notice as a comment with an information icon, centered and
 * aligned to the row's bottom. The object itself serves as the row-builder function.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus

// ── Paid Version Notice ─────────────────────────────────────────────────

/**
 * The combined alignment centers the comment horizontally and pins it to the row's bottom.
 */
internal object PaidNoticeRow : (Row) -> Unit {
    private fun addNotice(row: Row) {
        // The comment text is treated as HTML, so the icon tag and &nbsp; render as markup.
        row.comment("<icon src='AllIcons.General.Information'>&nbsp;${MessageBundle.message("settings.paid.notice")}")
            .align(AlignX.CENTER + AlignY.BOTTOM)
    }

    override fun invoke(row: Row) = addNotice(row)
}
