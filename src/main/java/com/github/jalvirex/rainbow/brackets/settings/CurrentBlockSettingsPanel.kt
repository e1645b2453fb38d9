/*
 * Builds the current-block highlighting settings panel and keeps its preview image and row
 * visibility in step with the highlight option chooser. Building settingsPanel fills the lateinit
 * controls and rows. The row-building code passes the chooser back into optionsButton. The apply,
 * reset and selection handlers each re-read optionsButton and then refresh the preview and the
 * visible rows. The stored option always lives in RainbowSettings.settings as a normalized id,
 * while the chooser holds display labels, so every comparison goes through
 * HighlightOptions.normalize or toLabel.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.ColorPanel
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.SegmentedButton
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.panel
import javax.swing.Icon
import javax.swing.JCheckBox
import javax.swing.JLabel
import javax.swing.JSlider
import unnamed.LicenseGate
import unnamed.NotificationKeys
import unnamed.PreviewImages

/**
 * Current-block highlighting settings: the option chooser with a live preview,
 * color pickers, sliders, checkboxes and shortcut texts. Which rows are shown
 * depends on the selected option.
 */
internal class CurrentBlockSettingsPanel {
    /**
     * Controls assigned while settingsPanel is built. Reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var restrainBracketsBox: JCheckBox
    lateinit var restrainCommentsBox: JCheckBox
    lateinit var restrainStringsBox: JCheckBox
    lateinit var optionsButton: SegmentedButton<String>
    lateinit var highlightSlider: JSlider
    lateinit var borderSlider: JSlider
    lateinit var restrainSlider: JSlider
    lateinit var foregroundColorPanel: ColorPanel
    lateinit var backgroundColorPanel: ColorPanel
    lateinit var previewLabel: JLabel

    /**
     * Rows that updateRowVisibility shows or hides together according to the selected option.
     */
    lateinit var highlightRow: Row
    lateinit var borderRow: Row
    lateinit var restrainRow: Row
    lateinit var restrainForegroundRow: Row
    lateinit var restrainBackgroundRow: Row
    lateinit var restrainTargetsRow: Row
    lateinit var highlightShortcutRow: Row
    lateinit var restrainShortcutRow: Row

    /**
     * Built once, by the property initializer. The private setter keeps outside code from swapping
     * the panel.
     */
    var settingsPanel: DialogPanel = panel {
        group(MessageBundle.message("settings.scope.highlighting")) { ScopePanelBuilder(this@CurrentBlockSettingsPanel)(this) }
        row { PaidNoticeRow(this) }.topGap(TopGap.MEDIUM)
    }
        private set

    /**
     * Kotlin runs initializers in declaration order, so settingsPanel is already built when this
     * block calls updateRowVisibility on its rows. The notification flag is reset each time a
     * panel is constructed.
     */
    init {
        updateRowVisibility()
        NotificationKeys.isNotificationDisable = false
    }

    // -- highlight options actions ------------------------------------------

    /**
     * Whether the selected option differs from the stored one.
     */
    fun isHighlightOptionChanged(): Boolean {
        // The chooser holds labels, so the stored id is converted with toLabel before the two are
        // compared.
        val selected = optionsButton.selectedItem
        return selected != HighlightOptions.toLabel(RainbowSettings.settings.highlightCurrentBlockOptions)
    }

    /**
     * Stores the selected option if the license check accepts it; otherwise
     * stores "None" and selects it in the chooser. Then refreshes the preview
     * and the row visibility.
     */
    fun applyHighlightOption() {
        // With nothing selected, the method returns early, leaving the settings, preview and rows
        // untouched.
        val id = optionsButton.selectedItem ?: return
        val normalized = HighlightOptions.normalize(id)
        // If the license check rejects the option, the stored option falls back to "None" and the
        // chooser is moved to match. The refresh calls below then show the "None" preview and hide
        // every row.
        if (LicenseGate.showLicenseBanner(NotNoneOption(normalized), "highlight current block options")) {
            RainbowSettings.settings.highlightCurrentBlockOptions = normalized
        } else {
            RainbowSettings.settings.highlightCurrentBlockOptions = "None"
            optionsButton.selectedItem = HighlightOptions.toLabel("None")
        }
        updatePreview()
        updateRowVisibility()
    }

    /**
     * Restores the chooser to the stored option and refreshes the preview and
     * the row visibility.
     */
    fun resetHighlightOption() {
        optionsButton.selectedItem = HighlightOptions.toLabel(RainbowSettings.settings.highlightCurrentBlockOptions)
        updatePreview()
        updateRowVisibility()
    }

    // -- preview ----------------------------------------------------------

    internal fun getPreviewIcon(item: String): Icon {
        // Labels are normalized first, and any unrecognized id falls back to the same image as
        // "None". Every image is loaded with the same size argument.
        return when (HighlightOptions.normalize(item)) {
            "Restrain" -> PreviewImages.load("/preview/current.block.restrain.jpg", 600)
            "None" -> PreviewImages.load("/preview/indent.guide.none.jpg", 600)
            "Highlight" -> PreviewImages.load("/preview/current.block.highlight.jpg", 600)
            "Border" -> PreviewImages.load("/preview/current.block.border.jpg", 600)
            else -> PreviewImages.load("/preview/indent.guide.none.jpg", 600)
        }
    }

    // -- shortcut text ----------------------------------------------------

    internal fun getShortcutText(actionId: String): String {
        // The platform is detected on every call by a case-insensitive search for "mac" in the OS
        // name.
        val isMac = System.getProperty("os.name").lowercase().contains("mac")

        // Only "highlight" and "restrain" have shortcut texts; any other id yields an empty
        // string.
        return when (actionId) {
            "highlight" -> if (isMac) {
                MessageBundle.message("settings.scope.shortcut.highlight.mac")
            } else {
                MessageBundle.message("settings.scope.shortcut.highlight.windows")
            }

            "restrain" -> if (isMac) {
                MessageBundle.message("settings.scope.shortcut.restrain.mac")
            } else {
                MessageBundle.message("settings.scope.shortcut.restrain.windows")
            }

            else -> ""
        }
    }

    // -- updating UI -------------------------------------------------------

    internal fun updatePreview() {
        // With no selection, the label keeps its previous icon.
        val selectedItem = optionsButton.selectedItem
        if (selectedItem != null) {
            previewLabel.icon = getPreviewIcon(selectedItem)
            // The label is repainted so the new icon shows without waiting for another layout
            // pass.
            previewLabel.repaint()
        }
    }

    // -- row visibility --------------------------------------------------

    internal fun updateRowVisibility() {
        val selectedItem = optionsButton.selectedItem ?: return
        // Each branch sets all eight rows, so no row keeps a state left by the previous option.
        // For example, "Restrain" shows restrainRow, both colour rows, restrainTargetsRow and
        // restrainShortcutRow, while "Border" shows only borderRow. An id matching no branch leaves
        // visibility as it was.
        when (HighlightOptions.normalize(selectedItem)) {
            "Restrain" -> {
                highlightRow.visible(false)
                borderRow.visible(false)
                restrainRow.visible(true)
                restrainForegroundRow.visible(true)
                restrainBackgroundRow.visible(true)
                restrainTargetsRow.visible(true)
                highlightShortcutRow.visible(false)
                restrainShortcutRow.visible(true)
            }

            "None" -> {
                highlightRow.visible(false)
                borderRow.visible(false)
                restrainRow.visible(false)
                restrainForegroundRow.visible(false)
                restrainBackgroundRow.visible(false)
                restrainTargetsRow.visible(false)
                highlightShortcutRow.visible(false)
                restrainShortcutRow.visible(false)
            }

            "Highlight" -> {
                highlightRow.visible(true)
                borderRow.visible(false)
                restrainRow.visible(false)
                restrainForegroundRow.visible(false)
                restrainBackgroundRow.visible(false)
                restrainTargetsRow.visible(false)
                highlightShortcutRow.visible(true)
                restrainShortcutRow.visible(false)
            }

            "Border" -> {
                highlightRow.visible(false)
                borderRow.visible(true)
                restrainRow.visible(false)
                restrainForegroundRow.visible(false)
                restrainBackgroundRow.visible(false)
                restrainTargetsRow.visible(false)
                highlightShortcutRow.visible(false)
                restrainShortcutRow.visible(false)
            }
        }
    }
}
