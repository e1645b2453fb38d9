/*
 * The shortcut text of the restrain action.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.Row

internal class RestrainShortcutRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        row.label(outer.getShortcutText("restrain"))
    }
}
