@file:JvmName("VideoLiveV2ScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.room.v2.focus.FocusState

// The screen's state flips that click handlers outside the composable (StateSetterAction 0 and 1)
// run; each returns Unit as the click lambda it stands for.

/** A tap on the big tile: drops an explicit focus, so the layout picks the big tile again. */
fun clearFocus(focus: MutableState<FocusState>): Any {
    if (focus.value.focusedUid != null) focus.value = FocusState()
    return Unit
}

/** The ⓘ button: opens or closes the debug overlay. */
fun toggleDebug(showDebug: MutableState<Boolean>): Any {
    showDebug.value = !showDebug.value
    return Unit
}
