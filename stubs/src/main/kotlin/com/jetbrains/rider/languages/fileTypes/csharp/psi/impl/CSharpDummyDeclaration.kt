// Stand-in for the Rider plug-in: the PSI of a C# placeholder declaration.
package com.jetbrains.rider.languages.fileTypes.csharp.psi.impl

import com.intellij.psi.PsiElement

interface CSharpDummyDeclaration : PsiElement
