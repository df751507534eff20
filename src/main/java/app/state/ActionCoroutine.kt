/*
 * Packs five UI actions into one suspend (CoroutineScope) -> Unit, so an instance can be passed to
 * launch as its block. Each public constructor fixes a mode number in aliasState and spreads its
 * arguments over the generic slots. invoke branches on that mode and casts the slots back
 * unchecked, so what each slot means depends on which constructor filled it.
 */
package app.state

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import app.api.ApiClient

import com.talvovia.app2.data.Post
import com.talvovia.app2.data.Room

import kotlinx.coroutines.CoroutineScope

import app.ui2.WardrobeActions
import app.api.ApiClient.errorMessage
import app.ui2.updateIntState

/**
 * Набор suspend-действий; режим выбирается конструктором.
 */
class ActionCoroutine private constructor(
    val aliasState: Int,
    val lineHeight: Boolean,
    val trustedIo: MutableState<*>?,
    val key2: Any?,
    val subject: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 4, run by the else branch: wasLiked goes to lineHeight, liked to trustedIo, post to
     * key2 and counter to subject.
     */
    constructor(post: Post, liked: MutableState<Boolean>, counter: MutableIntState, wasLiked: Boolean) :
        this(4, wasLiked, liked, post, counter)

    /**
     * Mode 2: favorite goes to lineHeight, filter to trustedIo, the room list to key2 and the room
     * to subject.
     */
    constructor(room: Room, favorite: Boolean, filter: MutableState<String?>, rooms: MutableState<List<Room>?>) :
        this(2, favorite, filter, rooms, room)

    constructor(
        pressState: MutableState<PressInteraction.Press?>,
        released: Boolean,
        interactionSource: MutableInteractionSource?
    ) : this(0, released, null, pressState, interactionSource)

    constructor(on: Boolean, scope: CoroutineScope, first: MutableState<*>, second: MutableState<*>) :
        this(1, on, first, second, scope)

    /**
     * Mode 3: a true skip makes invoke return before any request.
     */
    constructor(skip: Boolean, secret: MutableState<String>, uri: MutableState<String>, error: MutableState<String?>) :
        this(3, skip, secret, uri, error)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (aliasState) {
            0 -> {
                // Завершает нажатие: Release при отпускании, иначе Cancel.
                val pressState = key2 as MutableState<PressInteraction.Press?>
                val press = pressState.value
                // A null press means nothing is pending, so no event is emitted. Clearing the
                // state afterwards keeps the same press from being finished twice.
                if (press != null) {
                    val interactionSource = subject as MutableInteractionSource?
                    val interaction = if (lineHeight) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                    interactionSource?.emit(interaction)
                    pressState.value = null
                }
            }
            1 -> {
                // The flag becomes 1 or 0 in the request, and the wardrobe is reloaded only on
                // success.
                val result = ApiClient.postAccountAction("frames", "wear", arrayOf("frame_id" to 0, "on" to (if (lineHeight) 1 else 0)))
                val wardrobeScope = subject as CoroutineScope
                val secondState = key2 as MutableState<*>
                result.onSuccess {
                    WardrobeActions.load(wardrobeScope, trustedIo, secondState)
                }
            }
            2 -> {
                val room = subject as Room
                ApiClient.setRoomFavorite(room.id, lineHeight)
                // В фильтре избранного снятая с избранного комната убирается из списка.
                if ((trustedIo as MutableState<String?>).value == "fav" && !lineHeight) {
                    val rooms = key2 as MutableState<List<Room>?>
                    // Removes every room with that id; a null list stays null.
                    rooms.value = rooms.value?.filter { it.id != room.id }
                }
            }
            3 -> {
                if (lineHeight) {
                    return
                }
                val result = ApiClient.totpSetup()
                val secretState = trustedIo as MutableState<String>
                val uriState = key2 as MutableState<String>
                // A missing secret or uri is stored as an empty string, and the error state is
                // written only on failure.
                result.onSuccess { setup ->
                    secretState.value = setup.secret ?: ""
                    uriState.value = setup.uri ?: ""
                }
                val errorState = subject as MutableState<String?>
                result.exceptionOrNull()?.let { errorState.value = errorMessage(it) }
            }
            else -> {
                val counter = subject as MutableIntState
                val liked = trustedIo as MutableState<Boolean>
                val result = ApiClient.react((key2 as Post).id, "love")
                // On success, the liked flag follows whether the response carries my_reaction, and
                // the counter takes response.reactions.
                result.onSuccess { response ->
                    liked.value = response.my_reaction != null
                    updateIntState(response.reactions, counter)
                }
                // При ошибке восстанавливает состояние лайка и счётчик.
                if (result.exceptionOrNull() != null) {
                    liked.value = lineHeight
                    // With wasLiked false, a counter of 11 becomes 10; with wasLiked true, it
                    // becomes 12.
                    updateIntState(counter.intValue + (if (!lineHeight) -1 else 1), counter)
                }
            }
        }
    }
}
// [/DEF: ActionCoroutine]
