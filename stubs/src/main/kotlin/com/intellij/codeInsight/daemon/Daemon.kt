// Stand-in for the IntelliJ-platform IDE: a visitor that colours names (a name always gets the same
// colour of a small palette), and restarts of highlighting, which run the host's listeners.
package com.intellij.codeInsight.daemon

import com.intellij.codeInsight.daemon.impl.HighlightInfo
import com.intellij.codeInsight.daemon.impl.HighlightVisitor
import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import java.awt.Color
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class RainbowVisitor : HighlightVisitor {
    private var holder: HighlightInfoHolder? = null

    override fun analyze(file: PsiFile, updateWholeFile: Boolean, holder: HighlightInfoHolder, action: Runnable): Boolean {
        this.holder = holder
        try {
            action.run()
        } finally {
            this.holder = null
        }
        return true
    }

    protected fun addInfo(highlightInfo: HighlightInfo?) {
        holder?.add(highlightInfo)
    }

    /**
     * Context and colorKey are ignored here; the IDE draws rainbow colours from the colour scheme,
     * not from a fixed list.
     */
    protected fun getInfo(context: PsiElement?, rainbowElement: PsiElement, name: String, colorKey: TextAttributesKey?): HighlightInfo {
        val range = rainbowElement.textRange
        return HighlightInfo(range.startOffset, range.endOffset, rainbowElement.text, PALETTE[Math.floorMod(name.hashCode(), PALETTE.size)])
    }

    private companion object {
        val PALETTE = listOf(0xE06C75, 0xD19A66, 0x98C379, 0x56B6C2, 0xC678DD).map(::Color)
    }
}

class DaemonCodeAnalyzer private constructor() {
    private val listeners = CopyOnWriteArrayList<Runnable>()

    /**
     * Here it only runs the listeners, at once; the IDE reschedules highlighting.
     */
    fun restart() = listeners.forEach(Runnable::run)

    /** Host side: [listener] runs on every restart(). */
    fun addRestartListener(listener: Runnable) {
        listeners += listener
    }

    companion object {
        private val analyzers = ConcurrentHashMap<Project, DaemonCodeAnalyzer>()

        @JvmStatic
        fun getInstance(project: Project): DaemonCodeAnalyzer = analyzers.computeIfAbsent(project) { DaemonCodeAnalyzer() }
    }
}
