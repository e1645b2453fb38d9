// Stand-in for the IntelliJ-platform IDE: natural string order ("a2" before "a10"), case ignored
// unless all else is equal.
package com.intellij.openapi.util.text

object StringUtil {
    private val CHUNK = Regex("[0-9]+|[^0-9]+")

    @JvmStatic
    fun naturalCompare(a: String?, b: String?): Int {
        if (a == null || b == null) return compareValues(a, b)
        val x = CHUNK.findAll(a).map { it.value }.toList()
        val y = CHUNK.findAll(b).map { it.value }.toList()
        for ((p, q) in x.zip(y)) {
            val c = if (p[0] in '0'..'9' && q[0] in '0'..'9') {
                val (m, n) = p.trimStart('0') to q.trimStart('0')
                if (m.length != n.length) m.length - n.length else m.compareTo(n)
            } else p.compareTo(q, ignoreCase = true)
            if (c != 0) return c
        }
        return if (x.size != y.size) x.size - y.size else a.compareTo(b)
    }
}
