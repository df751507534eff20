/*
 * Runs one room API action as a hand-built suspend state machine. invoke makes a fresh instance
 * through create and starts it with invokeSuspend, which calls ApiClient.callAction and passes
 * this object as the continuation. If the call returns the COROUTINE_SUSPENDED marker, that marker
 * is returned, and the runtime later re-enters invokeSuspend with label at 1. That second entry
 * only rethrows any failure and returns Unit. The label field is the only state carried between
 * the two entries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui

import app.api.ApiClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

// Sends a room action for roomId: kind 1 sends "cancel", the other kinds send "decline".
@Suppress("UNCHECKED_CAST")
class RoomActionCoroutine(
    val roomId: Int,
    completion: Continuation<*>?,
    val kind: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Holds 0 before the API call and 1 once it has been started; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    /**
     * Builds a new instance bound to the given completion and keeps roomId. Kinds 1 and 0 are kept
     * as they are, and every other kind becomes 2, which invokeSuspend sends as "decline" through
     * its fall-through path.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        1 -> RoomActionCoroutine(roomId, completion, 1)
        0 -> RoomActionCoroutine(roomId, completion, 0)
        else -> RoomActionCoroutine(roomId, completion, 2)
    }

    /**
     * All three branches do the same thing: a fresh copy from create runs its first step with a
     * successful Unit result, so this receiver's own label never advances.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = when (kind) {
        1 -> (create(scope, completion) as RoomActionCoroutine).invokeSuspend(Result.success(Unit))
        0 -> (create(scope, completion) as RoomActionCoroutine).invokeSuspend(Result.success(Unit))
        else -> (create(scope, completion) as RoomActionCoroutine).invokeSuspend(Result.success(Unit))
    }

    // label 0 starts the call, label 1 resumes after it.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            1 -> {
                val step = COROUTINE_SUSPENDED
                when (label) {
            0 -> {
                result.throwOnFailure()
                label = 1
                // label is set to 1 before the call so that a later resume lands in the second
                // branch. If callAction returns anything other than the marker, execution goes
                // straight on to return Unit.
                if (ApiClient.callAction("cancel", arrayOf("room_id" to roomId), this) === step) return step
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            0 -> {
                val step = COROUTINE_SUSPENDED
                when (label) {
            0 -> {
                result.throwOnFailure()
                label = 1
                if (ApiClient.callAction("decline", arrayOf("room_id" to roomId), this) === step) return step
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
        // Reached for any kind other than 1 and 0, such as the 2 that create produces, and repeats
        // the decline path.
        val step = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                label = 1
                if (ApiClient.callAction("decline", arrayOf("room_id" to roomId), this) === step) return step
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
