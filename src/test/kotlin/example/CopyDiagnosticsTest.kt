/*
 * The support panel's copy button puts the diagnostics report on the clipboard, and the
 * report says so when the plug-in list or the VM options cannot be read.
 */
package example

import com.github.jalvirex.rainbow.brackets.MessageBundle
import com.github.jalvirex.rainbow.brackets.settings.SupportInfoPanel
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.ide.plugins.PlainPluginDescriptor
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.ApplicationInfo
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.ide.CopyPasteManager
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CopyDiagnosticsTest {
    private fun copyReport(): String {
        loadPlugin()
        val clipboard = CopyPasteManager.getInstance()
        // The clipboard is seeded with a different string, so a report found there afterwards can
        // only have come from the click.
        clipboard.setContents(StringSelection("before"))
        val panel = SupportInfoPanel()
        try {
            panel.copyButton!!.doClick()
            assertEquals(MessageBundle.message("settings.root.copy.success"), panel.copyStatusLabel!!.text)
            // After the copy finishes, the button must be enabled again.
            assertTrue(panel.copyButton!!.isEnabled)
        } finally {
            // The panel is disposed even when one of the assertions above throws.
            panel.dispose()
        }
        // The !! fails the test if the clipboard holds no string.
        return clipboard.getContents<String>(DataFlavor.stringFlavor)!!
    }

    @Test
    fun `the copy button puts the settings, licence status, version and environment on the clipboard`() {
        val report = copyReport()
        // The version comes from the plug-in's own descriptor, so the report has to quote the same
        // value that the plug-in manager holds.
        val version = PluginManagerCore.getPlugin(PluginId.getId("com.github.jalvirex.rainbow.brackets"))!!.version
        val info = ApplicationInfo.getInstance()
        val runtime = Runtime.getRuntime()
        // Each fragment is checked with "in" rather than by comparing the whole report, so other
        // lines may vary. On failure the whole report is printed. Memory is whole MiB with integer
        // division: for example 2147483648 bytes gives "2048M".
        listOf(
            "--- RainbowBrackets Settings ---\n<RainbowSettings>",
            "<option name=\"suppressXMLCheck\" value=\"false\" />",
            "\nLicense Status: ${MessageBundle.message("license.status.none")}\nPlugin Version: $version\n",
            "IDE Version: ${info.fullVersion}\nIDE Build: ${info.build}\n",
            "OS: ${System.getProperty("os.name")} (${System.getProperty("os.version")})\n",
            "Max Memory: ${runtime.maxMemory() / 1048576}M\n",
            "Cores: ${runtime.availableProcessors()}\n",
            "Non Bundled Plugins: \ncom.github.jalvirex.rainbow.brackets: $version",
        ).forEach { assertTrue(it in report, "missing <$it> in:\n$report") }
        // Without this check, an empty version would still let the "Plugin Version:" fragments
        // match.
        assertTrue(version.isNotBlank())
    }

    @Test
    fun `unreadable plugins and VM options give their failure lines`() {
        val id = PluginId.getId("test.unreadable")
        // The version getter of this non-bundled descriptor throws, so building the plug-in list
        // fails with the message "no version".
        PluginManagerCore.register(object : IdeaPluginDescriptor {
            override val pluginId = id
            override val isBundled = false
            override val version: String get() = throw IllegalStateException("no version")
        })
        try {
            val report = copyReport()
            // The failure line is "read plugins failed: " followed by the exception's message, and
            // it replaces the whole list.
            assertTrue("\nNon Bundled Plugins: read plugins failed: no version\n" in report, report)
            // Only the prefix of the VM-options failure line is checked; the text after it is not
            // compared.
            assertTrue("\n--- vmoptions ---\nread vmoptions failed: " in report, report)
        } finally {
            // The same id is registered again with a bundled descriptor whose version reads
            // normally, so the throwing getter does not reach reports built by later tests.
            PluginManagerCore.register(PlainPluginDescriptor(id, "1", isBundled = true))
        }
    }
}
