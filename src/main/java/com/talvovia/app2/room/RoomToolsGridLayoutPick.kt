@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * LayoutSheet's restart (RoomComposableWrapper variant 3): the stage layout sheet on [current],
 * [onPick] gets the seat count, [onDismiss] closes it.
 */
@Suppress("UNCHECKED_CAST")
fun optionPicker(current: Int, onPick: (Int) -> Any?, onDismiss: () -> Any?, composer: Composer, changed: Int): Any {
    val body: @Composable () -> Unit = { LayoutSheet(current, { onPick(it) }, RoomSupplierFunction(onDismiss, 5) as () -> Unit) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
