@file:JvmName("QualityLabScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2.qualitylab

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
