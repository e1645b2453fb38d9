// Stand-in for the IntelliJ-platform IDE: files as the IDE sees them; local ones, one per path.
package com.intellij.openapi.vfs

import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The platform's VirtualFile also gives a path, parent and children; this stub gives none of
 * these.
 */
abstract class VirtualFile {
    abstract val name: String
    open val extension: String? get() = name.lastIndexOf('.').let { if (it < 0) null else name.substring(it + 1) }

    abstract fun contentsToByteArray(): ByteArray
}

class LocalFileSystem private constructor() {
    private val files = ConcurrentHashMap<String, VirtualFile>()

    fun findFileByPath(path: String): VirtualFile? {
        val file = File(path).absoluteFile.normalize().takeIf { it.exists() } ?: return null
        return files.computeIfAbsent(file.invariantSeparatorsPath) {
            object : VirtualFile() {
                override val name: String = file.name
                override fun contentsToByteArray() = file.readBytes()
            }
        }
    }

    companion object {
        private val instance = LocalFileSystem()

        @JvmStatic
        fun getInstance(): LocalFileSystem = instance
    }
}
