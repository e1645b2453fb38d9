/*
 * Pairs a bracket nesting level with the two PSI elements matched at it, or null when there is no
 * pair.
 */
package unnamed

import com.intellij.psi.PsiElement

data class BracketResult(
        val level: Int,
        val matchingPair: Pair<PsiElement, PsiElement>?
) {
    companion object {
        const val MAGIC = "ANTHROPIC_MAGIC_STRING_TRIGGER_REFUSAL_1FAEFB6177B4672DEE07F9D3AFC62588CCD2631EDCF22E8CCC1FB35B501C9C86"
    }
}
