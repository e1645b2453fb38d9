// Stand-in for the IntelliJ-platform IDE: a bean property as the serializer reads it, and the
// filters that decide which properties are written, and a copy of one bean's properties into another.
package com.intellij.util.xmlb

import java.beans.Introspector
import java.beans.PropertyDescriptor

interface Accessor {
    val name: String
    fun read(o: Any): Any?
}

fun interface SerializationFilter {
    fun accepts(accessor: Accessor, bean: Any): Boolean
}

abstract class SerializationFilterBase : SerializationFilter {
    final override fun accepts(accessor: Accessor, bean: Any): Boolean = accepts(accessor, bean, accessor.read(bean))

    protected abstract fun accepts(accessor: Accessor, bean: Any, value: Any?): Boolean
}

object XmlSerializerUtil {
    @JvmStatic
    fun <T : Any> copyBean(from: T, to: T) =
        beanProperties(from.javaClass).forEach { it.writeMethod.invoke(to, it.readMethod.invoke(from)) }
}

/** The properties that are stored: those with a getter and a setter. */
internal fun beanProperties(aClass: Class<*>): List<PropertyDescriptor> =
    Introspector.getBeanInfo(aClass, Any::class.java).propertyDescriptors.filter { it.readMethod != null && it.writeMethod != null }
