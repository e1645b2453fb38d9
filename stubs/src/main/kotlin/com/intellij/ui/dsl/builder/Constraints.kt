// Stand-in for the IntelliJ-platform IDE: alignment, gap and row-layout constants of the Kotlin UI DSL.
package com.intellij.ui.dsl.builder

sealed interface Align

sealed class AlignX : Align {
    object LEFT : AlignX()
    object CENTER : AlignX()
    object FILL : AlignX()
}

sealed class AlignY : Align {
    object CENTER : AlignY()
    object BOTTOM : AlignY()
}

internal class AlignXY(val x: AlignX, val y: AlignY) : Align

operator fun AlignX.plus(other: AlignY): Align = AlignXY(this, other)

enum class TopGap(internal val px: Int) { SMALL(8), MEDIUM(20) }

enum class BottomGap(internal val px: Int) { SMALL(8) }

enum class RightGap(internal val px: Int) { SMALL(6), COLUMNS(16) }

enum class RowLayout { LABEL_ALIGNED, PARENT_GRID }
