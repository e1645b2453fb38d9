// Stand-in for the IntelliJ-platform IDE: HiDPI scaling, fixed at scale 1.
package com.intellij.ui.scale

object JBUIScale {
    @JvmStatic
    fun scale(i: Int): Int = i
}
