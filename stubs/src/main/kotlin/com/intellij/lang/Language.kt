// Stand-in for the IntelliJ-platform IDE: a language, registered by its id.
package com.intellij.lang

import java.util.concurrent.ConcurrentHashMap

open class Language protected constructor(@get:JvmName("getID") val id: String) {
    init {
        languages[id] = this
    }

    companion object {
        private val languages = ConcurrentHashMap<String, Language>()

        init {
            listOf("TEXT", "C#", "JavaScript", "TypeScript", "yaml").forEach { Language(it) }
        }

        @JvmStatic
        fun findLanguageByID(id: String?): Language? = id?.let { languages[it] }
    }
}
