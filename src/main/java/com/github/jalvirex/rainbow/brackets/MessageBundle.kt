/*
 * The plug-in's localized texts, from messages/RainbowBracketsBundle.properties.
 */
package com.github.jalvirex.rainbow.brackets

import java.text.MessageFormat
import java.util.ResourceBundle

object MessageBundle {
    private const val BUNDLE = "messages.RainbowBracketsBundle"

    @JvmStatic
    fun message(key: String, vararg params: Any): String {
        val pattern = ResourceBundle.getBundle(BUNDLE).getString(key)
        return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
    }

    /**
     * Whether the alternative purchase link is offered: only where the bundle serves its Chinese
     * texts.
     */
    @JvmStatic
    fun isAvailable(): Boolean = ResourceBundle.getBundle(BUNDLE).locale.language == "zh"
}
