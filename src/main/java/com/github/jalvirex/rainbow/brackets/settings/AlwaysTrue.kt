/*
 * A constant predicate that returns true on every call and ignores any state.
 */
package com.github.jalvirex.rainbow.brackets.settings

private val AlwaysTrue: () -> Boolean = { true }
