package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body shared by two flows, selected by [switchIndex]:
 *
 * - [switchIndex] == 0 → verification submit
 * - [switchIndex] == 1 → room create
 *
 * Most captured values play a different role in each flow; see the comments on the parameters.
 */
@Suppress("UNCHECKED_CAST")
class ActionCoroutine4(
    private val switchIndex: Int,
    // 0: prefix put before the phone number; 1: room name
    private val name: String,
    // 0: sent as "type"; 1: sent as "kind"
    private val kind: MutableState<String>,
    // 0: sent as "host_kind"; 1: sent as "category"
    private val hostKind: MutableState<String>,
    // 0: sent as "host_relationship"; 1: sent as "type"
    private val category: MutableState<String>,
    // 0: selected agency id; 1: room topic
    private val topic: MutableState<*>,
    // 0: ID front image bytes; 1: seat style
    private val idFront: MutableState<*>,
    // 0: ID back image bytes; 1: free seat flag
    private val idBack: MutableState<*>,
    // 0: verification video bytes; 1: room mode used for audio rooms
    private val verifyVideo: MutableState<*>,
    // 0: verification video file extension; 1: loading flag
    private val roomNameState: MutableState<*>,
    // 0: loading flag; 1: error message
    private val loadingState: MutableState<*>,
    // 0: form field map; 1: mic seat count
    private val source: Any,
    // 0: success message; 1: seat layout
    private val layoutState: Any,
    // 0: error message; 1: called with the new room id
    private val callback: Any
) : suspend (CoroutineScope) -> Unit {

    /**
     * The verification submit as Java builds it (SendMessageAction kind 0): the form map second and a
     * trailing continuation slot (unused).
     */
    constructor(
        name: String, source: SnapshotStateMap<String, String>, kind: MutableState<String>, hostKind: MutableState<String>,
        category: MutableState<String>, topic: MutableState<*>, idFront: MutableState<*>, idBack: MutableState<*>,
        verifyVideo: MutableState<*>, roomNameState: MutableState<*>, loadingState: MutableState<*>, layoutState: Any,
        callback: Any, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : this(0, name, kind, hostKind, category, topic, idFront, idBack, verifyVideo, roomNameState, loadingState, source, layoutState, callback)

    /**
     * The room create as Java builds it (SendMessageAction kind 1), in the order of the fields sent
     * (mic seats, seat style, seat layout, free seat, room mode), then the callback, the loading flag,
     * the error and a trailing continuation slot (unused).
     */
    constructor(
        name: String, kind: MutableState<String>, hostKind: MutableState<String>, category: MutableState<String>,
        topic: MutableState<*>, source: MutableIntState, idFront: MutableState<*>, layoutState: MutableIntState,
        idBack: MutableState<*>, verifyVideo: MutableState<*>, callback: Function1<*, *>, roomNameState: MutableState<*>,
        loadingState: MutableState<*>, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : this(1, name, kind, hostKind, category, topic, idFront, idBack, verifyVideo, roomNameState, loadingState, source, layoutState, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        run(scope)
    }

    suspend fun run(
        scope: CoroutineScope
    ): Any {
        // Only 0 selects verification; every other value, not just 1, runs room creation.
        return if (switchIndex == 0) {
            submitVerification()
        } else {
            createRoom()
        }
    }

    private suspend fun submitVerification(): Any {
        // In this flow source must be the form map, or the cast throws.
        val phoneDocs = source as SnapshotStateMap<String, String>
        // A missing phone entry becomes an empty string, so the sent phone is then just the
        // trimmed prefix.
        val fullPhone: String =
            (phoneDocs["phone"]?.trim() ?: "")
        // With map plus, later keys win: these entries replace any form values under the same
        // keys, e.g. prefix "+44" and phone " 123 " send "phone" = "+44123".
        val params = phoneDocs.toMap() + mapOf(
                "type" to kind.value,
                "agree" to "1",
                "host_kind" to hostKind.value,
                "phone" to (name + fullPhone).trim()
            ) +
            (if (kind.value == "host") mapOf(
                "host_relationship" to category.value,
                "selected_agency_id" to if (category.value == "agency")
                    topic.value.toString() else "0"
            ) else emptyMap())
        // Only hosts upload files, and the multipart call carries just the non-null ones; other
        // kinds send plain params.
        val body = if (kind.value == "host")
            ApiClient.applyMultipart(
                params,
                buildMap {
                    (idFront.value as ByteArray?)?.let { put("id_doc", "front.jpg" to it) }
                    (idBack.value as ByteArray?)?.let { put("id_back", "back.jpg" to it) }
                    (verifyVideo.value as ByteArray?)?.let {
                        // The extension is read only when video bytes are present, and must then
                        // be a String.
                        put("verify_video", "verify.${roomNameState.value as String}" to it)
                    }
                }
            )
        else
            ApiClient.applyParams(LinkedHashMap<String, Any?>(params))
        // The loading flag is cleared on every outcome before any message is set; a successful
        // reply without a message shows the fixed review notice.
        body.onSuccess { (loadingState as MutableState<Boolean>).value = false; if (it.ok) (layoutState as MutableState<String?>).value = it.message ?: "We review within 48 hours" else (callback as MutableState<String?>).value = it.error }
            .onFailure  { (loadingState as MutableState<Boolean>).value = false; (callback as MutableState<String?>).value = it.message }
        return Unit
    }

    private suspend fun createRoom(): Any {
        // The casts fix the state types in this flow: topic and seat style are Strings, free seat
        // is a Boolean, and both counts are int states. Non-audio kinds always send "live" as
        // room_mode.
        val fields = mapOf(
            "name" to name,
            "kind" to kind.value,
            "category" to hostKind.value,
            "type" to category.value,
            "topic" to (topic.value as String),
            "mic_seats" to (source as MutableIntState).intValue.toString(),
            "seat_style" to (idFront.value as String),
            "seat_layout" to (layoutState as MutableIntState).intValue.toString(),
            "free_seat" to if (idBack.value as Boolean) "1" else "0",
            "room_mode" to (if (kind.value == "audio") verifyVideo.value as String else "live")
        )
        // The new room id reaches the callback only when the reply is ok.
        ApiClient.createRoom(fields)
            .onSuccess { (roomNameState as MutableState<Boolean>).value = false; if (it.ok) (callback as (Int) -> Unit)(it.id) else (loadingState as MutableState<String?>).value = it.error }
            .onFailure  { (roomNameState as MutableState<Boolean>).value = false; (loadingState as MutableState<String?>).value = it.message }
        return Unit
    }
}
