/*
 * Dispatches screen event handlers through one Function1 class. Some constructors fix the kind and
 * others take it from the caller, and every constructor packs its arguments into the same five
 * untyped fields. invoke casts those fields back according to kind before acting on its single
 * argument p1. Kinds 0, 1, 3 and 4 take a string, kind 2 ignores its argument, kinds 5 and 6
 * receive a LazyListScope and add items to it, and any other kind handles a story tap. Because the
 * fields are untyped, argument types that do not match the kind's casts fail only when invoke
 * runs.
 */
package app.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import app.actions.ActionContinuation
import app.actions.SuspendAction
import app.auth.FingerprintOffJob

import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.RrResellers
import com.talvovia.app2.data.StockOrder
import com.talvovia.app2.data.StoryGroupFull

import app.ui2.KeySelector
import app.ui2.PostActionHandler
import app.ui2.QeeperItemContent
import app.ui2.ResellerItemContent
import app.ui2.ResellerRow
import app.ui2.ScreenComposables
import app.ui2.handleStoryTap
import app.ui2.postOrderAction
import app.ui2.sendOrderAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The rest of app.ui.ScenarioCase: kind 7 and the constructor shared by kinds 0, 3, 4, 6 and 7 are in the
// build (src/main/java/app/ui/ScenarioCase.kt).
// Handlers shared by several screens; kind selects which one runs.
internal class ScenarioCase private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val context: Any?,
    private val holder: Any?,
    private val callback: Any?
) : Function1<Any?, Any?> {
    /**
     * Builds kind 2: the haptic handle goes to first, the post to second, the update function to
     * callback and the scope to context, which are the fields invoke reads them from.
     */
    constructor(first: HapticFeedback, second: Post, callback: Function1<Any?, Any?>, context: CoroutineScope, holder: MutableState<Boolean>) :
        this(2, first, second, context, holder, callback)
    /**
     * Builds kind 1, but the parameter names do not match the fields they land in: the scope is
     * stored in first, the () -> Unit in second and the Context in context.
     */
    constructor(context: Context, second: () -> Unit, first: CoroutineScope, holder: MutableState<Boolean>, callback: MutableState<Boolean>) :
        this(1, first, second, context, holder, callback)
    /**
     * Stores each argument in the field of the same name and takes kind from the caller.
     */
    constructor(first: Any?, second: CoroutineScope, context: Any?, holder: MutableState<Boolean>, callback: MutableState<Boolean>, kind: Int) :
        this(kind, first, second, context, holder, callback)
    /**
     * Also takes kind from the caller, but the positions differ: the third argument becomes
     * holder, the fourth becomes callback and the fifth becomes context.
     */
    constructor(first: Any?, second: Any?, holder: Any?, callback: MutableState<*>, context: MutableState<*>, kind: Int) :
        this(kind, first, second, context, holder, callback)
    /**
     * Builds kind 5 with the item list in first, the item and action callbacks in callback and
     * context, the scope in second and the dialog state in holder.
     */
    constructor(first: List<*>, callback: Function1<Any?, Any?>, context: Function1<Any?, Any?>, second: CoroutineScope, holder: MutableState<Boolean>) :
        this(5, first, second, context, holder, callback)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val nav = first as NavController
                val scope = second as CoroutineScope
                val state = holder as MutableState<Boolean>
                val state2 = callback as MutableState<Boolean>
                val state3 = context as MutableState<Boolean>
                val key = p1 as String
                // Cleared for every key before the branch, including the keys that return early.
                state.value = false
                // Keys that map to a route fall through to navigate. For example, "video-live"
                // gives "create/video", both "story" and "new-story" give "new/story", and an
                // unlisted key such as "foo" gives "soon/foo".
                val target = when (key) {
                    "new-story" -> "new/story"
                    "video-live" -> "create/video"
                    "voice-live" -> "create/audio"
                    "join-v2-room" -> {
                        // These two keys set a state flag and return before navigate is reached.
                        state2.value = true
                        return Unit
                    }
                    "join-quality-lab" -> {
                        state3.value = true
                        return Unit
                    }
                    "quality-lab" -> {
                        // Both lab keys launch a TraceSnapshot with nav and differ only in its
                        // last argument, which is 1 here and 0 below.
                        scope.launch(block = TraceSnapshot(nav, null, 1))
                        return Unit
                    }
                    "story" -> "new/story"
                    "video-live-v2-lab" -> {
                        scope.launch(block = TraceSnapshot(nav, null, 0))
                        return Unit
                    }
                    "new-post" -> "new/post"
                    else -> "soon/$key"
                }
                nav.navigate(target)
                return Unit
            }
            1 -> {
                val scope = first as CoroutineScope
                val loading = holder as MutableState<Boolean>
                val callback = second as () -> Unit
                val context = this.context as Context
                val action = this.callback as MutableState<Boolean>
                val url = p1 as String?
                if (url != null) {
                    loading.value = true
                    scope.launch(block = SuspendAction(url, loading, callback, context, action, null, 11))
                }
                return Unit
            }
            2 -> {
                val callback = first as HapticFeedback
                val encoder = second as Post
                val updatePost = this.callback as Function1<Any?, Any?>
                val initRawString = context as CoroutineScope
                val isLoading = holder as MutableState<Boolean>
                // The loading flag and the haptic pulse happen on every press, even when the post
                // already has a reaction.
                isLoading.value = true
                callback.performHapticFeedback(HapticFeedbackType.LongPress)
                // Only a post without a reaction changes. The copy with one more reaction and
                // my_reaction "love" goes to updatePost first, and then PostActionHandler is
                // launched with the unchanged post. For example, a post with 4 reactions shows 5
                // at once.
                if (encoder.my_reaction == null) {
                    val post = encoder.copy(reactions = encoder.reactions + 1, my_reaction = "love")
                    updatePost.invoke(post)
                    initRawString.launch(block = PostActionHandler(encoder, updatePost, null, 0))
                }
                return Unit
            }
            // Kinds 3 and 4 match except that 3 calls postOrderAction and 4 calls sendOrderAction,
            // both with the action "submit_ref", the order id and the reference text p1.
            3 -> {
                val order = first as StockOrder
                val scope = second as CoroutineScope
                val state = holder as MutableState<Boolean>
                val state2 = callback as MutableState<Boolean>
                val state3 = context as MutableState<Boolean>
                // The cast lets p1 be used as a String below; any other type throws
                // ClassCastException before the order action runs.
                p1 as String
                val typeAdapterFactory = order.id
                // The array is spread into the vararg, so the pairs arrive in the order "oid" and
                // then "pay_ref".
                postOrderAction(scope, state, state2, state3, "submit_ref", *arrayOf(Pair("oid", typeAdapterFactory), Pair("pay_ref", p1)))
                return Unit
            }
            4 -> {
                val order = first as StockOrder
                val scope = second as CoroutineScope
                val state = holder as MutableState<Boolean>
                val state2 = callback as MutableState<Boolean>
                val state3 = context as MutableState<Boolean>
                p1 as String
                val typeAdapterFactory = order.id
                sendOrderAction(scope, state, state2, state3, "submit_ref", *arrayOf(Pair("oid", typeAdapterFactory), Pair("pay_ref", p1)))
                return Unit
            }
            5 -> {
                val callback2 = first as List<Any?>
                val onItem = callback as Function1<Any?, Any?>
                val onItemAction = context as Function1<Any?, Any?>
                val session = second as CoroutineScope
                val dialog = holder as MutableState<Boolean>
                val layoutParams = p1 as LazyListScope
                // Adds one lazy item per list entry, keyed by KeySelector(20); every item gets the
                // same two callbacks, scope and dialog state.
                layoutParams.items(callback2, key = KeySelector(20)) { item ->
                    QeeperItemContent(item, onItem, onItemAction, session, dialog)
                }
                return Unit
            }
            6 -> {
                val callback = first as RrResellers
                val captureState = second as CoroutineScope
                val updatePost = context as Function1<Any?, Any?>
                val scope = holder as MutableState<Boolean>
                val fn = this.callback as MutableState<Boolean>
                val composer = p1 as LazyListScope
                // Items are added in a fixed order: intro, reseller content 0, list header,
                // reseller content 1, then at most one notice, then one row per reseller.
                composer.item(content = ScreenComposables.intro)
                composer.item { ResellerItemContent(callback, 0) }
                composer.item(content = ScreenComposables.listHeader)
                composer.item { ResellerItemContent(callback, 1) }
                val resellers = callback.resellers
                // At most one of the two notices appears, and with an empty list the row loop
                // below adds nothing.
                if (resellers.isEmpty()) {
                    composer.item(content = ScreenComposables.emptyNotice)
                } else {
                    val predicate = callback.resellers
                    // Shown when there are resellers but none of them is ready.
                    if (predicate.none { it.ready }) {
                        composer.item(content = ScreenComposables.noneReadyNotice)
                    }
                }
                for (reseller in callback.resellers) {
                    // Every row shares the same scope, update function and both state flags.
                    composer.item { ResellerRow(reseller, callback, captureState, updatePost, scope, fn) }
                }
                return Unit
            }
            // Kind 7 (the fingerprint sign-in switch) is in the build: src/main/java/app/ui/ScenarioCase.kt.
            else -> {
                // Any kind not matched above lands here and is treated as a story tap, so first
                // must be a StoryGroupFull or the cast throws.
                val eDoubleFault = first as StoryGroupFull
                val interceptor = second as ArrayList<Any?>
                val subFactory = holder as () -> Unit
                val noLimit = callback as MutableIntState
                val retryableType = context as MutableIntState
                // The two MutableIntState values are passed in order: callback as noLimit, then
                // context as retryableType.
                handleStoryTap(eDoubleFault, interceptor, subFactory, noLimit, retryableType)
                return Unit
            }
        }
    }
}
