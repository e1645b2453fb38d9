/*
 * Builds a read-only, transparent HTML pane in a UI DSL row and stores it in the owning
 * SupportInfoPanel's licenseInfoPane field, so the panel can fill in its content later. When a
 * link is activated, its description decides where it goes: two fixed keys open dialogs, and
 * anything else goes to the desktop browser.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.plus
import com.intellij.util.ui.HTMLEditorKitBuilder
import java.awt.Desktop
import javax.swing.JEditorPane
import javax.swing.event.HyperlinkEvent
import unnamed.FeatureMatrixDialog

internal class HyperlinkPaneRow(private val owner: SupportInfoPanel) : Function1<Row, Unit> {
    override fun invoke(row: Row) {
        val licenseInfoPane = JEditorPane()
        licenseInfoPane.editorKit = HTMLEditorKitBuilder.simple()
        licenseInfoPane.isEditable = false
        licenseInfoPane.isOpaque = false
        // Only ACTIVATED events do anything; link hover enter and exit events fall through
        // untouched.
        licenseInfoPane.addHyperlinkListener { ev: HyperlinkEvent? ->
            if (ev != null && ev.eventType == HyperlinkEvent.EventType.ACTIVATED) {
                try {
                    // The description is checked before the URL is read, so "paid-features" or
                    // "lifetime" links show their dialog and return without calling the browser.
                    if (ev.description == "paid-features") {
                        FeatureMatrixDialog().show()
                        return@addHyperlinkListener
                    }
                    if (ev.description == "lifetime") {
                        FeatureMatrixDialog(true).show()
                        return@addHyperlinkListener
                    }
                    Desktop.getDesktop().browse(ev.url?.toURI())
                } catch (e: Throwable) {
                    // Failures to open the link are ignored
                }
            }
        }
        this.owner.licenseInfoPane = row.cell(licenseInfoPane).align(AlignX.CENTER + AlignY.BOTTOM).component
    }
}
