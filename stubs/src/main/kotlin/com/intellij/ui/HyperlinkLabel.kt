// Stand-in for the IntelliJ-platform IDE: an underlined link text that fires hyperlink events when clicked.
package com.intellij.ui

import java.awt.Color
import java.awt.Cursor
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.awt.font.TextAttribute
import javax.swing.*
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

class HyperlinkLabel(text: String = "") : JLabel(text) {
    init {
        foreground = UIManager.getColor("Component.linkColor") ?: Color(0x2470B3)
        font = font?.deriveFont(mapOf(TextAttribute.UNDERLINE to TextAttribute.UNDERLINE_ON))
        cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
        addMouseListener(object : MouseAdapter() {
            override fun mouseClicked(e: MouseEvent) {
                if (isEnabled && SwingUtilities.isLeftMouseButton(e)) doClick()
            }
        })
    }

    /**
     * Listeners can only be added: the platform's HyperlinkLabel also has removeHyperlinkListener,
     * which this stub lacks.
     */
    fun addHyperlinkListener(listener: HyperlinkListener) = listenerList.add(HyperlinkListener::class.java, listener)

    fun doClick() {
        val event = HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null, text)
        listenerList.getListeners(HyperlinkListener::class.java).forEach { it.hyperlinkUpdate(event) }
    }
}
