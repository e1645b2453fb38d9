/*
 * The premium dialog that a paid feature opens without a licence shows again once a settings
 * panel is built.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.IndentGuidesPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import unnamed.LicenseGate
import unnamed.NotificationKeys

class PremiumDialogTest {
    private val dialog = listOf("Rainbow Brackets Feature Matrix")

    @BeforeEach
    fun setUp() {
        loadPlugin()
        NotificationKeys.isNotificationDisable = false
    }

    private fun paid() = closingDialogs { assertFalse(LicenseGate.showLicenseBanner({ true }, "paid")) }

    @Test
    fun `the dialog shows again once a settings panel is built`() {
        paid()
        IndentGuidesPanel()
        assertEquals(dialog, paid())
    }
}
