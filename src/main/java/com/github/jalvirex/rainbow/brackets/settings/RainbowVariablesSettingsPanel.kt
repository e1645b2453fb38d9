/*
 * Builds the rainbow-variables settings panel: a main toggle with a live preview image, a
 * license-gated grid of per-name semantic highlighting checkboxes, a toggle for relying on the
 * platform's own semantic highlighting, and a status line. Checkboxes are bound to
 * RainbowSettings. Their listeners push changes into the global color scheme through
 * RainbowHighlighter and ActionHelper.applyScheme. Order matters inside the builder: variablesBox
 * must exist before the preview block wraps its listener. semanticBox's listener later replays that
 * wrapped listener and re-enables the rows stored in variablesRow and semanticRange.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.codeHighlighting.RainbowHighlighter
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.util.text.StringUtil
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.BottomGap
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.RowsRange
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.actionListener
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.plus
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.ui.layout.and
import com.intellij.ui.layout.selected
import javax.swing.Icon
import javax.swing.JCheckBox
import javax.swing.JLabel
import javax.swing.SwingConstants
import unnamed.ActionHelper
import unnamed.LicenseGate
import unnamed.PreviewImages

class RainbowVariablesSettingsPanel(settingNames: Set<String>) {

    /**
     * Assigned exactly once in init to the result of the panel builder; callers read it but cannot
     * replace it.
     */
    var panel: DialogPanel
        private set

    private lateinit var variablesBox: JCheckBox
    private lateinit var semanticBox: JCheckBox

    /**
     * Kept as fields so semanticBox's listener can re-enable these parts after the panel is built,
     * instead of relying only on their build-time state.
     */
    private lateinit var variablesRow: Row
    private lateinit var semanticRange: RowsRange

    init {
        // The scheme read here is reused by the grid listeners and predicates, while
        // applyRainbowSettings fetches globalScheme again on every call.
        val colorsManager = EditorColorsManager.getInstance()
        val scheme: EditorColorsScheme = colorsManager.globalScheme
        panel = panel {
            // Built before any row so the grid below knows its size; an empty set skips the
            // heading and the grid entirely.
            val uniqueItems = buildSortedCheckBoxes(settingNames)

            // Disabled when the user chose platform semantic highlighting but the scheme does not
            // yet have rainbow on. While building, semanticBox is still unassigned, so
            // isSemanticRainbowPending falls back to the stored setting.
            variablesRow = row {
                variablesBox = checkBox(MessageBundle.message("settings.rainbow.variables.enable"))
                    .bindSelected(RainbowSettings.settings::isEnableRainbowVariables)
                    .comment(MessageBundle.message("settings.rainbow.variables.aka"))
                    .gap(RightGap.SMALL)
                    .actionListener { _, _ -> applyRainbowSettings() }
                    .component
                browserLink("YouTube Video", "https://www.youtube.com/watch?v=8WRH59PQ5Dk")
            }.enabled(!isSemanticRainbowPending(scheme))

            indent {
                row {
                    panel {
                        row {
                            val enabledPic = PreviewImages.load("/preview/rainbow.variables.enabled.jpg", 700)
                            val disabledPic = PreviewImages.load("/preview/rainbow.variables.disabled.jpg", 700)
                            // Starts from the saved setting, not the checkbox, because the
                            // checkbox state is only loaded from the binding after the panel is
                            // built.
                            val initialIcon: Icon = if (RainbowSettings.settings.isEnableRainbowVariables) enabledPic else disabledPic
                            val imageLabel = JLabel(initialIcon, SwingConstants.CENTER).apply {
                                verticalTextPosition = SwingConstants.BOTTOM
                                horizontalTextPosition = SwingConstants.CENTER
                            }
                            // Replace the checkbox listener so the preview image is refreshed after it runs
                            val legacyListener = variablesBox.actionListeners.firstOrNull()
                            // If the checkbox had no listener, legacyListener is null and the
                            // wrapper only refreshes the image.
                            variablesBox.removeActionListener(legacyListener)
                            variablesBox.addActionListener { e ->
                                legacyListener?.actionPerformed(e)
                                // Unselected shows the disabled picture. Selected and enabled
                                // shows the enabled one. Selected but with the row disabled
                                // (pending semantic mode) also shows the disabled picture.
                                val icon: Icon = when {
                                    !variablesBox.isSelected -> disabledPic
                                    variablesBox.isEnabled -> enabledPic
                                    else -> disabledPic
                                }
                                imageLabel.icon = icon
                                imageLabel.repaint()
                            }
                            cell(imageLabel)
                        }
                    }
                }.topGap(TopGap.SMALL).bottomGap(BottomGap.SMALL)
            }

            // variablesBox.selected is tracked live, but the license and pending checks are fixed
            // values taken once when the panel is built.
            semanticRange = indent {
                if (uniqueItems.isNotEmpty()) {
                    row {
                        label(MessageBundle.message("settings.rainbow.variables.for"))
                        comment(MessageBundle.message("settings.rainbow.variables.premiun"))
                    }

                    panel {
                        // Three columns, filled column by column
                        val gridCap = (uniqueItems.size + 2) / 3
                        for (gridRow in 0 until gridCap) {
                            row {
                                for (gridCol in 0 until 3) {
                                    // Column-major index. Cells past the end return null from
                                    // getOrNull and are left empty, so the last column can be
                                    // shorter.
                                    uniqueItems.getOrNull(gridRow + gridCap * gridCol)?.let { (text, checkBox) ->
                                        cell(checkBox)
                                            .bindSelected(
                                                getter = {
                                                    LicenseGate.cachedValue.isReady()
                                                            && RainbowSettings.settings.semanticHighlightingList.contains(text)
                                                },
                                                setter = { enabled ->
                                                    if (!LicenseGate.cachedValue.isReady() || !enabled) {
                                                        // Without a license, applying always removes the
                                                        // name, even if the user selected it; the getter
                                                        // likewise shows every box unchecked while
                                                        // unlicensed.
                                                        RainbowSettings.settings.semanticHighlightingList.remove(text)
                                                    } else {
                                                        RainbowSettings.settings.semanticHighlightingList.add(text)
                                                    }
                                                }
                                            )
                                            .gap(RightGap.COLUMNS)
                                            .actionListener { _, _ -> ActionHelper.applyScheme(scheme) }
                                    }
                                }
                            }.layout(RowLayout.PARENT_GRID)
                        }
                    }
                }
            }.enabledIf(
                variablesBox.selected
                    .and(ComponentPredicate.fromValue(LicenseGate.cachedValue.isReady()))
                    .and(ComponentPredicate.fromValue(!isSemanticRainbowPending(scheme)))
            )

            row {
                // Its listener recomputes the pending state and re-enables the semantic rows to
                // match. It then replays variablesBox's first listener, which is the wrapper from
                // the preview block, so the image refreshes. Finally it pushes the scheme.
                semanticBox = checkBox(MessageBundle.message("settings.rainbow.variables.myself"))
                    .bindSelected(RainbowSettings.settings::isEnableRainbowVariablesBySemanticHighlighting)
                    .comment("⚠️" + MessageBundle.message("settings.rainbow.variables.myself.warn"))
                    .gap(RightGap.SMALL)
                    .actionListener { event, _ ->
                        val pending = isSemanticRainbowPending(scheme)
                        variablesRow.enabled(!pending)
                        semanticRange.enabled(!pending)
                        val listener = variablesBox.actionListeners.firstOrNull()
                        listener?.actionPerformed(event)
                        applyRainbowSettings()
                    }
                    .component
                browserLink("Read more", "https://github.com//example-dev/intellij-rainbow-brackets/issues/2563")
            }

            indent {
                row {
                    // Compared with true so that a null answer counts as disabled. The label is
                    // computed once at build time and does not follow later toggles.
                    val status = if (RainbowHighlighter.isRainbowEnabled(EditorColorsManager.getInstance().globalScheme, null) == true) {
                        MessageBundle.message("settings.semantic.highlighting.status.enabled")
                    } else {
                        MessageBundle.message("settings.semantic.highlighting.status.disabled")
                    }
                    label(MessageBundle.message("settings.semantic.highlighting.status") + status)
                }
            }

            row {
                comment("<icon src='AllIcons.General.Information'>&nbsp;" + MessageBundle.message("settings.paid.notice"))
                    .align(AlignX.CENTER + AlignY.BOTTOM)
            }.topGap(TopGap.MEDIUM)
        }
    }

    /**
     * The main toggle off always turns scheme rainbow off. Main on with semantic mode off turns it
     * on. With both on, the scheme's rainbow flag is left as the platform has it. The scheme is
     * re-applied in every case.
     */
    private fun applyRainbowSettings() {
        val scheme = EditorColorsManager.getInstance().globalScheme
        val mainOn = variablesBox.isSelected
        val semanticOn = semanticBox.isSelected
        if (!mainOn) {
            RainbowHighlighter.setRainbowEnabled(scheme, null, false)
        } else if (!semanticOn) {
            RainbowHighlighter.setRainbowEnabled(scheme, null, true)
        }
        ActionHelper.applyScheme(EditorColorsManager.getInstance().globalScheme)
    }

    /**
     * Keys and checkbox texts are the same names, so sorting by text orders the pairs by name.
     * Natural comparison places "a2" before "a10".
     */
    private fun buildSortedCheckBoxes(names: Set<String>): List<Pair<String, JCheckBox>> {
        val toggles = mutableMapOf<String, JCheckBox>()
        names.forEach { name ->
            if (!toggles.containsKey(name)) {
                toggles[name] = JCheckBox(name)
            }
        }
        return toggles.toList().sortedWith { left, right ->
            StringUtil.naturalCompare(left.second.text, right.second.text)
        }
    }

    /**
     * True when semantic mode is chosen but the scheme's rainbow flag is not true, with null
     * counted as off. Reading semanticBox before assignment throws, and the catch answers from the
     * stored setting instead.
     */
    private fun isSemanticRainbowPending(scheme: EditorColorsScheme): Boolean {
        return try {
            semanticBox.isSelected
                    && RainbowHighlighter.isRainbowEnabled(scheme, null) != true
        } catch (_: Throwable) {
            RainbowSettings.settings.isEnableRainbowVariablesBySemanticHighlighting
                    && RainbowHighlighter.isRainbowEnabled(scheme, null) != true
        }
    }
}
