/*
 * Turns a CheckScore into the toString text of its score property, packaged as a function object
 * for any (CheckScore) -> CharSequence parameter.
 */
package com.github.jalvirex.rainbow.brackets.settings

import unnamed.CheckScore

internal object CharSequenceMapper : Function1<CheckScore, CharSequence> {
    private fun toText(item: CheckScore): CharSequence = item.score.toString()

    override fun invoke(item: CheckScore): CharSequence = toText(item)
}
