// Stand-in for the IntelliJ-platform IDE: loads icons from the class path; SVGs become blank icons of their size.
package com.intellij.openapi.util

import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.ImageIcon
import kotlin.math.roundToInt

object IconLoader {
    @JvmStatic
    fun getIcon(path: String, aClass: Class<*>): Icon {
        val url = aClass.getResource(path)
        if (url == null) {
            System.err.println("Icon cannot be found in '$path', aClass='${aClass.name}'")
            return blank(16, 16)
        }
        if (!path.endsWith(".svg", ignoreCase = true)) return ImageIcon(url)
        // Unlike the IDE, which renders SVGs, this reads only the width and height attributes.
        val svgTag = Regex("<svg\\b[^>]*>", RegexOption.IGNORE_CASE).find(url.readText())?.value.orEmpty()
        fun size(name: String) = Regex("\\s$name\\s*=\\s*[\"']\\s*([0-9.]+)").find(svgTag)
            ?.groupValues?.get(1)?.toFloatOrNull()?.roundToInt()?.takeIf { it > 0 } ?: 16
        return blank(size("width"), size("height"))
    }

    private fun blank(width: Int, height: Int): Icon = ImageIcon(BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB))
}
