/*
 * Builds a settings row holding the localized paid notice as an info-icon comment.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus

/**
 * The combined alignment centers the comment horizontally and pins it to the row's bottom.
 */
private val PaidNoticeRow: (Row) -> Unit = {
  it.comment("<icon src='AllIcons.General.Information'>&nbsp;" + MessageBundle.message("settings.paid.notice"))
    .align(AlignX.CENTER + AlignY.BOTTOM)
}
