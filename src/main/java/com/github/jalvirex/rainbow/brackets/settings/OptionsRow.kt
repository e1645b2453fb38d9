/*
 * Builds the chooser row of the current-block settings panel and wires the chooser into its owning
 * CurrentBlockSettingsPanel. As a (Row) -> Unit, an instance can be passed wherever a row-building
 * lambda is expected. It offers one segment per option label and preselects the stored option. It
 * hands the resulting button to the panel, then adds a screenshot link.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.ui.dsl.builder.Row

/**
 * Row with the highlight option chooser (a segmented button) and the
 * screenshot link. Selecting an option refreshes the preview and the row
 * visibility of the owning panel.
 */
internal class OptionsRow(private val outer: CurrentBlockSettingsPanel) :
    (Row) -> Unit {
    override fun invoke(row: Row) {
        val segmented = row.segmentedButton(HighlightOptions.options()) {
            text = it
        }
        // The initial selection is set before the listener is attached, so it does not trigger a
        // refresh.
        segmented.selectedItem = HighlightOptions.toLabel(RainbowSettings.settings.highlightCurrentBlockOptions)
        // whenItemSelected returns the button itself, which becomes the panel's optionsButton.
        // Each later selection refreshes the preview and the row visibility.
        outer.optionsButton = segmented.whenItemSelected {
            outer.updatePreview()
            outer.updateRowVisibility()
        }

        row.browserLink(
            MessageBundle.message("banner.screenshot"),
            "https://docs.example/discussions/2644",
        )
    }
}
