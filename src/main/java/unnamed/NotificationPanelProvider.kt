/*
 * The host's editor-notification provider for this plug-in's banners: the host asks
 * createNotificationPanel, which hands on to createPanel.
 */
package unnamed

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.EditorNotificationPanel
import com.intellij.ui.EditorNotifications

abstract class NotificationPanelProvider : EditorNotifications.Provider<EditorNotificationPanel>() {
    abstract fun createPanel(file: VirtualFile, editor: FileEditor, project: Project): EditorNotificationPanel?

    override fun createNotificationPanel(file: VirtualFile, fileEditor: FileEditor, project: Project): EditorNotificationPanel? =
        createPanel(file, fileEditor, project)
}
