// Stand-in for the IntelliJ-platform IDE: a bean property as the serializer reads it, and the
// filters that decide which properties are written.
package com.intellij.util.xmlb

interface Accessor {
    val name: String
    val valueClass: Class<*>
    fun read(o: Any): Any?
}

fun interface SerializationFilter {
    fun accepts(accessor: Accessor, bean: Any): Boolean
}

abstract class SerializationFilterBase : SerializationFilter {
    final override fun accepts(accessor: Accessor, bean: Any): Boolean = accepts(accessor, bean, accessor.read(bean))

    protected abstract fun accepts(accessor: Accessor, bean: Any, value: Any?): Boolean
}
