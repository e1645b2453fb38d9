/*
 * On click, ignores the event and calls copyEnvironmentInfoOf with the panel passed in at
 * construction.
 */
package com.github.jalvirex.rainbow.brackets.settings

import java.awt.event.ActionEvent

internal class CopyButtonAction(private val owner: SupportInfoPanel) : Function1<ActionEvent, Unit> {
    private fun onClick(_unused: ActionEvent) {
        SupportInfoPanel.copyEnvironmentInfoOf(this.owner)
    }

    override fun invoke(event: ActionEvent) = onClick(event)
}
