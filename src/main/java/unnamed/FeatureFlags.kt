/*
 * Host and licence questions that decide which parts of the settings show.
 */
package unnamed

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.extensions.PluginId

object FeatureFlags {
    private const val MARKETPLACE_URL = "https://plugins.example/plugin/com.github.jalvirex.rainbow.brackets"

    @JvmStatic
    fun isPluginAvailable(id: String): Boolean = PluginManagerCore.getPlugin(PluginId.getId(id)) != null

    @JvmStatic
    fun openMarketplace() = PremiumNotifications.openUrl(MARKETPLACE_URL)

    @JvmStatic
    fun isPaidFeatureVisible(): Boolean = LicenseGate.cachedValue.isNotReady()
}
