// Stand-in for the IntelliJ-platform IDE: writes a bean's readable and writable properties as
// XML: <Bean><option name="x" value="y"/>…</Bean>, with collections, maps and beans nested, and reads
// back what a settings bean holds.
@file:JvmName("XmlSerializer")

package com.intellij.configurationStore

import com.intellij.util.xmlb.Accessor
import com.intellij.util.xmlb.SerializationFilter
import com.intellij.util.xmlb.beanProperties
import org.jdom.Element
import java.lang.reflect.Method

/** Null when nothing is written. */
fun serialize(obj: Any, filter: SerializationFilter? = null): Element? {
    val element = Element(obj.javaClass.simpleName)
    beanProperties(obj.javaClass)
        .map { PropertyAccessor(it.name, it.readMethod) }
        .filter { filter == null || filter.accepts(it, obj) }
        .forEach { element.addContent(Element("option").setAttribute("name", it.name).putValue(it.read(obj), filter)) }
    return if (element.contentSize == 0) null else element
}

/**
 * The reverse of [serialize] for Boolean, Int, Float and String properties and sets of strings:
 * a new [aClass] with the stored values.
 */
fun <T : Any> deserialize(element: Element, aClass: Class<T>): T {
    val bean = aClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    val options = element.getChildren("option").map { it as Element }.associateBy { it.getAttributeValue("name") }
    for (property in beanProperties(aClass)) {
        val option = options[property.name] ?: continue
        val set = option.getChild("set")
        val value = option.getAttributeValue("value")
        property.writeMethod.invoke(bean, when {
            set != null -> set.getChildren("option").mapTo(LinkedHashSet()) { (it as Element).getAttributeValue("value") }
            value == null -> continue
            property.propertyType == Boolean::class.java -> value.toBoolean()
            property.propertyType == Int::class.java -> value.toInt()
            property.propertyType == Float::class.java -> value.toFloat()
            else -> value
        })
    }
    return bean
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

private class PropertyAccessor(override val name: String, private val getter: Method) : Accessor {
    init {
        getter.trySetAccessible()
    }

    override fun read(o: Any): Any? = getter.invoke(o)
}
