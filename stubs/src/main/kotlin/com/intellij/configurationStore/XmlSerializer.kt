// Stand-in for the IntelliJ-platform IDE: writes a bean's readable and writable properties as
// XML: <Bean><option name="x" value="y"/>…</Bean>, with collections, maps and beans nested.
@file:JvmName("XmlSerializer")

package com.intellij.configurationStore

import com.intellij.util.xmlb.Accessor
import com.intellij.util.xmlb.SerializationFilter
import org.jdom.Element
import java.beans.Introspector
import java.lang.reflect.Method

/** Null when nothing is written. */
fun serialize(obj: Any, filter: SerializationFilter? = null): Element? {
    val element = Element(obj.javaClass.simpleName)
    Introspector.getBeanInfo(obj.javaClass, Any::class.java).propertyDescriptors
        .filter { it.readMethod != null && it.writeMethod != null }
        .map { PropertyAccessor(it.name, it.readMethod, it.propertyType) }
        .filter { filter == null || filter.accepts(it, obj) }
        .forEach { element.addContent(Element("option").setAttribute("name", it.name).putValue(it.read(obj), filter)) }
    return if (element.contentSize == 0) null else element
}

private fun Element.putValue(value: Any?, filter: SerializationFilter?): Element = apply {
    when (value) {
        null -> {}
        is String, is Number, is Boolean, is Char, is Enum<*> -> setAttribute("value", value.toString())
        is Map<*, *> -> addContent(Element("map").apply {
            value.forEach { (k, v) -> addContent(Element("entry").setAttribute("key", k.toString()).putValue(v, filter)) }
        })
        is Collection<*> -> addContent(Element(if (value is Set<*>) "set" else "list").apply {
            value.forEach { addContent(Element("option").putValue(it, filter)) }
        })
        is Array<*> -> putValue(value.asList(), filter)
        else -> serialize(value, filter)?.let { addContent(it) }
    }
}

private class PropertyAccessor(override val name: String, private val getter: Method, override val valueClass: Class<*>) : Accessor {
    init {
        getter.trySetAccessible()
    }

    override fun read(o: Any): Any? = getter.invoke(o)
}
