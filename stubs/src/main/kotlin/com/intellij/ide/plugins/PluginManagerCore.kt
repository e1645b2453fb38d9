// Stand-in for the IntelliJ-platform IDE: the loaded plug-ins. It starts with the bundled plug-ins
// this stand-in plays; the host's launcher registers the plug-in it loads.
package com.intellij.ide.plugins

import com.intellij.openapi.application.ApplicationInfo
import com.intellij.openapi.extensions.PluginId

interface IdeaPluginDescriptor {
    val pluginId: PluginId
    val version: String
    val isBundled: Boolean
}

class PlainPluginDescriptor(
    override val pluginId: PluginId,
    override val version: String,
    override val isBundled: Boolean = false,
) : IdeaPluginDescriptor

object PluginManagerCore {
    private val plugins = LinkedHashMap<PluginId, IdeaPluginDescriptor>()

    init {
        val version = ApplicationInfo.getInstance().build.asStringWithoutProductCode()
        register(PlainPluginDescriptor(PluginId.getId("org.jetbrains.plugins.yaml"), version, isBundled = true))
    }

    /** Host side: adds (or replaces) a loaded plug-in. */
    @JvmStatic
    fun register(descriptor: IdeaPluginDescriptor) {
        synchronized(plugins) { plugins[descriptor.pluginId] = descriptor }
    }

    @JvmStatic
    fun getPlugins(): Array<IdeaPluginDescriptor> = synchronized(plugins) { plugins.values.toTypedArray() }

    @JvmStatic
    fun getPlugin(id: PluginId?): IdeaPluginDescriptor? = synchronized(plugins) { plugins[id] }
}
