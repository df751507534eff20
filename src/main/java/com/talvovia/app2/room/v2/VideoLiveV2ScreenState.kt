@file:JvmName("VideoLiveV2ScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.talvovia.app2.room.v2.focus.FocusEvent
import com.talvovia.app2.room.v2.focus.FocusReducer
import com.talvovia.app2.room.v2.focus.FocusState

// The click-lambda bodies of VideoLiveV2Screen that handler classes outside the composable
// (StateSetterAction, ValueSetterAction, ViewModelAction, VideoLiveV2Action) run; each returns Unit
// as the lambda it stands for.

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

/** A tap on a thumbnail or grid tile: makes [uid] the big tile. */
fun selectFocus(uid: Int, focus: MutableState<FocusState>): Any {
    focus.value = FocusReducer.reduce(focus.value, FocusEvent.Tap(uid))
    return Unit
}

/** The mic button: asks for the opposite of what [state] shows; the icon follows the new state. */
fun toggleMic(model: VideoLiveV2ViewModel, state: VideoLiveV2ViewModel.V2UiState): Any {
    model.setMic(!state.local.micEnabled)
    return Unit
}

/** The camera button: asks for the opposite of what [state] shows. */
fun toggleCamera(model: VideoLiveV2ViewModel, state: VideoLiveV2ViewModel.V2UiState): Any {
    model.setCamera(!state.local.cameraEnabled)
    return Unit
}

/** The host's "waiting · Admit" pill: lets the first in the queue on stage. */
fun admitNext(model: VideoLiveV2ViewModel): Any {
    model.hostAdmitNext()
    return Unit
}

/** "Yes" on the capacity proposal. */
fun acceptCapacity(model: VideoLiveV2ViewModel): Any {
    model.hostAcceptCapacity()
    return Unit
}

/** "No" on the capacity proposal. */
fun declineCapacity(model: VideoLiveV2ViewModel): Any {
    model.hostDeclineCapacity()
    return Unit
}

/** A guest's "Raise Hand". */
fun raiseHand(model: VideoLiveV2ViewModel): Any {
    model.guestRaiseHand()
    return Unit
}

/** Front/back camera. */
fun switchCamera(model: VideoLiveV2ViewModel): Any {
    model.switchCamera()
    return Unit
}

/**
 * [VideoLiveV2Screen] for callers that hold the Composer (room ComposeContentLambda kind 1):
 * [defaults] bit 4 set, or no [vm], means the screen takes its own view model.
 */
@Suppress("UNCHECKED_CAST")
fun showVideoLiveV2Screen(roomId: Int, onLeave: () -> Unit, vm: VideoLiveV2ViewModel?, changed: Int, defaults: Int, composer: Composer, changedSelf: Int): Any {
    val body: @Composable () -> Unit = {
        if (defaults and 4 != 0 || vm == null) VideoLiveV2Screen(roomId, onLeave) else VideoLiveV2Screen(roomId, onLeave, vm)
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
