package app.actions

import android.content.Context
import app.api.ApiClient
import app.ui2.WalletScreens
import com.talvovia.app2.data.Post

// The rest of this class (its other kinds) is under src/pending/java/app/actions/AppSuspendLambda.kt.
/** Suspend block shared by several screens and components; [kind] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class AppSuspendLambda private constructor(
    private val kind: Int,
    private val captured: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    constructor(captured: Any?, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, captured, first, second, third)

    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            17 -> {
                val post = captured as Post
                // The local post is updated only after the server accepts the change; a failure
                // leaves it and the notice untouched.
                val result = ApiClient.setPostNotifications(post.id, !post.notif_on)
                val onUpdate = first as (Any?) -> Any?
                val onDone = second as () -> Any?
                val context = third as Context
                result.onSuccess {
                    // The message below reads the old flag, so a post whose notifications were on
                    // reports them now off.
                    onUpdate(post.copy(notif_on = !post.notif_on))
                    WalletScreens.showToast(
                        context,
                        if (post.notif_on) "Notifications off for this post" else "Notifications on"
                    )
                    onDone()
                }
                return Unit
            }
            // The other kinds stay under src/pending (same path).
            else -> throw IllegalArgumentException("AppSuspendLambda kind $kind")
        }
    }
}
