package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The tools sheet's shared button labels in their compiled form (content, composer, changed), as
 * the explicit-composer TextButton adapter (v0.z1_2.g) takes them.
 */
internal object RoomToolsLabels {
    /**
     * A RowScope label compiles to Function3(RowScope, Composer, Int). The cast is unchecked: Kotlin's checked
     * cast to a function type takes a composable lambda (also a Function2) for arity 2 and refuses it.
     */
    fun compiled(content: @Composable RowScope.() -> Unit): Function3<RowScope, Composer, Int, Any?> = unchecked(content)

    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(value: Any): T = value as T

    /** "End live" (confirms ending the room). */
    val endLive: Function3<RowScope, Composer, Int, Any?>
        get() = compiled(ComposableSingletonsRoomTools15.content)

    /** "Keep going" (dismisses the end confirmation). */
    val keepGoing: Function3<RowScope, Composer, Int, Any?>
        get() = compiled(ComposableSingletonsRoomTools16.content)

    /** "Cancel" (dismisses the clear-seats question and the report picker). */
    val cancel: Function3<RowScope, Composer, Int, Any?>
        get() = compiled(ComposableSingletonsRoomTools20.content)
}
