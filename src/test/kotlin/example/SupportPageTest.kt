/*
 * The support page: the status pane shows the version and the licence status, and the purchase
 * rows follow the locale.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import com.github.jalvirex.rainbow.brackets.settings.SupportInfoPanel
import java.awt.Container
import java.awt.GridBagLayout
import java.util.Locale
import javax.swing.JEditorPane
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SupportPageTest {
    /**
     * Reads the rendered text of the pane rather than its HTML source.
     */
    private fun JEditorPane.plain() = document.getText(0, document.length)

    @Test
    fun `the status pane shows the version and no licence`() {
        loadPlugin()
        val status = onEdt {
            val support = SupportInfoPanel()
            // The panel is disposed before the pane is read; the text read afterwards is the text
            // the pane held at that point.
            support.dispose()
            support.licenseInfoPane!!.plain()
        }
        val version = RainbowSettings.settings.version
        // The isNotBlank check keeps "Version " with an empty version from passing.
        assertTrue(version.isNotBlank() && "Version $version" in status, status)
        assertTrue("No licence" in status, status)
    }

    @Test
    fun `the purchase rows follow the locale`() {
        loadPlugin()
        fun shown(locale: Locale) = withLocale(locale) { onEdt {
            val support = SupportInfoPanel()
            support.dispose()
            val grid = support.panel.getComponent(0) as Container
            val layout = grid.layout as GridBagLayout
            // Finds the grid child whose subtree holds an editor pane containing the given text.
            fun row(text: String) = grid.components.first { row -> row.tree().any { it is JEditorPane && text in it.plain() } }
            val purchase = row("Purchase a licence")
            // The alternative row is the grid child placed one row below the purchase row by its
            // GridBagConstraints: for example, purchase at gridy 3 gives gridy 4.
            val alternative = grid.components.first { layout.getConstraints(it).gridy == layout.getConstraints(purchase).gridy + 1 }
            listOf(purchase, row("Get a lifetime licence"), alternative).map { it.isVisible }
        } }
        // In the US locale both purchase rows show and the alternative is hidden; in the China
        // locale it is the reverse.
        assertEquals(listOf(true, true, false), shown(Locale.US))
        assertEquals(listOf(false, false, true), shown(Locale.CHINA))
    }
}
