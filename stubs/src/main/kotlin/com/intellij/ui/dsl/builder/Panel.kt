// Stand-in for the IntelliJ-platform IDE: Kotlin UI DSL panels and rows laid out as nested GridBag JPanels.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.HyperlinkLabel
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.util.ui.HTMLEditorKitBuilder
import java.awt.BorderLayout
import java.awt.Color
import java.awt.Desktop
import java.awt.GridBagConstraints
import java.awt.GridBagConstraints.*
import java.awt.GridBagLayout
import java.awt.Insets
import java.awt.event.ActionEvent
import java.net.URI
import javax.swing.*
import javax.swing.event.HyperlinkEvent

private const val INDENT = 20

fun panel(init: Panel.() -> Unit): DialogPanel {
    val dialogPanel = DialogPanel()
    val grid = JPanel(GridBagLayout())
    dialogPanel.add(grid, BorderLayout.NORTH)
    Panel(dialogPanel, grid, null).init()
    dialogPanel.reset()
    return dialogPanel
}

class Panel internal constructor(internal val root: DialogPanel, internal val component: JPanel, internal val owner: Row?) {
    internal val rows = mutableListOf<Row>()
    private var indentLevel = 0

    init {
        component.isOpaque = false
    }

    fun row(label: String? = null, init: Row.() -> Unit): Row =
        Row(this, label?.let(::JLabel), indentLevel).also { rows += it; it.init() }

    fun group(title: String? = null, init: Panel.() -> Unit): Row = row {
        // The group is shown in a titled border here, while IntelliJ's group shows a title
        // separator above its rows.
        panel(init).component.border = BorderFactory.createTitledBorder(title)
        cells.last().align(AlignX.FILL)
    }

    fun panel(init: Panel.() -> Unit): Panel {
        lateinit var sub: Panel
        row { sub = panel(init) }
        return sub
    }

    fun indent(init: Panel.() -> Unit): RowsRange {
        val from = rows.size
        indentLevel++
        init()
        indentLevel--
        return RowsRange(rows.drop(from))
    }
}

class Row internal constructor(private val parent: Panel, private val label: JLabel?, private val indent: Int) {
    private val y = parent.rows.size
    internal val cells = mutableListOf<Cell<*>>()
    private val panels = mutableListOf<Panel>()
    private val rowPanel = JPanel(GridBagLayout()).apply { isOpaque = false }
    private val placed = mutableListOf<JComponent>()
    private var layout = RowLayout.LABEL_ALIGNED
    private var top = 0
    private var bottom = 0
    internal var visibleFlag = true
    private var enabledFlag = true
    internal val root: DialogPanel get() = parent.root
    internal val enabledNow: Boolean get() = enabledFlag && (parent.owner?.enabledNow ?: true)

    init {
        place()
    }

    fun <T : JComponent> cell(component: T): Cell<T> = Cell(this, component).also {
        cells += it
        place()
        it.refresh()
    }

    fun checkBox(text: String): Cell<JCheckBox> = cell(JCheckBox(text))

    fun label(text: String): Cell<JLabel> = cell(JLabel(text))

    fun comment(comment: String): Cell<JEditorPane> = cell(commentPane(comment))

    fun browserLink(text: String, url: String): Cell<HyperlinkLabel> =
        cell(HyperlinkLabel(text).apply { addHyperlinkListener { browse(url) } })

    fun button(text: String, actionListener: (event: ActionEvent) -> Unit): Cell<JButton> =
        cell(JButton(text).apply { addActionListener { actionListener(it) } })

    fun slider(min: Int, max: Int, minorTickSpacing: Int, majorTickSpacing: Int): Cell<JSlider> = cell(JSlider(min, max).apply {
        this.minorTickSpacing = minorTickSpacing
        this.majorTickSpacing = majorTickSpacing
        paintTicks = true
        paintLabels = true
    })

    fun <T> segmentedButton(items: Collection<T>, renderer: SegmentedButton.ItemPresentation.(T) -> Unit): SegmentedButton<T> =
        SegmentedButton(items, renderer).also { cell(it.component) }

    fun panel(init: Panel.() -> Unit): Panel {
        val sub = Panel(root, JPanel(GridBagLayout()), this)
        panels += sub
        cell(sub.component)
        sub.init()
        return sub
    }

    fun visible(isVisible: Boolean): Row = apply { visibleFlag = isVisible; refresh() }

    fun visibleIf(predicate: ComponentPredicate): Row = apply { predicate.follow { visible(it) } }

    fun enabled(isEnabled: Boolean): Row = apply { enabledFlag = isEnabled; refresh() }

    fun topGap(topGap: TopGap): Row = apply { top = topGap.px; place() }

    fun bottomGap(bottomGap: BottomGap): Row = apply { bottom = bottomGap.px; place() }

    fun layout(rowLayout: RowLayout): Row = apply { layout = rowLayout; place() }

    private fun refresh() {
        label?.isVisible = visibleFlag
        label?.isEnabled = enabledNow
        rowPanel.isVisible = visibleFlag
        cells.forEach { it.refresh() }
        panels.forEach { sub -> sub.rows.forEach { it.refresh() } }
    }

    /** Puts the label and cells into the parent grid: PARENT_GRID cells go into its columns, others into one row panel. */
    internal fun place() {
        val host = parent.component
        placed.forEach(host::remove)
        placed.clear()
        rowPanel.removeAll()
        var x = 0
        fun insets() = Insets(top, if (x == 0) INDENT * indent else 0, bottom, 0)
        fun put(c: JComponent, gbc: GridBagConstraints) = host.add(c, gbc).also { placed += c }
        if (label != null) {
            put(label, GridBagConstraints(x, y, 1, 1, 0.0, 0.0, WEST, NONE, insets().apply { right = 8 }, 0, 0))
            x++
        }
        if (layout == RowLayout.PARENT_GRID) {
            cells.forEach { put(it.view, it.constraints(x, y, insets())); x++ }
        } else {
            var cx = 0
            cells.forEach { rowPanel.add(it.view, it.constraints(cx++, 0, Insets(0, 0, 0, 0))) }
            rowPanel.add(Box.createHorizontalGlue(), GridBagConstraints().apply { gridx = cx; weightx = 1e-4 })
            put(rowPanel, GridBagConstraints(x, y, REMAINDER, 1, 1.0, 0.0, WEST, HORIZONTAL, insets(), 0, 0))
        }
        host.revalidate()
    }
}

class RowsRange internal constructor(private val rows: List<Row>) {
    fun enabled(isEnabled: Boolean): RowsRange = apply { rows.forEach { it.enabled(isEnabled) } }

    fun enabledIf(predicate: ComponentPredicate): RowsRange = apply { predicate.follow { enabled(it) } }
}

internal fun ComponentPredicate.follow(set: (Boolean) -> Unit) {
    set(invoke())
    addListener(set)
}

internal fun commentPane(text: String): JEditorPane = JEditorPane().apply {
    editorKit = HTMLEditorKitBuilder.simple()
    isEditable = false
    isOpaque = false
    border = null
    putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true)
    foreground = UIManager.getColor("Label.disabledForeground") ?: Color.GRAY
    this.text = if (text.startsWith("<html>", ignoreCase = true)) text else "<html>$text</html>"
    addHyperlinkListener { e ->
        if (e.eventType == HyperlinkEvent.EventType.ACTIVATED) browse(e.url?.toString() ?: e.description)
    }
}

internal fun browse(url: String) {
    if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) return
    runCatching { Desktop.getDesktop().browse(URI(url)) }
}
