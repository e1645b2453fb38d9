// Stand-in for the IntelliJ-platform IDE: a settings page.
package com.intellij.openapi.options

import javax.swing.JComponent

interface Configurable {
    fun getDisplayName(): String
    fun createComponent(): JComponent?
    fun isModified(): Boolean
    fun apply()
    fun reset() {}
    fun disposeUIResources() {}
}
