/*
 * The rules the features rest on: the MD5 hash, the whitespace-skipping sibling checks, and the
 * YAML-file check.
 */
package example

import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiWhiteSpace
import java.nio.file.Path
import kotlin.io.path.writeText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import unnamed.Md5Utils
import unnamed.YamlPsiChecker

class RulesTest {
    @TempDir
    lateinit var dir: Path

    private fun psi(name: String, text: String): PsiFile {
        // psi() loads the plug-in and opens project "t" before each lookup; the !! fails the test
        // if the written file cannot be found.
        loadPlugin()
        val path = dir.resolve(name).apply { writeText(text) }.toString()
        val project = ProjectManager.getInstance().openProject("t")
        return PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByPath(path)!!)!!
    }

    @Test
    fun `md5 hash is the lowercase hex digest`() {
        // This is the well-known MD5 test value for "abc": 16 bytes written as 32 lowercase hex
        // digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.hashFunction("abc"))
    }

    @Test
    fun `sibling checks skip whitespace and are false without a sibling`() {
        // In "a \n b" the top-level children without whitespace give the two elements;
        // destructuring takes only the first two.
        val (a, b) = psi("s.cs", "a \n b").children.filter { it !is PsiWhiteSpace }
        assertTrue(Md5Utils.nextSiblingMatches(a) { it.text == "b" })
        // The whitespace between a and b is skipped, so a predicate that only accepts whitespace
        // finds nothing.
        assertFalse(Md5Utils.nextSiblingMatches(a) { it is PsiWhiteSpace })
        assertTrue(Md5Utils.prevSiblingMatches(b) { it.text == "a" })
        // The predicate sees a, never b itself.
        assertFalse(Md5Utils.prevSiblingMatches(b) { it.text == "b" })
        // At either end of the file there is no sibling, so the check is false even with a
        // predicate that always accepts.
        assertFalse(Md5Utils.nextSiblingMatches(b) { true })
        assertFalse(Md5Utils.prevSiblingMatches(a) { true })
    }

    @Test
    fun `only a YAML file is a YAML file`() {
        assertTrue(YamlPsiChecker.isYamlFile(psi("a.yaml", "key: value\n")))
        // The text is the same but the extension is .cs, so the check goes by the file's kind and
        // not by its content.
        assertFalse(YamlPsiChecker.isYamlFile(psi("a.cs", "key: value\n")))
    }
}
