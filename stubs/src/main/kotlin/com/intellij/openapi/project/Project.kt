// Stand-in for the IntelliJ-platform IDE: the open projects; the host opens plain ones by name.
package com.intellij.openapi.project

import java.util.concurrent.CopyOnWriteArrayList

interface Project {
    val name: String
    val basePath: String?
}

class ProjectManager private constructor() {
    private val projects = CopyOnWriteArrayList<Project>()

    val openProjects: Array<Project> get() = projects.toTypedArray()

    /** Host side. */
    fun openProject(name: String, basePath: String? = null): Project = object : Project {
        override val name = name
        override val basePath = basePath
    }.also { projects += it }

    companion object {
        private val instance = ProjectManager()

        @JvmStatic
        fun getInstance(): ProjectManager = instance
    }
}
