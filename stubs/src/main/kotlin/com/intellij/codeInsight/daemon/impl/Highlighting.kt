// Stand-in for the IntelliJ-platform IDE: a visitor the highlighting pass runs over a file, and
// one highlighted range it reports.
package com.intellij.codeInsight.daemon.impl

import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import java.awt.Color

interface HighlightVisitor {
    fun suitableForFile(file: PsiFile): Boolean
    fun visit(element: PsiElement)
    fun analyze(file: PsiFile, updateWholeFile: Boolean, holder: HighlightInfoHolder, action: Runnable): Boolean
    fun clone(): HighlightVisitor
}

class HighlightInfo(val startOffset: Int, val endOffset: Int, val text: String, val color: Color?)
