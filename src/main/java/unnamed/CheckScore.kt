/*
 * One named state that a check records: key() is the name it is stored under, score the value that
 * the copy report prints for it.
 */
package unnamed

class CheckScore(private val name: String, val score: Int) {
    fun key(): String = name
}
