// Stand-in for the IntelliJ-platform IDE: the open projects; the host opens plain ones by name.
package com.intellij.openapi.project

import java.util.concurrent.CopyOnWriteArrayList

interface Project

class ProjectManager private constructor() {
    private val projects = CopyOnWriteArrayList<Project>()

    val openProjects: Array<Project> get() = projects.toTypedArray()

    /** Host side. */
    fun openProject(name: String): Project = object : Project {}.also { projects += it }

    companion object {
        private val instance = ProjectManager()

        @JvmStatic
        fun getInstance(): ProjectManager = instance
    }
}
