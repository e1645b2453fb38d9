// Stand-in for the IntelliJ-platform IDE: a row of toggle buttons of which at most one is selected.
package com.intellij.ui.dsl.builder

import java.awt.FlowLayout
import javax.swing.ButtonGroup
import javax.swing.JPanel
import javax.swing.JToggleButton

class SegmentedButton<T> internal constructor(items: Collection<T>, renderer: ItemPresentation.(T) -> Unit) {
    class ItemPresentation {
        var text: String? = null
    }

    private val items = items.toList()
    private val group = ButtonGroup()
    private val listeners = mutableListOf<(T) -> Unit>()
    private val buttons = this.items.map { item ->
        JToggleButton(ItemPresentation().apply { renderer(item) }.text ?: item.toString()).apply {
            addActionListener { selectedItem = item }
            group.add(this)
        }
    }
    internal val component: JPanel = object : JPanel(FlowLayout(FlowLayout.LEFT, 0, 0)) {
        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            components.forEach { it.isEnabled = enabled }
        }
    }.apply {
        isOpaque = false
        buttons.forEach { add(it) }
    }

    /** Setting it, from code or by a click, notifies the whenItemSelected listeners when it changes. */
    var selectedItem: T? = null
        set(value) {
            val index = items.indexOfFirst { it == value }
            if (index >= 0) buttons[index].isSelected = true else group.clearSelection()
            if (field == value) return
            field = value
            if (value != null) listeners.forEach { it(value) }
        }

    /** The listener stays registered for the button's whole life. */
    fun whenItemSelected(listener: (T) -> Unit): SegmentedButton<T> {
        listeners += listener
        return this
    }
}
