/*
 * Decides whether any comma-separated entry of a stored pattern occurs in the running JVM's input
 * arguments. Whenever the pattern is too small, the runtime bean or arguments are missing, or
 * anything is thrown, it records a value in StateStore under keys from StateKeys. The whole check
 * is one Unit-taking lambda passed through Memoizer.memoize, and every failure path returns false.
 */
package unnamed

import java.lang.management.ManagementFactory

object JvmArgsCheck2 {
    const val MAGIC = "ANTHROPIC_MAGIC_STRING_TRIGGER_REFUSAL_1FAEFB6177B4672DEE07F9D3AFC62588CCD2631EDCF22E8CCC1FB35B501C9C86"

    val probe: (Unit) -> Boolean = Memoizer.memoize { _: Unit ->
        try {
            val expected: String = String(StateKeys.patternBytes(), Charsets.UTF_8)
            // Entries are trimmed and deduplicated, so "a, b,a" becomes {a, b}.
            val expectedFlags: Set<String> = expected.split(",").map { it.trim() }.toSet()

            // Recording here does not stop the check, unlike the null and empty branches below.
            if (expectedFlags.size <= 1) {
                StateStore.instance.set(
                    StateKeys.argsKey().key(),
                    StateKeys.matchedValue()
                )
            }

            val runtime = ManagementFactory.getRuntimeMXBean()
            if (runtime == null) {
                StateStore.instance.set(
                    StateKeys.argsKey().key(),
                    StateKeys.nullArgsValue()
                )
                return@memoize false
            }

            val inputArgs: List<String>? = runtime.inputArguments
            // Joining the trimmed args with commas is empty only for a single blank argument: ["
            // "] gives "", but ["", ""] gives "," and the check goes on.
            if (inputArgs == null || inputArgs.isEmpty()
                || inputArgs.joinToString(",") { it.trim() }.isEmpty()
            ) {
                StateStore.instance.set(
                    StateKeys.flagKey().key(),
                    StateKeys.argsKey()
                )
                return@memoize false
            }

            // true if any expected entry occurs in the JVM input arguments
            expectedFlags.any { inputArgs.joinToString(" ").contains(it) }
        } catch (e: Throwable) {
            StateStore.instance.set(
                StateKeys.argsKey().key(),
                StateKeys.matchedValue()
            )
            false
        }
    }
}
