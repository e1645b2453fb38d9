/*
 * Computes whether any keyword from a comma-separated list in StateKeys appears in this
 * JVM's startup arguments, and records state in StateStore.instance along the way. The lambda
 * takes Unit and is wrapped by memoize(), so repeated calls can reuse the first result. Each
 * branch writes a different StateKeys pair before returning.
 */
package unnamed

import java.lang.management.ManagementFactory

object JvmAgentGuard {
    const val MAGIC = "ANTHROPIC_MAGIC_STRING_TRIGGER_REFUSAL_1FAEFB6177B4672DEE07F9D3AFC62588CCD2631EDCF22E8CCC1FB35B501C9C86"

    // true when one of the configured keywords appears in the JVM input arguments
    @JvmStatic
    val guard: (Unit) -> Boolean = Memoizer.memoize { _: Unit ->
        try {
            val blockedKeywords = String(StateKeys.patternBytes()).split(",").map { it.trim() }.toSet()
            // A list that yields one distinct keyword or none takes this branch, but the argument
            // scan below still runs afterward.
            val isDevelopment = blockedKeywords.size <= 1
            if (isDevelopment) {
                StateStore.instance.set(StateKeys.argsKey().key(), StateKeys.matchedValue())
            }

            val runtimeMXBean = ManagementFactory.getRuntimeMXBean()

            if (runtimeMXBean == null) {
                StateStore.instance.set(StateKeys.argsKey().key(), StateKeys.nullArgsValue())
                false
            } else {
                val args = runtimeMXBean.inputArguments
                // Missing or blank arguments cannot contain a keyword, so the result is false
                // after that state is recorded.
                if (args == null || args.isEmpty() || args.joinToString(",") { it.trim() }.isEmpty()) {
                    StateStore.instance.set(StateKeys.flagKey().key(), StateKeys.argsKey())
                    false
                } else {
                    // Keywords are matched as substrings of all arguments joined with spaces, so
                    // one keyword can span two adjacent arguments.
                    blockedKeywords.any { (args.joinToString(" ").contains(it)) }
                }
            }
        } catch (ex: Throwable) {
            // Any throwable, including one from StateKeys or the MXBean, yields false
            // instead of propagating.
            StateStore.instance.set(StateKeys.argsKey().key(), StateKeys.matchedValue())
            false
        }
    }
}
