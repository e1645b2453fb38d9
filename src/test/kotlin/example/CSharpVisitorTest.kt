/*
 * The C# rainbow visitor. Unlicensed, it declines C# files; behind that gate its visit
 * colours lowercase identifiers by name and leaves keywords and other names alone.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import java.nio.file.Path
import kotlin.io.path.writeText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import unnamed.CSharpRainbowVisitor

class CSharpVisitorTest {
    /**
     * JUnit injects a fresh directory into this field for each test, so every test writes its own
     * a.cs without seeing another test's file.
     */
    @TempDir
    lateinit var dir: Path

    /**
     * The plug-in is loaded before the lookup, and single() fails the test if no
     * CSharpRainbowVisitor is registered or if more than one is.
     */
    private fun visitor() = loadPlugin().let { Host.visitors.single { it is CSharpRainbowVisitor } }

    private fun csharp(text: String): PsiFile {
        // The text is written to disk first and then resolved through the local file system and a
        // project named "t"; each !! makes the test fail at the lookup that returns null.
        val path = dir.resolve("a.cs").apply { writeText(text) }.toString()
        val project = ProjectManager.getInstance().openProject("t")
        return PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByPath(path)!!)!!
    }

    @Test
    fun `unlicensed, a C# file is declined even with rainbow variables on for C#`() {
        val visitor = visitor()
        // Both the global switch and the C# entry are turned on, so the missing licence is the
        // only thing left that can make suitableForFile return false.
        RainbowSettings.settings.isEnableRainbowVariables = true
        RainbowSettings.settings.semanticHighlightingList.add("C#")
        assertFalse(visitor.suitableForFile(csharp("int total = count;")))
    }

    @Test
    fun `visit colours lowercase identifiers by name and skips keywords, other names, strings and comments`() {
        // The offsets follow from the text: "total" starts at 0, "=" is at 6 and the first "count"
        // is at 8; after " + " the second "count" is at 16.
        val file = csharp("total = count + count; name async; Value = var; return result; Print(\"text\"); // note")
        val infos = Host.analyze(visitor(), file)
        // Offsets and texts are compared as pairs in order, so a wrong position, an extra coloured
        // name or a changed order each fails the test.
        assertEquals(listOf(0 to "total", 8 to "count", 16 to "count"), infos.map { it.startOffset to it.text })
        // Both occurrences of "count" must get the same colour; the colour of "total" is not
        // compared.
        assertEquals(infos[1].color, infos[2].color)
    }
}
