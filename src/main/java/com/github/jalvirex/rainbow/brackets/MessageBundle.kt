/*
 * The plug-in's localized texts, from messages/RainbowBracketsBundle.properties.
 */
package com.github.jalvirex.rainbow.brackets

import java.text.MessageFormat
import java.util.Locale
import java.util.ResourceBundle

object MessageBundle {
    private const val BUNDLE = "messages.RainbowBracketsBundle"

    @JvmStatic
    fun message(key: String, vararg params: Any): String {
        val pattern = ResourceBundle.getBundle(BUNDLE).getString(key)
        return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
    }

    /**
     * Whether the alternative purchase link is offered: only where the default locale's country
     * is "CN", where the purchase and lifetime rows are hidden.
     */
    @JvmStatic
    fun isAvailable(): Boolean = Locale.getDefault().country == "CN"
}
