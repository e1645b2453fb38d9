// Stand-in for the IntelliJ-platform IDE: a plain PSI, a file whose children are leaves a small
// tokenizer cuts: identifiers, whitespace, and other tokens (a bracket, comma or semicolon alone,
// other punctuation in runs, numbers whole).
package com.intellij.psi.impl

import com.intellij.lang.Language
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.FileViewProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiWhiteSpace

open class PlainPsiFile(private val virtualFile: VirtualFile?, private val language: Language, private val text: String) : PsiFile {
    private val leaves: Array<PsiElement> = tokenize()
    override val name: String get() = virtualFile?.name ?: ""
    override val viewProvider = object : FileViewProvider {
        override val allFiles: List<PsiFile> get() = listOf(this@PlainPsiFile)
    }

    override fun getText() = text
    override fun getLanguage() = language
    override fun getParent(): PsiElement? = null
    override fun getNextSibling(): PsiElement? = null
    override fun getPrevSibling(): PsiElement? = null
    override fun getChildren() = leaves.clone()
    override fun getTextRange() = TextRange(0, text.length)
    override fun toString() = "PsiFile:$name"

    private fun kind(c: Char) = when {
        c.isWhitespace() -> 0
        c.isLetterOrDigit() || c == '_' -> 1
        c in "()[]{};," -> 2
        else -> 3
    }

    private fun tokenize(): Array<PsiElement> {
        val leaves = ArrayList<PlainLeaf>()
        var start = 0
        while (start < text.length) {
            val kind = kind(text[start])
            var end = start + 1
            if (kind != 2) while (end < text.length && kind(text[end]) == kind) end++
            val token = text.substring(start, end)
            leaves += if (kind == 0) PlainWhiteSpace(this, token, start)
            else PlainLeaf(this, token, start, if (kind == 1 && !token[0].isDigit()) "PsiElement(IDENTIFIER)" else "PsiElement(TOKEN)")
            start = end
        }
        leaves.zipWithNext { a, b -> a.next = b; b.prev = a }
        return leaves.toTypedArray()
    }
}

open class PlainLeaf(private val file: PsiFile, private val text: String, private val start: Int, private val kind: String) : PsiElement {
    internal var next: PsiElement? = null
    internal var prev: PsiElement? = null

    override fun getText() = text
    override fun getLanguage(): Language = file.language
    override fun getParent() = file
    override fun getNextSibling() = next
    override fun getPrevSibling() = prev
    override fun getChildren() = emptyArray<PsiElement>()
    override fun getTextRange() = TextRange(start, start + text.length)
    override fun toString() = kind
}

class PlainWhiteSpace(file: PsiFile, text: String, start: Int) : PlainLeaf(file, text, start, "PsiWhiteSpace"), PsiWhiteSpace
