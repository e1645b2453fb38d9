/*
 * A JSX file opened in the host gets the banner that offers rainbow tag names, with its
 * three actions; "enable" and "no" change the settings and take the banner away.
 */
package example

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import com.intellij.ui.EditorNotificationPanel
import com.intellij.ui.HyperlinkLabel
import java.awt.Component
import java.awt.Container
import java.nio.file.Path
import javax.swing.JFrame
import kotlin.io.path.writeText
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class JsxBannerTest {
    @TempDir
    lateinit var dir: Path
    /**
     * Every frame that open() creates is kept here, so tearDown disposes each one even when the
     * test fails.
     */
    private val frames = ArrayList<JFrame>()
    private val settings get() = RainbowSettings.settings

    @BeforeEach
    fun setUp() {
        loadPlugin()
        // Both flags start false, so the assertTrue checks after a click can only pass if the
        // click set them.
        settings.rainbowifyTagNameInXML = false
        settings.suppressXMLCheck = false
    }

    @AfterEach
    fun tearDown() = frames.forEach(JFrame::dispose)

    /**
     * Lists the frame's component tree depth first, parents before their children.
     */
    private fun all(c: Component): List<Component> = listOf(c) + ((c as? Container)?.components?.flatMap(::all) ?: emptyList())

    /**
     * The same JSX snippet is written whatever the name. Because "c.js" gets no banner with this
     * same text, the extension is what decides whether a banner appears.
     */
    private fun open(name: String): JFrame =
        Host.openFile(dir.resolve(name).apply { writeText("const a = <div/>;\n") }.toString()).also { frames += it }

    /**
     * Returns every notification panel in the frame, so an empty list means the banner is gone.
     */
    private fun banners(frame: JFrame) = all(frame.contentPane).filterIsInstance<EditorNotificationPanel>()

    private fun click(frame: JFrame, key: String) =
        all(banners(frame).single()).filterIsInstance<HyperlinkLabel>().single { it.text == MessageBundle.message(key) }.doClick()

    @Test
    fun `a JSX file gets the banner, and enable turns tag names on and removes it`() {
        val frame = open("a.jsx")
        val banner = banners(frame).single()
        assertEquals(MessageBundle.message("banner.jsx"), banner.text)
        // The three links must appear in this order: enable, screenshot, no.
        assertEquals(
            listOf("banner.enable", "banner.screenshot", "banner.no").map { MessageBundle.message(it) },
            all(banner).filterIsInstance<HyperlinkLabel>().map { it.text },
        )
        click(frame, "banner.enable")
        assertTrue(settings.rainbowifyTagNameInXML)
        // Clicking "enable" removes the banner from the open frame without reopening the file.
        assertEquals(emptyList<EditorNotificationPanel>(), banners(frame))
    }

    @Test
    fun `no suppresses the check and removes the banner`() {
        val frame = open("b.jsx")
        click(frame, "banner.no")
        assertTrue(settings.suppressXMLCheck)
        assertEquals(emptyList<EditorNotificationPanel>(), banners(frame))
    }

    @Test
    fun `a plain JS file gets no banner`() {
        // The same content with a .js name must produce no banner.
        assertEquals(emptyList<EditorNotificationPanel>(), banners(open("c.js")))
    }
}
