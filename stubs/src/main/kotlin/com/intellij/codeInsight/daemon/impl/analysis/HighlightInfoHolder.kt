// Stand-in for the IntelliJ-platform IDE: collects the infos of one highlighting pass.
package com.intellij.codeInsight.daemon.impl.analysis

import com.intellij.codeInsight.daemon.impl.HighlightInfo
import com.intellij.psi.PsiFile

class HighlightInfoHolder(val contextFile: PsiFile) {
    private val infos = ArrayList<HighlightInfo>()

    fun add(info: HighlightInfo?): Boolean = info != null && infos.add(info)

    fun size(): Int = infos.size

    operator fun get(i: Int): HighlightInfo = infos[i]

    fun toList(): List<HighlightInfo> = infos.toList()
}
