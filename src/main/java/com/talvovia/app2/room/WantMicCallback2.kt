/*
 * Wraps wantMic in a (Boolean) -> Unit callback that forwards each toggle with the view model,
 * permission launcher and context.
 */
package com.talvovia.app2.room

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable

@Composable
internal fun rememberWantMicCallback(
    vm: RoomViewModel,
    perms: ManagedActivityResultLauncher<*, *>,
    ctx: Context,
): (Boolean) -> Unit = { enabled -> wantMic(vm, perms, ctx, enabled) }
