/*
 * The key of the editor banner, and the flag that keeps the premium dialog from showing again
 * until a settings panel is built.
 */
package unnamed

import com.intellij.openapi.util.Key
import com.intellij.ui.EditorNotificationPanel

object NotificationKeys {
    private val panelKey = Key.create<EditorNotificationPanel>("rainbow.brackets.notification.panel")

    @Volatile
    @JvmStatic
    var isNotificationDisable: Boolean = false

    @JvmStatic
    fun panelKey(): Key<EditorNotificationPanel> = panelKey
}
