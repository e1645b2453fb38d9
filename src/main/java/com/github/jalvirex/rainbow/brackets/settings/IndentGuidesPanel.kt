/*
 * Builds the indent-guide settings page as a Kotlin UI DSL panel: a segmented button of five
 * localized guide modes, a preview image that follows the selection, and a strength slider. The
 * segmented button holds the pending mode until apply writes it to RainbowSettings through the
 * showLicenseBanner gate. The slider writes into settings through its own binding. Every path that
 * changes the selection ends by refreshing the preview and the slider row's visibility, so the
 * screen never shows a stale image or row.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle.message
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.BottomGap
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.SegmentedButton
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.bindValue
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.plus
import com.intellij.ui.dsl.builder.showValueHint
import unnamed.PreviewImages
import unnamed.LicenseGate
import unnamed.NotificationKeys
import unnamed.LicenseGate.showLicenseBanner
import javax.swing.Icon
import javax.swing.JCheckBox
import javax.swing.JLabel
import javax.swing.SwingConstants

class IndentGuidesPanel {

    private lateinit var enableBox: JCheckBox

    private lateinit var guideButton: SegmentedButton<String>
    private lateinit var previewLabel: JLabel
    private lateinit var guideRow: Row

    lateinit var panel: DialogPanel
        private set

    /**
     * Swaps in the image for the current selection; does nothing while no item is selected.
     */
    private fun updatePreview() {
        guideButton.selectedItem?.let { option ->
            previewLabel.icon = getPreviewIcon(option)
            previewLabel.repaint()
        }
    }

    /**
     * Shows the strength row only for a pro license with a real mode, e.g. pro plus "Focus mode"
     * shows it, while "None" or a null selection hides it.
     */
    private fun updateRowVisibility() {
        val selected = guideButton.selectedItem
        val proSelected = LicenseGate.cachedValue.isReady() && selected != null &&
            GuideOptions.canonical(selected) != "None"
        guideRow.visible(proSelected)
    }

    init {
        panel = panel {
            // === 缩进线 ===
            group(message("settings.indent.guidelines.highlighting")) {
                row {
                    enableBox = checkBox(message("settings.indent.enable"))
                        .bindSelected(
                            getter = { RainbowSettings.settings.showRainbowIndentGuides },
                            setter = { selected ->
                                if (GuideOptions.canonical(guideButton.selectedItem) == "None") {
                                    // current state is None, do nothing
                                }
                            }
                        )
                        .visible(false) // hide original checkbox
                        .component
                }

                // 分段按钮（5 个选项）
                row {
                    // Preselects the stored mode as its localized label; the selection listener
                    // refreshes preview and row visibility immediately, before apply is called.
                    guideButton = segmentedButton(getGuideOptions(), { option -> text = option })
                        .apply { selectedItem = getCurrentOption() }
                        .whenItemSelected {
                            updatePreview()
                            updateRowVisibility()
                        }
                }

                // 图片预览（自动随选项变化）
                row {
                    panel {
                        row {
                            // The first image comes from stored settings; later changes go through
                            // updatePreview.
                            previewLabel = JLabel(getPreviewIcon(getCurrentOption()), SwingConstants.CENTER)
                            previewLabel.horizontalTextPosition = SwingConstants.CENTER
                            previewLabel.verticalTextPosition = SwingConstants.BOTTOM
                            cell(previewLabel)
                        }
                    }
                }.topGap(TopGap.SMALL).bottomGap(BottomGap.SMALL)

                // 透明度
                guideRow = row(message("settings.indent.strength")) {
                    // The setting is a fraction but the slider works in percent, e.g. 0.45 shows
                    // as 45. On write, 45 becomes 0.45 only if showLicenseBanner returns true,
                    // otherwise it falls back to 0.30; the predicate passes only values other than
                    // 0.30.
                    slider(0, 100, 5, 10).showValueHint()
                        .bindValue(
                            {
                                Math.round(RainbowSettings.settings.indentGuideLineHighlightingStrength * 100f)
                            },
                            { sliderValue ->
                                if (showLicenseBanner({ sliderValue / 100f != 0.30f }, "Adjust indent guide line highlight strength")) {
                                    RainbowSettings.settings.indentGuideLineHighlightingStrength = sliderValue / 100f
                                } else {
                                    RainbowSettings.settings.indentGuideLineHighlightingStrength = 0.30f
                                }
                            }
                        )
                        .component
                }
            }

            // === 付费声明 ===
            row {
                comment(
                    """<icon src='AllIcons.General.Information'>&nbsp;${message("settings.paid.notice")}"""
                ).align(AlignX.CENTER + AlignY.BOTTOM)
            }.topGap(TopGap.MEDIUM)
        }
        // Must run after the builder has assigned guideRow and guideButton, since reading a
        // lateinit field before assignment throws.
        updateRowVisibility()
        NotificationKeys.isNotificationDisable = false
    }

    /**
     * Only the mode selection counts as a change; slider edits are not compared here.
     */
    val isModified: Boolean
        get() = guideButton.selectedItem != getCurrentOption()

    /**
     * Returns early with no selection. canonical maps the localized label back to the fixed key
     * that settings and getPreviewIcon use.
     */
    fun apply() {
        val selected = guideButton.selectedItem ?: return
        val option = GuideOptions.canonical(selected)
        // Any mode except "None" turns the guides on.
        RainbowSettings.settings.showRainbowIndentGuides = option != "None"
        // Modes other than "Only selected indent guide" and "None" are stored only when
        // showLicenseBanner returns true; otherwise "Only selected indent guide" is stored.
        if (showLicenseBanner({ option != "Only selected indent guide" && option != "None" }, "rich highlight indent guide options")) {
            RainbowSettings.settings.indentGuidesOptions = option
        } else {
            RainbowSettings.settings.indentGuidesOptions = "Only selected indent guide"
        }
        // Re-reads settings so the button shows the mode actually stored, including a fallback,
        // and isModified then returns false.
        guideButton.selectedItem = getCurrentOption()
        updatePreview()
        updateRowVisibility()
    }

    /**
     * Discards the pending selection by restoring the stored mode.
     */
    fun reset() {
        guideButton.selectedItem = getCurrentOption()
        updatePreview()
        updateRowVisibility()
    }

    companion object {
        /**
         * List order sets button order; labels are localized, so comparisons elsewhere go through
         * canonical.
         */
        private fun getGuideOptions(): List<String> =
            listOf(
                GuideOptions.localized("None"),
                GuideOptions.localized("Only selected indent guide"),
                GuideOptions.localized("Only current indent guide"),
                GuideOptions.localized("All indent guide related"),
                GuideOptions.localized("Focus mode")
            )

        private fun getCurrentOption(): String {
            return GuideOptions.localized(RainbowSettings.settings.indentGuidesOptions)
        }

        /**
         * "None" and any key not listed below get the no-guides image; each image is loaded with
         * 600 as the second argument to PreviewImages.load.
         */
        private fun getPreviewIcon(option: String): Icon? {
            return when (GuideOptions.canonical(option)) {
                "Only selected indent guide" -> PreviewImages.load("/preview/indent.guide.selected.jpg", 600)
                "Only current indent guide" -> PreviewImages.load("/preview/indent.guide.current.jpg", 600)
                "All indent guide related" -> PreviewImages.load("/preview/indent.guide.all.jpg", 600)
                "Focus mode" -> PreviewImages.load("/preview/indent.guide.focus.jpg", 600)
                else -> PreviewImages.load("/preview/indent.guide.none.jpg", 600)
            }
        }
    }
}
