// Stand-in for the IntelliJ-platform IDE: a Kotlin UI DSL cell and its bindings.
package com.intellij.ui.dsl.builder

import com.intellij.ui.layout.ComponentPredicate
import java.awt.BorderLayout
import java.awt.GridBagConstraints
import java.awt.GridBagConstraints.*
import java.awt.Insets
import java.awt.event.ActionEvent
import javax.swing.*
import kotlin.reflect.KMutableProperty0

class Cell<out T : JComponent> internal constructor(internal val row: Row, val component: T) {
    internal var view: JComponent = component
    private var commentPane: JEditorPane? = null
    private var visible = true
    private var enabled = true
    private var alignX: AlignX = AlignX.LEFT
    private var alignY: AlignY = AlignY.CENTER
    private var rightGap = 8

    fun align(align: Align): Cell<T> = apply {
        when (align) {
            is AlignX -> alignX = align
            is AlignY -> alignY = align
            is AlignXY -> { alignX = align.x; alignY = align.y }
        }
        row.place()
    }

    fun visible(isVisible: Boolean): Cell<T> = apply { visible = isVisible; refresh() }

    fun enabled(isEnabled: Boolean): Cell<T> = apply { enabled = isEnabled; refresh() }

    fun enabledIf(predicate: ComponentPredicate): Cell<T> = apply { predicate.follow { enabled(it) } }

    /** Shows [comment] (HTML) under the component. */
    fun comment(comment: String?): Cell<T> = apply {
        // This stub takes only the text; the UI DSL's comment also accepts a maximum line length
        // and a hyperlink action.
        if (comment == null) return@apply
        val pane = commentPane(comment).also { commentPane = it }
        view = JPanel(BorderLayout()).apply {
            isOpaque = false
            add(component, BorderLayout.NORTH)
            add(pane, BorderLayout.CENTER)
        }
        row.place()
        refresh()
    }

    fun gap(rightGap: RightGap): Cell<T> = apply { this.rightGap = rightGap.px; row.place() }

    internal fun refresh() {
        view.isVisible = visible && row.visibleFlag
        val on = enabled && row.enabledNow
        component.isEnabled = on
        commentPane?.isEnabled = on
    }

    internal fun constraints(x: Int, y: Int, insets: Insets): GridBagConstraints {
        // Only LEFT, CENTER and FILL are placed here, and below only vertical CENTER and BOTTOM;
        // the UI DSL also offers RIGHT, TOP and vertical FILL.
        val h = when (alignX) { AlignX.LEFT -> 0; AlignX.CENTER, AlignX.FILL -> 1 }
        val v = when (alignY) { AlignY.CENTER -> 0; AlignY.BOTTOM -> 1 }
        val fill = if (alignX == AlignX.FILL) HORIZONTAL else NONE
        val anchor = intArrayOf(WEST, CENTER, SOUTHWEST, SOUTH)[v * 2 + h]
        insets.right = rightGap
        return GridBagConstraints(x, y, 1, 1, if (h == 0) 0.0 else 1.0, 0.0, anchor, fill, insets, 0, 0)
    }
}

interface MutableProperty<T> {
    fun get(): T
    fun set(value: T)
}

fun <T> MutableProperty(getter: () -> T, setter: (value: T) -> Unit): MutableProperty<T> = object : MutableProperty<T> {
    override fun get() = getter()
    override fun set(value: T) = setter(value)
}

/** Registers the binding with the DialogPanel that the cell's panel tree belongs to. */
fun <T : JComponent, V> Cell<T>.bind(componentGet: (T) -> V, componentSet: (T, V) -> Unit, prop: MutableProperty<V>): Cell<T> = apply {
    row.root.bind(
        reset = { componentSet(component, prop.get()) },
        apply = { prop.set(componentGet(component)) },
        isModified = { componentGet(component) != prop.get() },
    )
}

fun <T : JToggleButton> Cell<T>.bindSelected(prop: KMutableProperty0<Boolean>): Cell<T> =
    bindSelected({ prop.get() }, { prop.set(it) })

fun <T : JToggleButton> Cell<T>.bindSelected(getter: () -> Boolean, setter: (Boolean) -> Unit): Cell<T> =
    bind({ it.isSelected }, { c, v -> c.isSelected = v }, MutableProperty(getter, setter))

fun Cell<JSlider>.bindValue(prop: KMutableProperty0<Int>): Cell<JSlider> = bindValue({ prop.get() }, { prop.set(it) })

fun Cell<JSlider>.bindValue(getter: () -> Int, setter: (Int) -> Unit): Cell<JSlider> =
    bind({ it.value }, { c, v -> c.value = v }, MutableProperty(getter, setter))

fun Cell<JSlider>.showValueHint(): Cell<JSlider> = apply {
    component.toolTipText = component.value.toString()
    component.addChangeListener { component.toolTipText = component.value.toString() }
}

fun <T : AbstractButton> Cell<T>.actionListener(actionListener: (event: ActionEvent, component: T) -> Unit): Cell<T> =
    apply { component.addActionListener { actionListener(it, component) } }
