/*
 * Maps an index to the character at that position in table. For example, 0 gives 'A', 63 gives '/'
 * and 64 gives '='; any index outside 0..64 throws.
 */
package com.github.jalvirex.rainbow.brackets.settings

internal object Base64CharLookup : Function1<Int, Char> {
    private const val table: String = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="

    private fun toChar(index: Int): Char = table[index]

    override fun invoke(index: Int): Char = toChar(index)
}
