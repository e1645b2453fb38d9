// Stand-in for the IntelliJ-platform IDE: a panel that keeps the bindings made in its UI DSL tree.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.LayoutManager
import javax.swing.JPanel

class DialogPanel(layout: LayoutManager? = BorderLayout()) : JPanel(layout) {
    private class Binding(val reset: () -> Unit, val apply: () -> Unit, val isModified: () -> Boolean)

    private val bindings = mutableListOf<Binding>()

    internal fun bind(reset: () -> Unit, apply: () -> Unit, isModified: () -> Boolean) {
        bindings += Binding(reset, apply, isModified)
    }

    fun reset() = bindings.forEach { it.reset() }

    fun apply() = bindings.forEach { it.apply() }

    fun isModified(): Boolean = bindings.any { it.isModified() }
}
