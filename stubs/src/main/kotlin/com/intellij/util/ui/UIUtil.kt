// Stand-in for the IntelliJ-platform IDE.
package com.intellij.util.ui

object UIUtil {
    @JvmStatic
    fun toHtml(html: String): String = "<html><body>" + html.replace(Regex("(?i)</?html>"), "") + "</body></html>"
}
