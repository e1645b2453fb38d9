// Stand-in for the IntelliJ-platform IDE.
package com.intellij.util

import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import javax.swing.Icon
import kotlin.math.roundToInt

object IconUtil {
    /** An icon that paints [icon] scaled by [scale]. */
    @JvmStatic
    fun scale(icon: Icon, ancestor: Component?, scale: Float): Icon = object : Icon {
        // Unlike the platform, this stub takes no scale context from ancestor; it only stretches
        // painting through Graphics2D.
        override fun getIconWidth() = (icon.iconWidth * scale).roundToInt()
        override fun getIconHeight() = (icon.iconHeight * scale).roundToInt()
        override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
            val g2 = g.create() as Graphics2D
            try {
                g2.translate(x, y)
                g2.scale(scale.toDouble(), scale.toDouble())
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
                icon.paintIcon(c ?: ancestor, g2, 0, 0)
            } finally {
                g2.dispose()
            }
        }
    }
}
