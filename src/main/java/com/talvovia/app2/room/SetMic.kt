package com.talvovia.app2.room

import app.api.ApiClient
import kotlinx.coroutines.flow.update

internal suspend fun RoomViewModel.setMic(on: Boolean) {
    if (on) ensurePublish()
    // Without a room connection the call does nothing, not even a toast.
    val lk = lk ?: return
    // Ask the server first and let the host's answer drive the UI: if the host muted us, the mic stays off.
    if (on) {
        // Deadline six seconds ahead; it is cleared to 0 when the host refuses.
        micPendingUntil = System.currentTimeMillis() + 6000
        var denied: String? = null
        val answer = ApiClient.getRoomChat("toggle_mic", roomId, *arrayOf("muted" to 0))
        answer.onSuccess { if (!it.ok && hostMuted(it.error)) denied = it.error }
        // A refusal can come as a non-ok reply or as a thrown error; both messages are checked.
        answer.exceptionOrNull()?.let { if (hostMuted(it.message)) denied = it.message }
        if (denied != null) {
            micPendingUntil = 0L
            runCatching { lk.localParticipant.setMicrophoneEnabled(false) }
            _s.update { it.copy(micOn = false) }
            refreshService()
            toast(denied ?: "The host muted you")
            return
        }
        // Wait briefly for the publish permission before enabling the mic.
        awaitPublishGrant(lk, 2500)
    }
    try {
        lk.localParticipant.setMicrophoneEnabled(on)
        if (on) attachMusic()
        _s.update { it.copy(micOn = on) }
        refreshService()
        // Mirror the mic state onto the bridge room too.
        runCatching { bridge?.localParticipant?.setMicrophoneEnabled(on) }
        if (!on) {
            // Unmuting is reported to the server before enabling, muting only after disabling.
            ApiClient.getRoomChat("toggle_mic", roomId, *arrayOf("muted" to 1))
        }
        // (un-muting already signalled via the gate above)
    } catch (e: Throwable) {
        // A failure while turning off is reported without the reconnect retry.
        if (!on) { reportMicError(e); return }
        // Enabling failed: refresh the token and reconnect, then retry the publish once.
        // If it still fails, show why.
        if (refreshAndReconnect()) {
            // Re-read this.lk here instead of reusing the local lk, which was captured before the
            // reconnect.
            val again = this.lk
            if (again != null) {
                try {
                    again.localParticipant.setMicrophoneEnabled(true)
                    attachMusic()
                    _s.update { it.copy(micOn = true) }
                    refreshService()
                    ApiClient.getRoomChat("toggle_mic", roomId, *arrayOf("muted" to 0))
                    return   // recovered transparently
                } catch (e2: Throwable) {
                    // falls through to the error toast below
                }
            }
        }
        reportMicError(e)
    }
}

private fun RoomViewModel.reportMicError(e: Throwable) =
    toast(if (_s.value.mySeat == null) "Take a seat first, then turn the mic on"
          else "Microphone: ${e.message ?: "permission needed"}")
