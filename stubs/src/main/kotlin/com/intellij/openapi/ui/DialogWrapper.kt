// Stand-in for the IntelliJ-platform IDE: the content is built headless by init(); show() makes a modal JDialog.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.FlowLayout
import java.awt.Frame
import java.awt.Window
import java.awt.event.*
import javax.swing.*

abstract class DialogWrapper protected constructor(canBeParent: Boolean) {
    companion object {
        const val OK_EXIT_CODE = 0
        const val CANCEL_EXIT_CODE = 1
    }

    private val ok: Action = exitAction("OK", OK_EXIT_CODE)
    private val cancel: Action = exitAction("Cancel", CANCEL_EXIT_CODE)
    private lateinit var okButton: JButton

    var title: String = ""
        set(value) {
            field = value
            (window as? JDialog)?.title = value
        }
    lateinit var contentPane: JComponent
        private set
    var window: Window? = null
        private set
    var exitCode: Int = CANCEL_EXIT_CODE
        private set
    val isOK: Boolean get() = exitCode == OK_EXIT_CODE

    protected abstract fun createCenterPanel(): JComponent?

    protected open fun getOKAction(): Action = ok

    protected open fun getCancelAction(): Action = cancel

    protected fun init() {
        okButton = JButton(getOKAction())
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
        exitCode = CANCEL_EXIT_CODE
        val dialog = JDialog(null as Frame?, title, true)
        window = dialog
        dialog.defaultCloseOperation = WindowConstants.DO_NOTHING_ON_CLOSE
        dialog.addWindowListener(object : WindowAdapter() {
            override fun windowClosing(e: WindowEvent) {
                if (getCancelAction().isEnabled) close(CANCEL_EXIT_CODE)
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

    fun close(exitCode: Int) {
        this.exitCode = exitCode
        window?.dispose()
    }

    private fun exitAction(name: String, code: Int): Action = object : AbstractAction(name) {
        override fun actionPerformed(e: ActionEvent?) = close(code)
    }
}
