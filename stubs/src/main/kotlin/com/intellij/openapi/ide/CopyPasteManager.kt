// Stand-in for the IntelliJ-platform IDE: the system clipboard, or a holder of its own when the
// environment is headless or the clipboard cannot be reached.
package com.intellij.openapi.ide

import java.awt.GraphicsEnvironment
import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable

class CopyPasteManager private constructor() {
    @Volatile
    private var own: Transferable? = null

    private fun clipboard() = if (GraphicsEnvironment.isHeadless()) null else runCatching { Toolkit.getDefaultToolkit().systemClipboard }.getOrNull()

    fun setContents(content: Transferable) {
        own = content
        runCatching { clipboard()?.setContents(content, null) }
    }

    fun getContents(): Transferable? = clipboard()?.let { runCatching { it.getContents(null) }.getOrNull() } ?: own

    @Suppress("UNCHECKED_CAST")
    fun <T> getContents(flavor: DataFlavor): T? =
        getContents()?.takeIf { it.isDataFlavorSupported(flavor) }?.let { runCatching { it.getTransferData(flavor) as T }.getOrNull() }

    companion object {
        private val instance = CopyPasteManager()

        @JvmStatic
        fun getInstance(): CopyPasteManager = instance
    }
}
