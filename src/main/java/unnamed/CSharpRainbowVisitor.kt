/*
 * Adds rainbow highlight info to lowercase C# identifiers, keyed by each identifier's text.
 * suitableForFile gates the visitor on a version check and the rainbow settings. visit filters
 * identifiers and passes the ones that remain to buildHighlightInfo, which wraps getInfo.
 */
package unnamed

import com.github.jalvirex.rainbow.brackets.settings.RainbowSettings
import com.intellij.codeInsight.daemon.RainbowVisitor
import com.intellij.codeInsight.daemon.impl.HighlightInfo
import com.intellij.codeInsight.daemon.impl.HighlightVisitor
import com.intellij.openapi.application.ApplicationInfo
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiWhiteSpace
import com.jetbrains.rider.languages.fileTypes.csharp.psi.CSharpReferenceName
import com.jetbrains.rider.languages.fileTypes.csharp.psi.impl.CSharpDummyDeclaration

class CSharpRainbowVisitor : RainbowVisitor() {
    override fun suitableForFile(file: PsiFile): Boolean {
        // Only a baseline version of 241 or lower can enable the visitor; any later version
        // reaches the final false.
        if (ApplicationInfo.getInstance().build.baselineVersion <= 241) {
            // A file qualifies if it, or any file in its view provider, has the language id C#.
            if (file.language.id != "C#" && "C#" !in file.viewProvider.allFiles.map { file -> file.language.id }) {
                return false
            }
            return LicenseGate.cachedValue.isReady() && RainbowSettings.settings.isEnableRainbowVariables && RainbowSettings.settings.semanticHighlightingList.contains(
                "C#"
            )
        }
        return false
    }

    override fun visit(element: PsiElement) {
        // Only identifier tokens pass, judged by the element's string form.
        if (element.toString() != "PsiElement(IDENTIFIER)") return

        if (element.text in KeywordSets.ignoredIdentifiers) return
        if (element.text in KeywordSets.ignoredNames) return
        if (element.text.first() in 'A'..'Z') return

        // Look at the first following sibling that is not whitespace
        var current: PsiElement = element
        var nextIsContextKeyword = false
        // Finds the first next sibling that is not whitespace; if there is none, the flag stays
        // false and the identifier goes on.
        while (true) {
            val next = current.nextSibling ?: break
            if (next !is PsiWhiteSpace) {
                nextIsContextKeyword = next.text in KeywordSets.contextKeywords
                break
            }
            current = next
        }
        if (nextIsContextKeyword) return

        if (Md5Utils.prevSiblingMatches(element) { it.text in KeywordSets.reservedKeywords }) return
        // Elvis binds tighter than is, so a null parent returns early; otherwise the parent's type
        // is tested.
        if (element.parent ?: return is CSharpReferenceName) return
        if (element.parent ?: return is CSharpDummyDeclaration) return

        addInfo(buildHighlightInfo(element.context, element, element))
    }

    private fun buildHighlightInfo(
        context: PsiElement?,
        element: PsiElement?,
        fixOffset: PsiElement?,
    ): HighlightInfo? {
        // The key is the hex of the text's bytes, so identical names, such as two uses of count,
        // get the same key.
        return if (element == null || fixOffset == null) {
            null
        } else getInfo(
            context, element,
            Md5Utils.toHex(element.text.toByteArray()),
            KeywordSets.highlightAttributes
        )
    }

    /**
     * Each clone is a new instance, and no state is copied.
     */
    override fun clone(): HighlightVisitor {
        return CSharpRainbowVisitor()
    }
}
