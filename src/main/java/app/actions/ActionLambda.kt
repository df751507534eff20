@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.actions

import androidx.navigation.NavHostController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * A launched action over an index and the object it acts on (app.ui.ActionCallback launches it).
 * Kind 2, the incoming call's Accept: opens the call's room ("room/<index>") in the
 * NavHostController; entering the room joins the call (social.php?a=call has no accept action).
 * Kind 4 (over a Context) belongs to ActionCallback kind 2, which waits in src/pending.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val index: Int,
    val target: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ActionLambda(index, target, completion, kind)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as ActionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        when (kind) {
            2 -> (target as NavHostController).navigate("room/$index")
            else -> throw IllegalArgumentException("ActionLambda kind $kind")
        }
        return Unit
    }
}
