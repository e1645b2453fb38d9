// Stand-in for the IntelliJ-platform IDE: a banner with a text, an icon and action links.
package com.intellij.ui

import java.awt.BorderLayout
import java.awt.FlowLayout
import javax.swing.*

open class EditorNotificationPanel : JPanel(BorderLayout()) {
    private val label = JLabel()
    private val links = JPanel(FlowLayout(FlowLayout.LEFT, 12, 0)).apply { isOpaque = false }

    init {
        border = BorderFactory.createEmptyBorder(5, 10, 5, 10)
        add(label, BorderLayout.WEST)
        add(links, BorderLayout.CENTER)
    }

    val text: String get() = label.text

    fun text(text: String): EditorNotificationPanel = apply { label.text = text }

    fun icon(icon: Icon): EditorNotificationPanel = apply { label.icon = icon }

    fun createActionLabel(text: String, action: Runnable): HyperlinkLabel =
        HyperlinkLabel(text).also {
            it.addHyperlinkListener { action.run() }
            links.add(it)
        }
}
