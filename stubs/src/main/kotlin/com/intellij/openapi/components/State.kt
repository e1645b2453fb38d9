// Stand-in for the IntelliJ-platform IDE: where a persistent component's state is stored.
package com.intellij.openapi.components

annotation class State(val name: String, val storages: Array<Storage>)

annotation class Storage(val value: String)
