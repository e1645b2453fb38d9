// Stand-in for the IntelliJ-platform IDE: the content is built headless by init(); show() makes a modal JDialog.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.FlowLayout
import java.awt.Frame
import java.awt.Window
import java.awt.event.*
import javax.swing.*

abstract class DialogWrapper protected constructor(canBeParent: Boolean) {
    private val ok: Action = exitAction("OK", true)
    private val cancel: Action = exitAction("Cancel", false)
    private lateinit var okButton: JButton

    private var title: String = ""
    lateinit var contentPane: JComponent
        private set
    private var window: Window? = null
    private var isOK = false

    fun setTitle(title: String) {
        this.title = title
    }

    protected abstract fun createCenterPanel(): JComponent?

    protected open fun getCancelAction(): Action = cancel

    // The constructor's canBeParent is never used in this stub.
    protected fun init() {
        okButton = JButton(ok)
        val buttons = JPanel(FlowLayout(FlowLayout.RIGHT)).apply {
            add(okButton)
            add(JButton(getCancelAction()))
        }
        contentPane = JPanel(BorderLayout()).apply {
            createCenterPanel()?.let { add(it, BorderLayout.CENTER) }
            add(buttons, BorderLayout.SOUTH)
        }
    }

    fun show() {
        isOK = false
        val dialog = JDialog(null as Frame?, title, true)
        window = dialog
        dialog.defaultCloseOperation = WindowConstants.DO_NOTHING_ON_CLOSE
        // Only the close box cancels; unlike the IDE's DialogWrapper, Escape is not bound to the
        // cancel action.
        dialog.addWindowListener(object : WindowAdapter() {
            override fun windowClosing(e: WindowEvent) {
                if (getCancelAction().isEnabled) close(false)
            }
        })
        dialog.contentPane = contentPane
        dialog.rootPane.defaultButton = okButton
        dialog.pack()
        dialog.setLocationRelativeTo(null)
        dialog.isVisible = true
    }

    fun showAndGet(): Boolean {
        show()
        return isOK
    }

    private fun close(isOK: Boolean) {
        this.isOK = isOK
        window?.dispose()
    }

    private fun exitAction(name: String, isOK: Boolean): Action = object : AbstractAction(name) {
        override fun actionPerformed(e: ActionEvent?) = close(isOK)
    }
}
