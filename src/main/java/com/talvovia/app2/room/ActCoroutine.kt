package com.talvovia.app2.room

import app.api.ApiClient
import com.talvovia.app2.data.ChatResult

/**
 * RoomViewModel.act(): sends a room action to the server, toasts the outcome, runs the optional
 * callback and polls for fresh room state.
 */
class ActCoroutine(
    private val action: String,
    private val model: RoomViewModel,
    private val extra: Array<Pair<String, Any?>>,
    private val ok: String?,
    private val after: (() -> Unit)?,
) {

    suspend operator fun invoke() {
        // A server refusal and a transport failure both only toast; the callback and the poll run
        // only when the server reports ok.
        ApiClient.getRoomChat(action, model.roomId, *extra)
            .onSuccess { r: ChatResult ->
                if (!r.ok) model.toast(r.error ?: "Not allowed")
                else {
                    if (ok != null) model.toast(ok)
                    after?.invoke()
                    model.poll()
                }
            }
            .onFailure { model.toast(it.message ?: "Error") }
    }
}
