/*
 * Records the states the JVM-argument checks reach, in the order they are set; the copy report
 * reads them back through checkedStates.
 */
package unnamed

class StateStore private constructor() {
    private val states = LinkedHashMap<String, CheckScore>()

    @Synchronized
    fun set(key: String, value: CheckScore) {
        states.remove(key)
        states[key] = value
    }

    @Synchronized
    fun checkedStates(): List<CheckScore> = states.values.toList()

    companion object {
        @JvmStatic
        val instance = StateStore()

        fun checkedStates(): List<CheckScore> = instance.checkedStates()
    }
}
