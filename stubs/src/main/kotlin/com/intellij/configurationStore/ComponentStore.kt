// Stand-in for the IntelliJ-platform IDE: the store of the application's persistent components.
// A component with @State is kept in <config>/options/<its storage file>; <config> is the system
// property idea.config.path, else the folder .ide-stand-in under the user's home.
package com.intellij.configurationStore

import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.util.JDOMUtil
import java.io.File
import org.jdom.input.SAXBuilder

object ComponentStore {
    private val configPath = File(System.getProperty("idea.config.path") ?: File(System.getProperty("user.home"), ".ide-stand-in").path)

    private fun file(component: Any): File? =
        component.javaClass.getAnnotation(State::class.java)?.takeIf { component is PersistentStateComponent<*> }
            ?.let { File(configPath, "options/" + it.storages.first().value) }

    /** Loads the stored state, if there is one, into a component that has just been created. */
    fun initComponent(component: Any) {
        val file = file(component)?.takeIf { it.isFile } ?: return
        @Suppress("UNCHECKED_CAST")
        val persistent = component as PersistentStateComponent<Any>
        persistent.loadState(deserialize(SAXBuilder().build(file).rootElement, persistent.state.javaClass))
    }

    fun saveComponent(component: Any) {
        val file = file(component) ?: return
        val element = serialize((component as PersistentStateComponent<*>).state ?: return) ?: return
        file.parentFile.mkdirs()
        file.writeText(JDOMUtil.writeElement(element, "\n"))
    }
}
