/*
 * Callback that opens a menu by setting its shared state to true.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

internal class OpenMenuAction(
    private val menu: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        menu.value = true
    }
}
