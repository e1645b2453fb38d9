// Stand-in for the IntelliJ-platform IDE: live boolean conditions for enabledIf/visibleIf.
package com.intellij.ui.layout

import javax.swing.AbstractButton

abstract class ComponentPredicate : () -> Boolean {
    abstract fun addListener(listener: (Boolean) -> Unit)

    companion object {
        fun fromValue(value: Boolean): ComponentPredicate = object : ComponentPredicate() {
            override fun invoke() = value
            override fun addListener(listener: (Boolean) -> Unit) {}
        }
    }
}

val AbstractButton.selected: ComponentPredicate
    get() = object : ComponentPredicate() {
        override fun invoke() = isSelected
        override fun addListener(listener: (Boolean) -> Unit) = addItemListener { listener(isSelected) }
    }

infix fun ComponentPredicate.and(other: ComponentPredicate): ComponentPredicate = object : ComponentPredicate() {
    override fun invoke() = this@and() && other()
    override fun addListener(listener: (Boolean) -> Unit) {
        val onChange = { _: Boolean -> listener(invoke()) }
        this@and.addListener(onChange)
        other.addListener(onChange)
    }
}
