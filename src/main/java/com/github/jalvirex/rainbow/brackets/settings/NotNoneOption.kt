/*
 * A predicate that is true unless the wrapped option equals "None".
 */
package com.github.jalvirex.rainbow.brackets.settings

internal class NotNoneOption(private val option: String) : () -> Boolean {
    private val isNotNone: Boolean get() = option != "None"
    override fun invoke(): Boolean = isNotNone
}
