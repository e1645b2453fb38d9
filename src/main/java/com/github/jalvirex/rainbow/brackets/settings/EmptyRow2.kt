/*
 * A spacer row of the current-block settings; it adds nothing.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.Row

internal class EmptyRow2(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) = Unit
}
