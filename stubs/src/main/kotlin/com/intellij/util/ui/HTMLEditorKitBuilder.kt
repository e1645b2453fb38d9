// Stand-in for the IntelliJ-platform IDE.
package com.intellij.util.ui

import javax.swing.text.html.HTMLEditorKit

class HTMLEditorKitBuilder {
    /**
     * Plain Swing kit, without IntelliJ's added styles.
     */
    fun build(): HTMLEditorKit = HTMLEditorKit()

    companion object {
        @JvmStatic
        fun simple(): HTMLEditorKit = HTMLEditorKitBuilder().build()
    }
}
