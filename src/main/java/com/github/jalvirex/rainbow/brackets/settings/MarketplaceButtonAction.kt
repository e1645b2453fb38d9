/*
 * Click handler that ignores the event and calls FeatureFlags.openMarketplace; it serves as the
 * action of the marketplace button row.
 */
package com.github.jalvirex.rainbow.brackets.settings

import java.awt.event.ActionEvent
import unnamed.FeatureFlags

internal object MarketplaceButtonAction : Function1<ActionEvent, Unit> {
    private fun onClick(_unused: ActionEvent) {
        FeatureFlags.openMarketplace()
    }

    override fun invoke(event: ActionEvent) = onClick(event)
}
