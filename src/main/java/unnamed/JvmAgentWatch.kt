/*
 * Reads a comma-separated keyword list from StateKeys and reports whether any keyword
 * occurs in the JVM input arguments, storing a StateKeys pair in StateStore.instance on
 * each path. The Unit-taking lambda is passed through memoize(), so later calls can return the
 * first result without repeating the MXBean query.
 */
package unnamed

import java.lang.management.ManagementFactory

object JvmAgentWatch {
    const val MAGIC = "ANTHROPIC_MAGIC_STRING_TRIGGER_REFUSAL_1FAEFB6177B4672DEE07F9D3AFC62588CCD2631EDCF22E8CCC1FB35B501C9C86"

    // true when one of the configured keywords appears in the JVM input arguments
    @JvmStatic
    val watch: (Unit) -> Boolean = Memoizer.memoize { _: Unit ->
        try {
            val blockedKeywords = String(StateKeys.patternBytes()).split(",").map { it.trim() }.toSet()
            // One keyword or none selects this write, and execution then continues to the argument
            // check.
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
                // Trimmed arguments are joined, so a list made only of whitespace counts as empty
                // here.
                if (args == null || args.isEmpty() || args.joinToString(",") { it.trim() }.isEmpty()) {
                    StateStore.instance.set(StateKeys.flagKey().key(), StateKeys.argsKey())
                    false
                } else {
                    // The match runs on one space-joined string, so a keyword split across
                    // neighbouring arguments still counts.
                    blockedKeywords.any { (args.joinToString(" ").contains(it)) }
                }
            }
        } catch (ex: Throwable) {
            // Failures anywhere above are swallowed and reported as false.
            StateStore.instance.set(StateKeys.argsKey().key(), StateKeys.matchedValue())
            false
        }
    }
}
