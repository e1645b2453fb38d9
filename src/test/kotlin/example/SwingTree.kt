/*
 * Reaching the settings controls as a user sees them: the settings page as the host builds it,
 * controls by their text, and a default locale for a block.
 */
package example

import com.intellij.openapi.options.Configurable
import java.awt.Component
import java.awt.Container
import java.util.Locale
import javax.swing.JCheckBox
import javax.swing.JScrollPane
import javax.swing.JToggleButton
import javax.swing.SwingUtilities

/** A test locale (test resources) whose option labels differ from the stored ids. */
val ESPERANTO: Locale = Locale.forLanguageTag("eo")

/** Children are read under the tree lock: the event thread adds an HTML pane's tag views later. */
fun Component.tree(): Sequence<Component> = sequence {
    yield(this@tree)
    if (this@tree is Container) synchronized(treeLock) { components }.forEach { yieldAll(it.tree()) }
}

inline fun <reified T : Component> Component.find(crossinline test: (T) -> Boolean): T =
    tree().filterIsInstance<T>().first { test(it) }

fun Component.checkBox(text: String): JCheckBox = find { it.text == text }

/** A segment of a chooser (SegmentedButton), by its label. */
fun Component.segment(text: String): JToggleButton = find { it.javaClass == JToggleButton::class.java && it.text == text }

/** The configurable and the panels of its page, as the host builds them. */
fun settingsPage(): Pair<Configurable, List<Component>> {
    loadPlugin()
    val configurable = Host.configurables.single()
    val page = (configurable.createComponent() as JScrollPane).viewport.view as Container
    return configurable to page.components.toList()
}

fun <T> withLocale(locale: Locale, block: () -> T): T {
    val saved = Locale.getDefault()
    Locale.setDefault(locale)
    try {
        return block()
    } finally {
        Locale.setDefault(saved)
    }
}

/** Runs [block] on the event thread, where a panel's own later updates run too, so none meets it. */
fun <T> onEdt(block: () -> T): T {
    var result: Result<T>? = null
    SwingUtilities.invokeAndWait { result = runCatching(block) }
    return result!!.getOrThrow()
}
