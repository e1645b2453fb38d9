// Stand-in for the IntelliJ-platform IDE: colour schemes and text style keys.
package com.intellij.openapi.editor.colors

import java.util.concurrent.ConcurrentHashMap

interface EditorColorsScheme

class EditorColorsManager private constructor() {
    @Volatile
    var globalScheme: EditorColorsScheme = object : EditorColorsScheme {}

    companion object {
        private val instance = EditorColorsManager()

        @JvmStatic
        fun getInstance(): EditorColorsManager = instance
    }
}

/** One key per external name. */
class TextAttributesKey private constructor() {
    companion object {
        private val keys = ConcurrentHashMap<String, TextAttributesKey>()

        @JvmStatic
        fun createTextAttributesKey(externalName: String): TextAttributesKey = keys.computeIfAbsent(externalName) { TextAttributesKey() }
    }
}
