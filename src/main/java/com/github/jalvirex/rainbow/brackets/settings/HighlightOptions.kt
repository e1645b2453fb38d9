/*
 * The current-block highlight options: ids as settings store them, labels as the chooser shows
 * them.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.github.jalvirex.rainbow.brackets.MessageBundle

internal object HighlightOptions {
    private val ids = listOf("None", "Highlight", "Border", "Restrain")

    private fun label(id: String): String = MessageBundle.message("settings.scope.option." + id.lowercase())

    fun options(): List<String> = ids.map { label(it) }

    fun toLabel(id: String): String = if (id in ids) label(id) else id

    /**
     * The id of a label, or the id itself; anything else is returned as it is.
     */
    fun normalize(labelOrId: String): String = ids.firstOrNull { it == labelOrId || label(it) == labelOrId } ?: labelOrId
}
