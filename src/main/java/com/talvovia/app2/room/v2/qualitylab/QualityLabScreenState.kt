@file:JvmName("QualityLabScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2.qualitylab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// The lab's switches and busy flags that click handlers outside the composable
// (StateSetterAction 2 to 5) change; each returns Unit as the click lambda it stands for.

/** The host switch: whether this device enters the lab room as its host. */
fun toggleHost(asHost: MutableState<Boolean>): Any {
    asHost.value = !asHost.value
    return Unit
}

/** The audio noise-reduction switch of the published microphone. */
fun toggleAudioNr(noiseReduction: MutableState<Boolean>): Any {
    noiseReduction.value = !noiseReduction.value
    return Unit
}

/** Ends the video busy state (a camera change finished), so the video buttons take taps again. */
fun clearVideoBusy(videoBusy: MutableState<Boolean>): Any {
    videoBusy.value = false
    return Unit
}

/** Ends the audio busy state (a microphone change finished), so the audio buttons take taps again. */
fun clearAudioBusy(audioBusy: MutableState<Boolean>): Any {
    audioBusy.value = false
    return Unit
}

/**
 * [QualityLabScreen] for callers that hold the Composer (room ComposeContentLambda's default kind):
 * [defaults] bit 4 set, or no [model], means the screen takes its own view model.
 */
@Suppress("UNCHECKED_CAST")
fun showQualityLabScreen(roomId: Int, onLeave: () -> Unit, model: QualityLabViewModel?, changed: Int, defaults: Int, composer: Composer, changedSelf: Int): Any {
    val body: @Composable () -> Unit = {
        if (defaults and 4 != 0 || model == null) QualityLabScreen(roomId, onLeave) else QualityLabScreen(roomId, onLeave, model)
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
