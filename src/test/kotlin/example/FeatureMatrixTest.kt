/*
 * The feature matrix dialog, built without being shown: the features table, the sponsor's
 * thank-you banner, and the preview a clicked feature link shows.
 */
package example

import com.github.jalvirex.rainbow.brackets.MessageBundle
import java.awt.Component
import java.awt.Container
import javax.swing.JEditorPane
import javax.swing.JLabel
import javax.swing.event.HyperlinkEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import unnamed.FeatureMatrixDialog

class FeatureMatrixTest {
    /**
     * Lists a component and all of its descendants, parents before their children. Unlike tree(),
     * it reads children without taking the tree lock.
     */
    private fun all(c: Component): List<Component> = listOf(c) + ((c as? Container)?.components?.flatMap(::all) ?: emptyList())

    /**
     * single() fails the test if the dialog holds no editor pane or more than one.
     */
    private fun pane(dialog: FeatureMatrixDialog) = all(dialog.contentPane).filterIsInstance<JEditorPane>().single()

    /**
     * Reads the rendered document text rather than the HTML source and collapses each run of
     * whitespace to one space, so adjacent table cells read as "Feature Free Paid ...".
     */
    private fun shownText(dialog: FeatureMatrixDialog) =
        pane(dialog).document.let { it.getText(0, it.length) }.replace(Regex("\\s+"), " ")

    @Test
    fun `the pane holds the features table, and only the sponsor dialog thanks`() {
        loadPlugin()
        // The thanks message is built with empty arguments and stripped of its tags, which leaves
        // only its fixed wording to search for in the rendered text.
        val thanks = MessageBundle.message("unlock.thanks", "", "").replace(Regex("<[^>]+>"), "")
        // The true argument builds the sponsor variant; the no-argument constructor at the plain
        // dialog builds the plain one.
        val sponsor = FeatureMatrixDialog(true)
        // Here the check is against the HTML source, because the rendered text holds no tags.
        assertTrue("<table" in pane(sponsor).text)
        assertTrue("Feature Free Paid Rainbow round, squiggly, square and angle brackets" in shownText(sponsor), shownText(sponsor))
        assertTrue(thanks in shownText(sponsor), shownText(sponsor))
        val plain = FeatureMatrixDialog()
        assertTrue("Indent guides: focus mode" in shownText(plain))
        assertTrue(thanks !in shownText(plain))
    }

    @Test
    fun `a clicked preview link shows its image on the left`() {
        loadPlugin()
        val dialog = FeatureMatrixDialog()
        val pane = pane(dialog)
        val preview = all(dialog.contentPane).filterIsInstance<JLabel>().single { it.text == "Click to preview" }
        // The event carries a null URL and puts the resource path in its description. The dialog
        // is never shown, so each listener is called directly.
        val event = HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, "/preview/indent.guide.focus.jpg")
        pane.hyperlinkListeners.forEach { it.hyperlinkUpdate(event) }
        // The "Click to preview" placeholder text is cleared, and the image is shown 600 pixels
        // wide.
        assertNull(preview.text)
        assertEquals(600, preview.icon.iconWidth)
    }
}
