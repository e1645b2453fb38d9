/*
 * Holds the preview image of the stored current-block option; the chooser's listener swaps it.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.Row
import javax.swing.JLabel
import javax.swing.SwingConstants

internal class PreviewRow(private val outer: CurrentBlockSettingsPanel) : (Row) -> Unit {
    override fun invoke(row: Row) {
        outer.previewLabel = JLabel(outer.getPreviewIcon(RainbowSettings.settings.highlightCurrentBlockOptions), SwingConstants.CENTER)
        row.cell(outer.previewLabel)
    }
}
