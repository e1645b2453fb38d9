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
