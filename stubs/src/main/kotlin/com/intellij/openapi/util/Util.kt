// Stand-in for the IntelliJ-platform IDE: small utility types.
package com.intellij.openapi.util

import org.jdom.Element
import org.jdom.output.Format
import org.jdom.output.XMLOutputter

/** A build number such as IC-241.15989.150. */
class BuildNumber(private val productCode: String, private val components: List<Int>) {
    val baselineVersion: Int get() = components.first()

    fun asStringWithoutProductCode(): String = components.joinToString(".")

    private fun asString(): String = (if (productCode.isEmpty()) "" else "$productCode-") + asStringWithoutProductCode()

    override fun toString() = asString()

    companion object {
        @JvmStatic
        fun fromString(version: String?): BuildNumber? {
            val text = version?.trim()?.ifEmpty { null } ?: return null
            // Any non-numeric part, such as SNAPSHOT, gives null, whereas the IDE's BuildNumber
            // accepts it.
            return BuildNumber(text.substringBefore('-', ""), text.substringAfter('-').split('.').map { it.toIntOrNull() ?: return null })
        }
    }
}

class Key<T>(private val name: String) {
    companion object {
        @JvmStatic
        fun <T> create(name: String): Key<T> = Key(name)
    }
}

class Ref<T>(private var value: T? = null) {
    @Suppress("UNCHECKED_CAST")
    fun get(): T = value as T

    fun set(value: T?) {
        this.value = value
    }

    companion object {
        @JvmStatic
        fun <T> create(): Ref<T> = Ref()
    }
}

/** Text offsets, end exclusive. */
class TextRange(val startOffset: Int, val endOffset: Int)

object JDOMUtil {
    @JvmStatic
    fun writeElement(element: Element, lineSeparator: String): String =
        XMLOutputter(Format.getPrettyFormat().setIndent("  ").setLineSeparator(lineSeparator)).outputString(element)
}
