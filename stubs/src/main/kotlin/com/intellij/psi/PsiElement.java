// Stand-in for the IntelliJ-platform IDE: a PSI element. In Java as in the IDE, so that Kotlin
// callers see its getters with the same platform (unchecked) nullability.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;

public interface PsiElement {
    String getText();

    Language getLanguage();

    PsiElement getParent();

    default PsiElement getContext() {
        return getParent();
    }

    PsiElement getNextSibling();

    PsiElement getPrevSibling();

    PsiElement[] getChildren();

    TextRange getTextRange();
}
