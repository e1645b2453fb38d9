/*
 * Wraps a function so that each argument is computed once and its result is cached.
 */
package unnamed

object Memoizer {
    @JvmStatic
    fun <A, R> memoize(function: (A) -> R): (A) -> R {
        val cache = HashMap<A, R>()
        return { argument -> synchronized(cache) { cache.getOrPut(argument) { function(argument) } } }
    }

    /**
     * The same for a function of Unit, so a lambda that names no parameter can be passed.
     */
    @JvmStatic
    @JvmName("memoizeUnit")
    fun <R> memoize(function: (Unit) -> R): (Unit) -> R = memoize<Unit, R>(function)
}
