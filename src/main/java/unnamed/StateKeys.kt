/*
 * The keys and values the JVM-argument checks record. The keyword bytes are hidden in the product
 * and are not in this copy: patternBytes() stays empty here.
 */
package unnamed

object StateKeys {
    private val argsKey = CheckScore("args", 1)
    private val matchedValue = CheckScore("matched", 2)
    private val nullArgsValue = CheckScore("nullArgs", 3)
    private val flagKey = CheckScore("flag", 4)

    @JvmStatic
    fun patternBytes(): ByteArray = ByteArray(0)

    @JvmStatic
    fun argsKey(): CheckScore = argsKey

    @JvmStatic
    fun matchedValue(): CheckScore = matchedValue

    @JvmStatic
    fun nullArgsValue(): CheckScore = nullArgsValue

    @JvmStatic
    fun flagKey(): CheckScore = flagKey
}
