// Stand-in for the IntelliJ-platform IDE: whether rainbow highlighting is on, kept per colour
// scheme and language (null language: the scheme's default, off unless set).
package com.intellij.codeHighlighting

import com.intellij.lang.Language
import com.intellij.openapi.editor.colors.EditorColorsScheme

object RainbowHighlighter {
    private val flags = HashMap<Pair<EditorColorsScheme, String?>, Boolean>()

    @JvmStatic
    fun isRainbowEnabled(scheme: EditorColorsScheme, language: Language?): Boolean? =
        synchronized(flags) { flags[scheme to language?.id] } ?: if (language == null) false else null

    @JvmStatic
    fun setRainbowEnabled(scheme: EditorColorsScheme, language: Language?, enabled: Boolean) {
        synchronized(flags) { flags[scheme to language?.id] = enabled }
    }
}
