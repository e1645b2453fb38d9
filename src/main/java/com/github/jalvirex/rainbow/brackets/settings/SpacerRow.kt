/*
 * A spacer row of the support and current-block settings; it adds nothing.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.Row

internal object SpacerRow : (Row) -> Unit {
    override fun invoke(row: Row) = Unit
}
