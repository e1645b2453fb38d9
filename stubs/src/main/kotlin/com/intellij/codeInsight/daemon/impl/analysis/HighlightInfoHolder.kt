// Stand-in for the IntelliJ-platform IDE: collects the infos of one highlighting pass.
package com.intellij.codeInsight.daemon.impl.analysis

import com.intellij.codeInsight.daemon.impl.HighlightInfo

class HighlightInfoHolder {
    private val infos = ArrayList<HighlightInfo>()

    fun add(info: HighlightInfo?): Boolean = info != null && infos.add(info)

    fun toList(): List<HighlightInfo> = infos.toList()
}
