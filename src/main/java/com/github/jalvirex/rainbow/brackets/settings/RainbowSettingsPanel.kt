/*
 * Builds the language section of the rainbow brackets settings dialog as a single DialogPanel,
 * created once when the class is constructed. Each row pairs a checkbox bound to a property of
 * RainbowSettings.settings with a screenshot link. The bindSelected binding copies values into the
 * boxes on reset and back into the settings on apply. The YAML and Ruby boxes are also gated by
 * LicenseGate: they are disabled unless its cached value reports availability, and a tick the gate
 * rejects is undone at once. A notice about paid features closes the panel.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.actionListener
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.plus
import com.intellij.ui.layout.ComponentPredicate
import unnamed.LicenseGate
import javax.swing.JCheckBox

/**
 * Settings panel with the per-language rainbow options.
 */
class RainbowSettingsPanel {
    /**
     * These are assigned inside the panel builder while the panel property is initialised, so they
     * are set before any listener that reads them can run.
     */
    private lateinit var xmlCheckBox: JCheckBox
    private lateinit var yamlCheckBox: JCheckBox
    private lateinit var pythonCheckBox: JCheckBox
    private lateinit var rubyCheckBox: JCheckBox
    private lateinit var jsxCheckBox: JCheckBox
    private lateinit var kotlinLabelCheckBox: JCheckBox
    private lateinit var kotlinFunctionCheckBox: JCheckBox

    /**
     * The panel is built eagerly in the initializer. Callers use this DialogPanel's apply, reset
     * and isModified, which act on all the bindSelected bindings below.
     */
    var panel: DialogPanel =

        panel {
        group(MessageBundle.message("settings.lang.name")) {
                row {
                    xmlCheckBox =
                        checkBox(MessageBundle.message("settings.lang.xml.tag"))
                            .bindSelected(RainbowSettings.settings::rainbowifyTagNameInXML)
                            .component

                    browserLink(
                        MessageBundle.message("banner.screenshot"),
                        "https://repo.example/intellij-rainbow-brackets#htmlxml"
                    )
                }

                row {
                    // The listener reads yamlCheckBox even though the field is assigned only after
                    // this chain returns; this works because the listener runs on a later user
                    // click. The enabled state comes from LicenseGate.cachedValue.isReady(),
                    // read once while the panel is built, so it stays fixed for the life of this
                    // panel.
                    yamlCheckBox =
                        checkBox(MessageBundle.message("settings.lang.yaml.tag"))
                            .bindSelected(RainbowSettings.settings::rainbowifyTagNameInYAML)
                            .actionListener { _, _ ->
                                // Unticks the box again when the licence check does not pass
                                if (!LicenseGate.showLicenseBanner(
                                        { yamlCheckBox.isSelected },
                                        "rainbowify tag name in YAML"
                                    )
                                ) {
                                    // Setting isSelected from code fires no action event, so this
                                    // undo does not re-enter the listener. The setting itself
                                    // changes only if the dialog is later applied.
                                    yamlCheckBox.isSelected = false
                                }
                            }.enabledIf(ComponentPredicate.fromValue(LicenseGate.cachedValue.isReady()))
                            .component

                    browserLink(
                        MessageBundle.message("banner.screenshot"),
                        "https://repo.example/intellij-rainbow-brackets/issues/2638#issuecomment-1571783996"
                    )
                }

                row {
                    pythonCheckBox =
                        checkBox(MessageBundle.message("settings.lang.python.keywords"))
                            .bindSelected(RainbowSettings.settings::rainbowifyPythonKeywords)
                            .component

                    browserLink(
                        MessageBundle.message("banner.screenshot"),
                        "https://repo.example/intellij-rainbow-brackets#python"
                    )
                }

                row {
                    // This row uses the same gating as the YAML row: a fixed enabled state from
                    // the cached licence value, and a gate call given a supplier of the current
                    // tick plus a feature label.
                    rubyCheckBox =
                        checkBox(MessageBundle.message("settings.lang.ruby.keywords"))
                            .bindSelected(RainbowSettings.settings::rainbowifyRubyKeywords)
                            .actionListener { _, _ ->
                                // Unticks the box again when the licence check does not pass
                                if (!LicenseGate.showLicenseBanner(
                                        { rubyCheckBox.isSelected },
                                        "rainbowify Ruby keywords"
                                    )
                                ) {
                                    // The click is undone before apply, so a rejected tick reaches
                                    // rainbowifyRubyKeywords only if the box is ticked again and
                                    // accepted.
                                    rubyCheckBox.isSelected = false
                                }
                            }.enabledIf(ComponentPredicate.fromValue(LicenseGate.cachedValue.isReady()))
                            .component

                    browserLink(
                        MessageBundle.message("banner.screenshot"),
                        "https://repo.example/intellij-rainbow-brackets/issues/2840#issuecomment-3112948475"
                    )
                }

                row {
                    jsxCheckBox =
                        checkBox(MessageBundle.message("settings.lang.jsx"))
                            .bindSelected(RainbowSettings.settings::isRainbowifyHTMLInsideJS)
                            .component

                    browserLink(
                        MessageBundle.message("banner.screenshot"),
                        "https://repo.example/intellij-rainbow-brackets#javascript--typescript"
                    )
                }

                row {
                    kotlinLabelCheckBox =
                        checkBox(MessageBundle.message("settings.lang.kotlin.label"))
                            .bindSelected(RainbowSettings.settings::isRainbowifyKotlinLabel)
                            .component

                    browserLink(
                        MessageBundle.message("banner.screenshot"),
                        "https://repo.example/intellij-rainbow-brackets#kotlin-function-literal-braces-and-arrow"
                    )
                }

                row {
                    // This row links to the same screenshot anchor as the Kotlin label row above.
                    kotlinFunctionCheckBox =
                        checkBox(MessageBundle.message("settings.lang.kotlin.function"))
                            .bindSelected(RainbowSettings.settings::isRainbowifyKotlinFunctionLiteralBracesAndArrow)
                            .component

                    browserLink(
                        MessageBundle.message("banner.screenshot"),
                        "https://repo.example/intellij-rainbow-brackets#kotlin-function-literal-braces-and-arrow"
                    )
                }
            }
        // The row sits outside the group, so the notice is not part of the language section. The
        // medium top gap separates it from the last language row.
        row {
            // The markup prefix puts the General.Information icon and a non-breaking space before
            // the localized notice text, and the alignment centres it at the bottom of its cell.
            comment(
                "<icon src='AllIcons.General.Information'>&nbsp;" + MessageBundle.message("settings.paid.notice"),
            ).align(AlignX.CENTER + AlignY.BOTTOM)
        }.topGap(TopGap.MEDIUM)
    }
        /**
         * Only this class can replace the panel; outside code can only read it.
         */
        private set

}
