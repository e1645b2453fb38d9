/*
 * What the tests share: the plug-in loaded as the example host loads it, and a closer for the
 * dialogs that a feature opens.
 */
package example

import java.awt.Window
import javax.swing.JDialog
import javax.swing.Timer

/**
 * Loads the plug-in from its plugin.xml, once a JVM, as the example host does.
 */
fun loadPlugin() = check(Host.loaded)

/**
 * Runs [block] while closing, without OK, every dialog that it shows; returns their titles.
 */
fun closingDialogs(block: () -> Unit): List<String> {
    val closed = ArrayList<String>()
    val timer = Timer(100) {
        Window.getWindows().filterIsInstance<JDialog>().filter { it.isShowing }.forEach {
            closed += it.title
            it.dispose()
        }
    }
    timer.start()
    try {
        block()
    } finally {
        timer.stop()
    }
    return closed
}
