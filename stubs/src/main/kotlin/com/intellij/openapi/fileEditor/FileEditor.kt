// Stand-in for the IntelliJ-platform IDE: an editor open on a file.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.vfs.VirtualFile
import javax.swing.JComponent

interface FileEditor {
    val component: JComponent
    val name: String
    val file: VirtualFile?
}
