/*
 * Builds the two halves of the feature-matrix dialog: a read-only HTML pane for the features table
 * and a left panel that shows the preview image of a clicked feature link. Links to anything but a
 * /preview image open in the browser.
 */
package unnamed

import com.intellij.util.ui.HTMLEditorKitBuilder
import java.awt.BorderLayout
import javax.swing.JEditorPane
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants
import javax.swing.event.HyperlinkEvent

object FeaturePanelFactory {
    @JvmStatic
    fun create(): Pair<JPanel, JEditorPane> {
        val previewLabel = JLabel("Click to preview", SwingConstants.CENTER)
        val leftPanel = JPanel(BorderLayout())
        leftPanel.add(previewLabel, BorderLayout.CENTER)

        val pane = JEditorPane()
        pane.editorKit = HTMLEditorKitBuilder.simple()
        pane.isEditable = false
        pane.addHyperlinkListener { ev ->
            if (ev.eventType != HyperlinkEvent.EventType.ACTIVATED) return@addHyperlinkListener
            val link = ev.description ?: return@addHyperlinkListener
            if (link.startsWith("/preview/")) {
                previewLabel.text = null
                previewLabel.icon = PreviewImages.load(link, 600)
            } else {
                PremiumNotifications.openUrl(link)
            }
        }
        return Pair(leftPanel, pane)
    }
}
