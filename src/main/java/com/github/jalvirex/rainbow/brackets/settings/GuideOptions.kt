/*
 * The indent-guide modes: keys as settings store them, labels as the chooser shows them.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle

internal object GuideOptions {
    private val keys = mapOf(
        "None" to "settings.indent.option.none",
        "Only selected indent guide" to "settings.indent.option.selected",
        "Only current indent guide" to "settings.indent.option.current",
        "All indent guide related" to "settings.indent.option.all",
        "Focus mode" to "settings.indent.option.focus",
    )

    fun localized(key: String): String = keys[key]?.let { MessageBundle.message(it) } ?: key

    fun canonical(label: String?): String = keys.keys.firstOrNull { localized(it) == label } ?: label.orEmpty()
}
