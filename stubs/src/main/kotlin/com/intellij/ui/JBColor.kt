// Stand-in for the IntelliJ-platform IDE: a colour with a variant for dark themes, fixed when created.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

open class JBColor(regular: Color, dark: Color) : Color((if (isDarkTheme()) dark else regular).rgb, true) {
    companion object {
        @JvmField
        val GREEN: Color = JBColor(Color.GREEN, Color(98, 150, 85))

        private fun isDarkTheme(): Boolean {
            val bg = UIManager.getColor("Panel.background") ?: return false
            return bg.red * 299 + bg.green * 587 + bg.blue * 114 < 128_000
        }
    }
}
