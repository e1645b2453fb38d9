/*
 * The example: the host's part, and no more. It reads the plug-in's META-INF/plugin.xml, registers
 * its descriptor with the IDE stand-in and creates what it declares by class name, then shows the
 * settings page ("settings") or opens each given file in a plain editor window, with the
 * notification providers' panels above the text, and prints what each highlight visitor
 * highlighted.
 */
package example

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer
import com.intellij.codeInsight.daemon.impl.HighlightInfo
import com.intellij.codeInsight.daemon.impl.HighlightVisitor
import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder
import com.intellij.ide.plugins.PlainPluginDescriptor
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.ui.EditorNotifications
import java.awt.BorderLayout
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JFrame
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.SwingUtilities
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

object Host {
    val configurables = ArrayList<Configurable>()
    val visitors = ArrayList<HighlightVisitor>()

    private val project by lazy { ProjectManager.getInstance().openProject("example") }

    /**
     * Loads the plug-in once: its descriptor, services and extensions.
     */
    val loaded: Boolean by lazy {
        val xml = Host::class.java.getResourceAsStream("/META-INF/plugin.xml")!!
            .use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }.documentElement
        fun text(tag: String) = xml.getElementsByTagName(tag).item(0).textContent.trim()
        PluginManagerCore.register(PlainPluginDescriptor(PluginId.getId(text("id")), text("version")))
        val extensions = xml.getElementsByTagName("extensions").item(0).childNodes
        for (i in 0 until extensions.length) {
            val extension = extensions.item(i) as? Element ?: continue
            fun create(attribute: String) = Class.forName(extension.getAttribute(attribute)).getConstructor().newInstance()
            when (extension.tagName) {
                "applicationService" ->
                    ApplicationManager.getApplication().getService(Class.forName(extension.getAttribute("serviceImplementation")))
                "applicationConfigurable" -> configurables += create("instance") as Configurable
                "highlightVisitor" -> visitors += create("implementation") as HighlightVisitor
                "editorNotificationProvider" ->
                    EditorNotifications.registerProvider(create("implementation") as EditorNotifications.Provider<*>)
            }
        }
        true
    }

    /**
     * Shows the settings page with OK, Apply, Reset and Cancel buttons; OK and Apply save the
     * settings as the IDE does.
     */
    fun showSettings(configurable: Configurable): JFrame {
        val frame = JFrame(configurable.getDisplayName())
        frame.defaultCloseOperation = JFrame.DISPOSE_ON_CLOSE
        frame.add(configurable.createComponent(), BorderLayout.CENTER)
        configurable.reset()
        val buttons = JPanel()
        fun button(text: String, action: () -> Unit) = buttons.add(JButton(text).apply { addActionListener { action() } })
        button("OK") { configurable.apply(); ApplicationManager.getApplication().saveSettings(); frame.dispose() }
        button("Apply") { configurable.apply(); ApplicationManager.getApplication().saveSettings() }
        button("Reset") { configurable.reset() }
        button("Cancel") { frame.dispose() }
        frame.add(buttons, BorderLayout.SOUTH)
        frame.addWindowListener(object : WindowAdapter() {
            override fun windowClosed(e: WindowEvent) = configurable.disposeUIResources()
        })
        frame.setSize(900, 800)
        frame.isVisible = true
        return frame
    }

    /**
     * Opens the file in a plain editor window with the notification panels above its text, and
     * highlights it now and on every restart of the highlighting; closing it saves the settings.
     */
    fun openFile(path: String): JFrame {
        val file = LocalFileSystem.getInstance().findFileByPath(path) ?: error("No such file: $path")
        val editor = object : FileEditor {
            override val component = JScrollPane(JTextArea(String(file.contentsToByteArray())).apply { isEditable = false })
            override val name = "Text"
            override val file = file
        }
        val frame = JFrame(file.name)
        frame.defaultCloseOperation = JFrame.DISPOSE_ON_CLOSE
        val banners = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
        frame.add(banners, BorderLayout.NORTH)
        frame.add(editor.component, BorderLayout.CENTER)
        val notifications = EditorNotifications.getInstance(project)
        notifications.addListener { opened, panels ->
            if (opened === editor) {
                banners.removeAll()
                panels.forEach { banners.add(it) }
                banners.revalidate()
                banners.repaint()
            }
        }
        notifications.editorOpened(editor)
        DaemonCodeAnalyzer.getInstance(project).addRestartListener { highlight(file) }
        highlight(file)
        frame.addWindowListener(object : WindowAdapter() {
            override fun windowClosed(e: WindowEvent) {
                notifications.editorClosed(editor)
                ApplicationManager.getApplication().saveSettings()
            }
        })
        frame.setSize(700, 500)
        frame.isVisible = true
        return frame
    }

    /**
     * Runs each highlight visitor over the file as the IDE does, suitableForFile first, and prints
     * what it highlighted.
     */
    fun highlight(file: VirtualFile) {
        val psi = PsiManager.getInstance(project).findFile(file) ?: return
        for (visitor in visitors.map { it.clone() }) {
            val name = visitor.javaClass.simpleName
            if (!visitor.suitableForFile(psi)) {
                println("$name declined ${file.name}")
                continue
            }
            for (info in analyze(visitor, psi)) {
                println("$name: ${info.startOffset}-${info.endOffset} ${info.text} #%06x".format(info.color!!.rgb and 0xFFFFFF))
            }
        }
    }

    /**
     * The highlighting pass of one visitor: every element of the file is visited.
     */
    fun analyze(visitor: HighlightVisitor, psi: PsiFile): List<HighlightInfo> {
        val holder = HighlightInfoHolder()
        fun walk(element: PsiElement) {
            visitor.visit(element)
            element.children.forEach(::walk)
        }
        visitor.analyze(psi, true, holder) { walk(psi) }
        return holder.toList()
    }
}

fun main(args: Array<String>) {
    check(Host.loaded)
    SwingUtilities.invokeLater {
        if (args.isEmpty() || args[0] == "settings") {
            Host.configurables.forEach { Host.showSettings(it) }
        } else {
            args.forEach { Host.openFile(it) }
        }
    }
}
