/*
 * The shortcut text of the highlight action.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.Row

internal class HighlightShortcutRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        row.label(outer.getShortcutText("highlight"))
    }
}
