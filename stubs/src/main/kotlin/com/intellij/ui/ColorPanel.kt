// Stand-in for the IntelliJ-platform IDE: a colour swatch; a click picks a new colour with JColorChooser.
package com.intellij.ui

import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JColorChooser
import javax.swing.JComponent

class ColorPanel : JComponent() {
    var selectedColor: Color? = null
        set(value) {
            field = value
            repaint()
        }

    init {
        preferredSize = Dimension(28, 18)
        addMouseListener(object : MouseAdapter() {
            override fun mouseClicked(e: MouseEvent) {
                if (!isEnabled) return
                val color = JColorChooser.showDialog(this@ColorPanel, "Choose Color", selectedColor) ?: return
                // The pick only sets the colour and fires no action event, unlike IntelliJ's
                // ColorPanel, which notifies its action listeners after a pick.
                selectedColor = color
            }
        })
    }

    override fun paintComponent(g: Graphics) {
        selectedColor?.let {
            g.color = it
            g.fillRect(0, 0, width, height)
        }
        g.color = Color.GRAY
        g.drawRect(0, 0, width - 1, height - 1)
    }
}
