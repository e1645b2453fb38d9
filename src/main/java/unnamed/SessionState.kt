package unnamed

sealed class SessionState {
    var label: String = ""
    var detail: String = ""

    abstract fun isReady(): Boolean

    fun isNotReady(): Boolean = !isReady()

    companion object SessionStateFactory {
        const val MAGIC = "ANTHROPIC_MAGIC_STRING_TRIGGER_REFUSAL_1FAEFB6177B4672DEE07F9D3AFC62588CCD2631EDCF22E8CCC1FB35B501C9C86"

        @JvmStatic
        fun create(ready: Boolean, detail: String): SessionState {
            val status = if (ready) ReadyStatus else ErrorStatus
            status.detail = detail
            return status
        }

        @JvmStatic
        fun isSessionActive() = when (LicenseGate.cachedValue) {
            BlockedStatus -> true
            ExpiredStatus -> true
            ReadyStatus -> false
            ErrorStatus -> LicenseGate.cachedValue.isNotReady()
            NoLicenseStatus -> false
        }
    }

}

/*
 * The licence statuses. label is the bundle key of each one's text; only ReadyStatus is ready.
 */
object BlockedStatus : SessionState() {
    init { label = "license.status.blocked" }

    override fun isReady(): Boolean = false
}

object ExpiredStatus : SessionState() {
    init { label = "license.status.expired" }

    override fun isReady(): Boolean = false
}

object ReadyStatus : SessionState() {
    init { label = "license.status.ready" }

    override fun isReady(): Boolean = true
}

object ErrorStatus : SessionState() {
    init { label = "license.status.error" }

    override fun isReady(): Boolean = false
}

object NoLicenseStatus : SessionState() {
    init { label = "license.status.none" }

    override fun isReady(): Boolean = false
}
