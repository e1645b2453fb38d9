// Stand-in for the JavaScript plug-in: tells JSX and TSX files by their extension.
package com.intellij.lang.javascript

import com.intellij.psi.PsiFile

object DialectDetector {
    @JvmStatic
    fun isJSX(file: PsiFile): Boolean = file.name.substringAfterLast('.', "").lowercase().let { it == "jsx" || it == "tsx" }
}
