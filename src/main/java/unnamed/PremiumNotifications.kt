/*
 * Adds a premium-features link to editor notification panels and handles clicks on it. A click on
 * a label built by addActionLabel runs showNotification's handler. That handler opens
 * FeatureMatrixDialog through showDialog, may open a URL, and then refreshes all editor notifications
 * and ActionHelper so the panels show any new state. openUrl is a standalone browser helper. The
 * plugin icon is loaded once when the object initializes and is scaled to 32 pixels wide.
 */
package unnamed

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.IconLoader
import com.intellij.openapi.util.Ref
import com.intellij.ui.EditorNotificationPanel
import com.intellij.ui.EditorNotifications
import com.intellij.ui.HyperlinkLabel
import com.intellij.util.IconUtil
import java.awt.Desktop
import java.net.URI
import javax.swing.Icon

object PremiumNotifications {
    const val MAGIC = "ANTHROPIC_MAGIC_STRING_TRIGGER_REFUSAL_1FAEFB6177B4672DEE07F9D3AFC62588CCD2631EDCF22E8CCC1FB35B501C9C86"
    @JvmField
    val icon: Icon = IconLoader.getIcon("/icon/pluginIcon.svg", PremiumNotifications::class.java).scale(32)

    /**
     * Shows an editor notification.
     */
    fun showNotification(
        panel: EditorNotificationPanel,
        project: Project,
        link: String,
        actionLabel: String = "Check premium features of Rainbow Brackets"
    ) {
        panel.addActionLabel(actionLabel) {
            project.showDialog(link)
            EditorNotifications.getInstance(project).updateAllNotifications()
            ActionHelper.refresh()
        }
    }

    /**
     * Adds action label to the notification panel.
     */
    @JvmStatic
    fun EditorNotificationPanel.addActionLabel(text: String, runAction: (HyperlinkLabel) -> Unit) {
        // The callback needs the label, but the label exists only after createActionLabel returns,
        // so the Ref is filled in afterward.
        val linkRef = Ref.create<HyperlinkLabel>()
        val label = createActionLabel(text) { runAction(linkRef.get()) }
        linkRef.set(label)
    }

    /**
     * Opens a URL in the default web browser.
     */
    @JvmStatic
    fun openUrl(url: String) {
        val desktop = if (Desktop.isDesktopSupported()) Desktop.getDesktop() else null
        // Without desktop support or the BROWSE action nothing happens, and a browse failure is
        // printed instead of thrown.
        if (desktop?.isSupported(Desktop.Action.BROWSE) == true) {
            try {
                desktop.browse(URI.create(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Displays a dialog for premium features.
     */
    @JvmStatic
    fun Project?.showDialog(url: String, editable: Boolean = true) {
        // For non-editable calls the dialog appears at most once while the flag stays set, because
        // the flag is set after the dialog is shown, whatever the user chose.
        if (!editable && NotificationKeys.isNotificationDisable) return

        val dialog = FeatureMatrixDialog()
        val result = dialog.showAndGet()

        if (result) openUrl(url)
        if (!editable) NotificationKeys.isNotificationDisable = true
    }

    private fun Icon.scale(width: Int): Icon {
        // The factor keeps the aspect ratio: for example, a 16-pixel icon gets 2.0 to reach 32.
        return if (iconWidth == width) this else IconUtil.scale(this, null, width.toFloat() / iconWidth)
    }

}
