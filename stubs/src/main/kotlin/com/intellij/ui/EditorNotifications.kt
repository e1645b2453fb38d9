// Stand-in for the IntelliJ-platform IDE: editor banners. The host registers the providers that
// plugin.xml declares, the editors it opens, and listeners that show the providers' panels.
package com.intellij.ui

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

class EditorNotifications private constructor(private val project: Project) {
    abstract class Provider<T : JComponent> {
        abstract fun getKey(): Key<T>
        abstract fun createNotificationPanel(file: VirtualFile, fileEditor: FileEditor, project: Project): T?
    }

    /** Host side: shows the panels made for an open editor. */
    fun interface Listener {
        fun panelsUpdated(editor: FileEditor, panels: List<JComponent>)
    }

    private val editors = CopyOnWriteArrayList<FileEditor>()
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun updateAllNotifications() = editors.forEach(::update)

    /** Host side. */
    fun addListener(listener: Listener) {
        listeners += listener
    }

    /** Host side: makes its panels at once. */
    fun editorOpened(editor: FileEditor) {
        editors += editor
        update(editor)
    }

    /** Host side. */
    fun editorClosed(editor: FileEditor) {
        editors -= editor
    }

    private fun update(editor: FileEditor) {
        val file = editor.file ?: return
        val panels = providers.mapNotNull { it.createNotificationPanel(file, editor, project) }
        listeners.forEach { it.panelsUpdated(editor, panels) }
    }

    companion object {
        private val providers = CopyOnWriteArrayList<Provider<*>>()
        private val instances = ConcurrentHashMap<Project, EditorNotifications>()

        /** Host side. */
        @JvmStatic
        fun registerProvider(provider: Provider<*>) {
            providers += provider
        }

        @JvmStatic
        fun getInstance(project: Project): EditorNotifications = instances.computeIfAbsent(project, ::EditorNotifications)
    }
}
