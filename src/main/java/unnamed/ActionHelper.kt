/*
 * Makes the host show a settings change: restarts the highlighting of the open files.
 */
package unnamed

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.project.ProjectManager

object ActionHelper {
    @JvmStatic
    fun refresh() {
        ProjectManager.getInstance().openProjects.forEach { DaemonCodeAnalyzer.getInstance(it).restart() }
    }

    @JvmStatic
    fun applyScheme(scheme: EditorColorsScheme) {
        EditorColorsManager.getInstance().globalScheme = scheme
        refresh()
    }
}
