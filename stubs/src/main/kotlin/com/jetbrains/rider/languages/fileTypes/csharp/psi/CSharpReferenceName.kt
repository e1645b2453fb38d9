// Stand-in for the Rider plug-in: the PSI of a C# reference name.
package com.jetbrains.rider.languages.fileTypes.csharp.psi

import com.intellij.psi.PsiElement

interface CSharpReferenceName : PsiElement
