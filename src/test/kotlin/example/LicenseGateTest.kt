/*
 * The licence check completes as "no licence", and the session rules built on the
 * statuses.
 */
package example

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import unnamed.ErrorStatus
import unnamed.LicenseGate
import unnamed.NoLicenseStatus
import unnamed.ReadyStatus
import unnamed.SessionState

class LicenseGateTest {
    @Test
    fun `the licence check completes as no licence and no session is active`() {
        loadPlugin()
        // runBlocking waits for the deferred check to finish, and the result is compared by
        // identity with the status object.
        assertSame(NoLicenseStatus, runBlocking { LicenseGate.cachedResult.await() })
        assertSame(NoLicenseStatus, LicenseGate.cachedValue)
        // With no licence, no session counts as active.
        assertFalse(SessionState.isSessionActive())
    }

    @Test
    fun `create gives the ready or the error status with its detail`() {
        // Each status is paired with its detail: true gives ReadyStatus and false gives
        // ErrorStatus, and the text passes through unchanged.
        assertEquals(ReadyStatus to "ok", SessionState.create(true, "ok").let { it to it.detail })
        assertEquals(ErrorStatus to "bad stamp", SessionState.create(false, "bad stamp").let { it to it.detail })
        // Creating statuses leaves the cached licence result unchanged.
        assertSame(NoLicenseStatus, LicenseGate.cachedValue)
    }
}
