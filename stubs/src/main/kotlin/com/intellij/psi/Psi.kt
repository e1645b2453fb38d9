// Stand-in for the IntelliJ-platform IDE: PSI files, and the manager that makes a plain PSI for a
// file, its language taken from the file's extension.
package com.intellij.psi

import com.intellij.lang.Language
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.impl.PlainPsiFile
import org.jetbrains.yaml.psi.impl.YAMLFileImpl
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

interface PsiWhiteSpace : PsiElement

interface PsiFile : PsiElement {
    val name: String
    val viewProvider: FileViewProvider
}

interface FileViewProvider {
    val allFiles: List<PsiFile>
}

class PsiManager private constructor() {
    fun findFile(file: VirtualFile): PsiFile? {
        val text = try {
            file.contentsToByteArray().toString(Charsets.UTF_8)
        } catch (e: IOException) {
            return null
        }
        val language = Language.findLanguageByID(LANGUAGES[file.extension?.lowercase()] ?: "TEXT")!!
        // Each call makes a new PSI file; the IDE's PsiManager returns the same cached one for an
        // unchanged file.
        return if (language.id == "yaml") YAMLFileImpl(file, language, text) else PlainPsiFile(file, language, text)
    }

    companion object {
        private val LANGUAGES = mapOf(
            "cs" to "C#", "js" to "JavaScript", "jsx" to "JavaScript", "ts" to "TypeScript", "tsx" to "TypeScript",
            "yaml" to "yaml", "yml" to "yaml",
        )
        private val managers = ConcurrentHashMap<Project, PsiManager>()

        @JvmStatic
        fun getInstance(project: Project): PsiManager = managers.computeIfAbsent(project) { PsiManager() }
    }
}
