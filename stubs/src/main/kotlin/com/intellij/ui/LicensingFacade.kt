// Stand-in for the IntelliJ-platform IDE: it holds no licence and never confirms one.
package com.intellij.ui

class LicensingFacade private constructor() {
    fun getConfirmationStamp(productCode: String): String? = null

    companion object {
        private val instance = LicensingFacade()

        @JvmStatic
        fun getInstance(): LicensingFacade? = instance
    }
}
