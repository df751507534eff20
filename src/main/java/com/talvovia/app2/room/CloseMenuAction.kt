/*
 * Callback that closes a menu by setting its shared state to false.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

internal class CloseMenuAction(
    private val menu: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        menu.value = false
    }
}
