// Stand-in for the YAML plug-in: the plain PSI of a .yaml/.yml file.
package org.jetbrains.yaml.psi.impl

import com.intellij.lang.Language
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.impl.PlainPsiFile
import org.jetbrains.yaml.psi.YAMLFile

class YAMLFileImpl(virtualFile: VirtualFile?, language: Language, text: String) : PlainPsiFile(virtualFile, language, text), YAMLFile
