// Stand-in for the IntelliJ-platform IDE: a plain PSI, a file whose children are leaves a small
// tokenizer cuts: identifiers, whitespace, and other tokens (a bracket, comma or semicolon alone,
// a string literal or a comment whole, other punctuation in runs, numbers whole).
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
    /**
     * A PsiFile in the IDE has its directory as parent; here the parent is always null.
     */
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

    /** The end of the string literal ("…", '…') or comment (//, /* */) that starts at [start], else -1. */
    private fun literalEnd(start: Int): Int {
        val quote = text[start]
        return when {
            quote == '"' || quote == '\'' -> {
                var i = start + 1
                while (i < text.length && text[i] != quote) i += if (text[i] == '\\') 2 else 1
                minOf(i + 1, text.length)
            }
            text.startsWith("//", start) -> text.indexOf('\n', start).let { if (it < 0) text.length else it }
            text.startsWith("/*", start) -> text.indexOf("*/", start + 2).let { if (it < 0) text.length else it + 2 }
            else -> -1
        }
    }

    /**
     * Every language is cut by these same rules into a flat list of leaves directly under the
     * file, whereas the IDE parses each language with its own lexer into a nested tree.
     */
    private fun tokenize(): Array<PsiElement> {
        val leaves = ArrayList<PlainLeaf>()
        var start = 0
        while (start < text.length) {
            val kind = kind(text[start])
            val literal = literalEnd(start)
            var end = if (literal < 0) start + 1 else literal
            if (literal < 0 && kind != 2) while (end < text.length && kind(text[end]) == kind && literalEnd(end) < 0) end++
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
