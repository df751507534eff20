@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * The room screen's effect on the view model (RoomModelFn kind 1): the room shows while the screen
 * is up; when it leaves, the view model hears the screen is hidden (ScreenHiddenOnDispose).
 */
fun roomDisposableEffect(vm: RoomViewModel, scope: DisposableEffectScope): DisposableEffectResult {
    vm.setVisible(true)
    return ScreenHiddenOnDispose(vm)
}
