/*
 * Serialization filter whose accepts returns true for every accessor, bean and value, null
 * included, so no property is filtered out.
 */
package com.github.jalvirex.rainbow.brackets.settings

import com.intellij.util.xmlb.Accessor
import com.intellij.util.xmlb.SerializationFilterBase

class AcceptAllFilter : SerializationFilterBase() {
    override fun accepts(accessor: Accessor, bean: Any, value: Any?): Boolean = true
}
