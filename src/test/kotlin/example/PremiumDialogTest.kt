/*
 * Job 11: a paid feature used without a licence opens the premium dialog, once until a settings
 * panel is built again; a free feature passes.
 */
package example

import com.github.jalvirex.rainbow.brackets.settings.IndentGuidesPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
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
    fun `a paid feature opens the dialog once until a settings panel is built`() {
        assertEquals(dialog, paid())
        assertEquals(emptyList<String>(), paid())
        IndentGuidesPanel()
        assertEquals(dialog, paid())
    }

    @Test
    fun `a free feature passes with no dialog`() {
        assertEquals(emptyList<String>(), closingDialogs { assertTrue(LicenseGate.showLicenseBanner({ false }, "free")) })
    }
}
