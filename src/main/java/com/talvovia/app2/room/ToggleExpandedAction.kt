/*
 * Callback that flips the shared expanded flag, so successive calls alternate between true and
 * false.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    private val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
