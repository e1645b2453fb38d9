/*
 * Asks the host once, off the UI thread, whether this plug-in is licensed, and gates the paid
 * features on the answer. cachedValue is NoLicenseStatus until the result arrives.
 */
package unnamed

import com.intellij.openapi.project.Project
import com.intellij.ui.LicensingFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.PremiumNotifications.showDialog

object LicenseGate {
    private const val PRODUCT_CODE = "PRBRACKETS"

    @Volatile
    @JvmStatic
    var cachedValue: SessionState = NoLicenseStatus
        private set

    @JvmStatic
    val cachedResult: Deferred<SessionState> = CoroutineScope(Dispatchers.Default).async {
        // A stamp could only be accepted after its signature is verified, which this copy cannot
        // do, so any stamp counts as an error.
        val stamp = LicensingFacade.getInstance()?.getConfirmationStamp(PRODUCT_CODE)
        val status = if (stamp == null) NoLicenseStatus else SessionState.create(false, "unverified stamp")
        cachedValue = status
        status
    }

    /**
     * True when the licence is ready or the feature in use is not a paid one; otherwise shows the
     * premium dialog (once until a settings panel is built again) and returns false.
     */
    @JvmStatic
    fun showLicenseBanner(usesPaidFeature: () -> Boolean, featureName: String): Boolean {
        if (cachedValue.isReady() || !usesPaidFeature()) return true
        (null as Project?).showDialog(EncodedStrings.LICENSE_FOOTER_VALUE_2, editable = false)
        return false
    }
}
