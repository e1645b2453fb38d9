// Stand-in for the IntelliJ-platform IDE.
package com.intellij.openapi

fun interface Disposable {
    fun dispose()
}
