// Stand-in for the YAML plug-in: a YAML file's PSI.
package org.jetbrains.yaml.psi

import com.intellij.psi.PsiFile

interface YAMLFile : PsiFile
