/*
 * Serves as one click handler class for several screens: each constructor fixes a mode and stores
 * its arguments in the same eight loosely typed slots, and invoke casts those slots back according
 * to the mode. What a slot holds changes with the mode, so each constructor and its branch in
 * invoke must agree, or the click fails with a ClassCastException. Most branches change state and
 * then launch a job in the stored coroutine scope, passing the states on to it. Mode 3 launches
 * nothing and only fills a prompt, while modes 6 and 8 check state first so a repeated click does
 * not start a second job.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.effects.CounterJob
import app.tasks.ScopedJob
import com.talvovia.app2.data.Person
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.RecordItem
import com.talvovia.app2.data.WardrobeItem
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click handler shared by several screens; [mode] selects which action runs and how the captured values are read. */
internal class DeferredActionTask : (() -> Unit) {
    /**
     * Set once by each constructor and used only to pick the branch in invoke; the constructor
     * that takes mode as an argument is the only way to reach modes 0 and 7.
     */
    private val mode: Int
    /**
     * Holds a WardrobeItem in mode 2, a lambda in modes 1 and 6, and a MutableState in the other
     * modes.
     */
    private val subject: Any?
    private val scope: Any?
    private val state: MutableState<Any?>
    /**
     * A MutableState in every mode except 6, where it holds the Post.
     */
    private val primary: Any?
    private val extra: Any?
    private val context: Any?
    private val secondary: Any?

    constructor(
        context: Context,
        item: WardrobeItem,
        scope: CoroutineScope,
        refresh: () -> Unit,
        state: MutableState<Any?>,
        primary: MutableState<Any?>,
        secondary: MutableState<Any?>,
    ) {
        // Stores refresh in extra and the item in subject, the slots the mode 2 branch casts back.
        mode = 2
        subject = item
        this.scope = scope
        this.state = state
        this.primary = primary
        extra = refresh
        this.context = context
        this.secondary = secondary
    }

    /**
     * Casts to MutableState<Any?> and to function types cannot be checked at runtime, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // state is the one slot typed as MutableState in every constructor, so it is read once
        // before dispatch.
        val state = this.state
        when (mode) {
            0 -> {
                val coroutineScope = scope as CoroutineScope
                val primaryState = primary as MutableState<Any?>
                val secondaryState = secondary as MutableState<Any?>
                val subjectState = subject as MutableState<Any?>
                val extraState = extra as MutableState<Any?>
                val ctx = context as Context
                // Mode 0 writes no state before launching and passes all five states and the
                // context to the job.
                coroutineScope.launch(
                    block = StatesRefreshJob(state, primaryState, secondaryState, subjectState, extraState, ctx)
                )
            }
            1 -> {
                val coroutineScope = scope as CoroutineScope
                val primaryState = primary as MutableState<Any?>
                val action = subject as () -> Unit
                val followUp = extra as () -> Unit
                val ctx = context as Context
                val secondaryState = secondary as MutableState<Any?>
                // state becomes true at once on the click, before the launched job runs; the job
                // also receives state.
                state.value = true
                coroutineScope.launch(
                    block = ScopedJob(primaryState, action, followUp, state, ctx, secondaryState, 2)
                )
            }
            2 -> {
                val item = subject as WardrobeItem
                val coroutineScope = scope as CoroutineScope
                val primaryState = primary as MutableState<Any?>
                val refresh = extra as () -> Unit
                val ctx = context as Context
                val secondaryState = secondary as MutableState<Any?>
                // Mode 2 clears state to null before the job starts, and the job is also given the
                // scope itself.
                state.value = null
                coroutineScope.launch(
                    block = ScopedJob(item, primaryState, refresh, ctx, coroutineScope, secondaryState, 3)
                )
            }
            3 -> {
                // In mode 3 the slots are swapped: scope holds the Person and context holds the
                // coroutine scope, matching the Person constructor.
                val person = scope as Person
                val relation = extra as String
                val coroutineScope = context as CoroutineScope
                val primaryState = primary as MutableState<Any?>
                val secondaryState = secondary as MutableState<Any?>
                val prompt = subject as MutableState<Any?>
                val username = person.username
                // Locale.ROOT keeps lowercasing the same on every device; a relation of "Friend"
                // and username "user1" give "Remove @user1 from your network? They stop being a
                // friend."
                val lowered = relation.lowercase(Locale.ROOT)
                val message = "Remove @$username from your network? They stop being a $lowered."
                val confirm = RemoveFromNetworkAction(person, coroutineScope, state, primaryState, secondaryState)
                // Nothing runs yet: the message and confirm action go into the prompt as a pair,
                // and the removal happens only if something later runs confirm.
                prompt.value = Pair(message, confirm)
            }
            4 -> {
                val coroutineScope = scope as CoroutineScope
                val text = extra as String
                // Mode 4 keeps the key string in the context slot and the text in extra.
                val key = context as String
                val primaryState = primary as MutableState<Any?>
                val secondaryState = secondary as MutableState<Any?>
                val subjectState = subject as MutableState<Any?>
                coroutineScope.launch(
                    block = TextSubmitJob(state, text, key, primaryState, secondaryState, subjectState, 1)
                )
            }
            5 -> {
                val coroutineScope = scope as CoroutineScope
                val firstCounter = subject as androidx.compose.runtime.MutableState<Any?>
                val secondCounter = extra as androidx.compose.runtime.MutableState<Any?>
                val ctx = context as Context
                val primaryState = primary as MutableState<Any?>
                val secondaryState = secondary as MutableState<Any?>
                // As in mode 1, state turns true before the launch, and CounterJob also receives
                // the scope.
                state.value = true
                coroutineScope.launch(
                    block = CounterJob(
                        firstCounter, secondCounter, ctx, state, coroutineScope, primaryState, secondaryState, 9
                    )
                )
            }
            6 -> {
                val coroutineScope = scope as CoroutineScope
                val post = primary as Post
                val text = secondary as String
                val ctx = context as Context
                val action = subject as () -> Unit
                val followUp = extra as () -> Unit
                // Mode 6 launches only when state holds text, and clears state first so a second
                // click finds null and does nothing; with "hi" stored, the first click sends "hi"
                // and the second does nothing.
                val value = state.value as String?
                if (value != null) {
                    state.value = null
                    coroutineScope.launch(
                        block = ScopedJob(post, value, text, ctx, action, followUp, 10)
                    )
                }
            }
            7 -> {
                val coroutineScope = scope as CoroutineScope
                val primaryState = primary as MutableState<Any?>
                val secondaryState = secondary as MutableState<Any?>
                val subjectState = subject as MutableState<Any?>
                val extraState = extra as MutableState<Any?>
                // Mode 7 holds a () -> Unit in the context slot, passed as the generic
                // constructor's payload.
                val action = context as () -> Unit
                state.value = true
                // primary is cleared and state set true before the job starts, so both show their
                // new values at once.
                primaryState.value = null
                coroutineScope.launch(
                    block = ScopedJob(secondaryState, subjectState, extraState, action, state, primaryState, 13)
                )
            }
            else -> {
                // Reached by mode 8 and by any mode above 7.
                val records = extra as List<*>
                val coroutineScope = scope as CoroutineScope
                val key = context as String
                val primaryState = primary as MutableState<Any?>
                val secondaryState = secondary as MutableState<Any?>
                val subjectState = subject as MutableState<Any?>
                // state must hold a Boolean here, since null fails the cast; while it is true,
                // clicks are ignored.
                if (!(state.value as Boolean)) {
                    state.value = true
                    // Takes the id of the last record, so ids 4, 7, 9 give 9; an empty list makes
                    // last() throw NoSuchElementException.
                    val id = (records.last() as RecordItem).id
                    coroutineScope.launch(
                        block = RecordJob(key, id, primaryState, secondaryState, subjectState, state)
                    )
                }
            }
        }
    }

    /**
     * Builds mode 3 with the Person in the scope slot and the coroutine scope in the context slot.
     */
    constructor(
        person: Person,
        relation: String,
        scope: CoroutineScope,
        state: MutableState<Any?>,
        primary: MutableState<Any?>,
        secondary: MutableState<Any?>,
        prompt: MutableState<Any?>,
    ) {
        mode = 3
        this.scope = person
        extra = relation
        context = scope
        this.state = state
        this.primary = primary
        this.secondary = secondary
        subject = prompt
    }

    /**
     * Builds mode 8, storing the records in extra and the key in the context slot.
     */
    constructor(
        scope: CoroutineScope,
        key: String,
        records: List<*>,
        state: MutableState<Any?>,
        primary: MutableState<Any?>,
        secondary: MutableState<Any?>,
        subject: MutableState<Any?>,
    ) {
        mode = 8
        extra = records
        this.state = state
        this.scope = scope
        context = key
        this.primary = primary
        this.secondary = secondary
        this.subject = subject
    }

    /**
     * Builds mode 6, where primary holds the Post and secondary the plain text rather than states.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        post: Post,
        text: String,
        context: Context,
        action: () -> Unit,
        followUp: () -> Unit,
    ) {
        mode = 6
        this.scope = scope
        this.state = state
        primary = post
        secondary = text
        this.context = context
        subject = action
        extra = followUp
    }

    /**
     * Builds mode 4, keeping the text in extra and the key in the context slot.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        text: String,
        key: String,
        primary: MutableState<Any?>,
        secondary: MutableState<Any?>,
        subject: MutableState<Any?>,
    ) {
        mode = 4
        this.scope = scope
        this.state = state
        extra = text
        context = key
        this.primary = primary
        this.secondary = secondary
        this.subject = subject
    }

    /**
     * Counters are accepted as MutableState<*>, but invoke casts them to MutableState<Any?>.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        firstCounter: androidx.compose.runtime.MutableState<*>,
        secondCounter: androidx.compose.runtime.MutableState<*>,
        context: Context,
        primary: MutableState<Any?>,
        secondary: MutableState<Any?>,
    ) {
        mode = 5
        this.scope = scope
        this.state = state
        subject = firstCounter
        extra = secondCounter
        this.context = context
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds mode 1, storing the action in subject and the follow-up in extra.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        primary: MutableState<Any?>,
        action: () -> Unit,
        followUp: () -> Unit,
        context: Context,
        secondary: MutableState<Any?>,
    ) {
        mode = 1
        this.scope = scope
        this.state = state
        this.primary = primary
        subject = action
        extra = followUp
        this.context = context
        this.secondary = secondary
    }

    /**
     * The mode comes from the caller and the payload goes into the context slot, which fits mode 0
     * (a Context) and mode 7 (a () -> Unit).
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        primary: MutableState<Any?>,
        secondary: MutableState<Any?>,
        subject: MutableState<Any?>,
        extra: MutableState<Any?>,
        payload: Any?,
        mode: Int,
    ) {
        this.mode = mode
        this.scope = scope
        this.state = state
        this.primary = primary
        this.secondary = secondary
        this.subject = subject
        this.extra = extra
        context = payload
    }
}
