// Stand-in for the IntelliJ-platform IDE: the application, its services (persistent ones loaded
// when created and stored by saveSettings), the Swing thread and the IDE's version (overridable by -Didea.version and -Didea.build).
package com.intellij.openapi.application

import com.intellij.configurationStore.ComponentStore
import com.intellij.openapi.util.BuildNumber
import java.awt.EventQueue
import java.awt.GraphicsEnvironment

interface Application {
    val isHeadlessEnvironment: Boolean
    fun invokeLater(runnable: Runnable, state: ModalityState)
    fun <T> getService(serviceClass: Class<T>): T
    fun saveSettings()
}

object ApplicationManager {
    private val application = object : Application {
        private val services = HashMap<Class<*>, Any>()

        override val isHeadlessEnvironment: Boolean get() = GraphicsEnvironment.isHeadless()

        // Swing runs events while a modal dialog is open, as any() asks.
        override fun invokeLater(runnable: Runnable, state: ModalityState) = EventQueue.invokeLater(runnable)

        override fun <T> getService(serviceClass: Class<T>): T = synchronized(services) {
            serviceClass.cast(services.getOrPut(serviceClass) {
                serviceClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()!!.also(ComponentStore::initComponent)
            })
        }

        override fun saveSettings() = synchronized(services) { services.values.forEach(ComponentStore::saveComponent) }
    }

    @JvmStatic
    fun getApplication(): Application = application
}

class ModalityState private constructor() {
    companion object {
        private val ANY = ModalityState()

        @JvmStatic
        fun any(): ModalityState = ANY
    }
}

class ApplicationInfo private constructor(val fullVersion: String, val build: BuildNumber) {
    companion object {
        private val instance = System.getProperty("idea.build", "IC-241.15989.150").let {
            ApplicationInfo(System.getProperty("idea.version", "2024.1"), BuildNumber.fromString(it) ?: error("Bad idea.build: $it"))
        }

        @JvmStatic
        fun getInstance(): ApplicationInfo = instance
    }
}
