/*
 * Builds the scope settings layout inside a given UI DSL panel. Rows are added in a fixed order,
 * and each row's contents come from a row-builder that shares the same CurrentBlockSettingsPanel.
 * Several rows are stored back on that outer panel so its code can reach them after building.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.BottomGap
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.TopGap

internal class ScopePanelBuilder(
    private val outer: CurrentBlockSettingsPanel
) : (Panel) -> Unit {
    private fun buildPanel(panel: Panel) = with(panel) {
        row { OptionsRow(outer)(this) }
        row { PreviewRow(outer)(this) }.topGap(TopGap.SMALL).bottomGap(BottomGap.SMALL)

        // Each of these row handles is written onto outer as it is built, so outer's fields stay
        // unset until buildPanel has run.
        outer.highlightRow = row(MessageBundle.message("settings.scope.options.strength")) {
            HighlightStrengthRow(outer)(this)
        }

        outer.borderRow = row(MessageBundle.message("settings.scope.border.strength")) {
            BorderStrengthRow(outer)(this)
        }

        outer.restrainRow = row(MessageBundle.message("settings.scope.restrain.strength")) {
            RestrainStrengthRow(outer)(this)
        }

        outer.restrainTargetsRow = row { RestrainTargetsRow(outer)(this) }

        row { SpacerRow(this) }
        row { SpacerRow(this) }

        outer.restrainForegroundRow = row(MessageBundle.message("settings.scope.restrain.for")) {
            RestrainForegroundRow(outer)(this)
        }

        outer.restrainBackgroundRow = row(MessageBundle.message("settings.scope.restrain.bak")) {
            RestrainBackgroundRow(outer)(this)
        }

        // These last two rows start hidden, and only code using the handles stored on outer can
        // show them.
        outer.highlightShortcutRow = row {
            HighlightShortcutRow(outer)(this)
        }.visible(false)

        outer.restrainShortcutRow = row {
            RestrainShortcutRow(outer)(this)
        }.visible(false)

    }

    /**
     * Lets an instance be passed directly wherever a Panel builder lambda is expected.
     */
    override fun invoke(panel: Panel) = buildPanel(panel)
}
