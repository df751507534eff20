package com.talvovia.app2.room

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.talvovia.app2.data.ThreadResponse
import com.talvovia.app2.data.ZooCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.ChoiceActions
import ui.LabeledContent
import ui.TextPairEditor
import ui.ThreeActionPanel
import ui.ZooCardView
import ui.sendThreadImage
import ui.setBusy

/**
 * Packs many Compose callbacks into one Function2 class: mode chooses the branch, and the four
 * untyped fields are cast to what that branch needs. Modes 0 and 1 re-run a tool picker or tool
 * grid with a composer and changed flags, mode 2 takes a byte array and sends it as an image into
 * a thread on a coroutine, and the other modes recompose one UI piece, passing next either inside
 * the changed flags or as its own argument. The secondary constructors fix or take the mode and
 * reorder their arguments into the primary field order, so a field's name does not describe what
 * it holds.
 */
class RoomToolsLambda private constructor(
    val mode: Int,
    val next: Int,
    val otpLength: Any?,
    val extra: Any?,
    val id: Any?,
    val countryCode: Any?
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                return restartToolPicker(otpLength as String, id as List<*>, extra as String, countryCode as Function1<*, *>, next, composer, changed)
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                return restartRoomToolsGrid(otpLength as RoomViewModel, extra as RoomUiState, id as Function0<*>, countryCode as Function0<*>, next, composer, changed)
            }
            2 -> {
                val scope = otpLength as CoroutineScope
                val thread = extra as State<ThreadResponse?>
                val busy = id as MutableState<Boolean>
                val context = countryCode as Context
                val bytes = p1 as ByteArray
                val value = thread.value
                // With no thread loaded the bytes are dropped and busy is left unchanged.
                if (value != null) {
                    // Busy is raised synchronously, before the coroutine is even scheduled; the
                    // same busy state is also handed to sendThreadImage.
                    setBusy(busy, true)
                    scope.launch { sendThreadImage(value, next, bytes, busy, context) }
                }
                return Unit
            }
            3 -> {
                ZooCardView(otpLength as ZooCard, extra as Modifier, countryCode as Function1<*, *>, id as Function0<*>, p1 as Composer, updateChangedFlags(next or 1))
                return Unit
            }
            4 -> {
                LabeledContent(otpLength as String, extra as Function2<*, *, *>, countryCode as Function1<*, *>, id as Function0<*>, p1 as Composer, updateChangedFlags(next or 1))
                return Unit
            }
            5 -> {
                // Unlike its neighbours, this branch passes flags of just 1 and hands next to
                // TextPairEditor as a separate trailing argument.
                TextPairEditor(otpLength as String, extra as String, countryCode as Function1<*, *>, id as Function1<*, *>, p1 as Composer, updateChangedFlags(1), next)
                return Unit
            }
            6 -> {
                ThreeActionPanel(otpLength as String, extra as Function0<*>, id as Function0<*>, countryCode as Function0<*>, p1 as Composer, updateChangedFlags(next or 1))
                return Unit
            }
            else -> {
                ChoiceActions(countryCode as Function1<*, *>, extra as Function1<*, *>, id as Function1<*, *>, otpLength as String, p1 as Composer, updateChangedFlags(1), next)
                return Unit
            }
        }
    }


    /**
     * Fixes mode 2 and stores scope, thread, busy and context in otpLength, extra, id and
     * countryCode, the slots that branch 2 reads them from.
     */
    constructor(next: Int, context: Context, scope: CoroutineScope, thread: MutableState<ThreadResponse?>, busy: MutableState<Boolean>) : this(2, next, scope, thread, busy, context)
    /**
     * Mode comes from the caller; a Function1 in countryCode with a Function0 in id fits modes 3
     * and 4, whose branches cast them that way.
     */
    constructor(otpLength: Any?, extra: Any?, countryCode: Function1<*, *>, id: Function0<*>, next: Int, mode: Int) : this(mode, next, otpLength, extra, id, countryCode)
    /**
     * With both callbacks as Function0 this fits modes 1 and 6, which cast id and countryCode to
     * Function0.
     */
    constructor(otpLength: Any?, extra: Any?, id: Function0<*>, countryCode: Function0<*>, next: Int, mode: Int) : this(mode, next, otpLength, extra, id, countryCode)
    /**
     * Fixes mode 5 and drops the ignored Int; onConfirm lands in id and onDismiss in countryCode,
     * so TextPairEditor gets onDismiss before onConfirm.
     */
    constructor(show: String, password: String, onDismiss: Function1<*, *>, onConfirm: Function1<*, *>, ignored: Int, next: Int) : this(5, next, show, password, onConfirm, onDismiss)
    /**
     * Fixes mode 0, with the list stored in id, where the picker branch casts it to List.
     */
    constructor(otpLength: String, id: List<*>, extra: String, countryCode: Function1<*, *>, next: Int) : this(0, next, otpLength, extra, id, countryCode)
    /**
     * Mode 7 matches no explicit branch, so it reaches else; the ignored Int is discarded.
     */
    constructor(countryCode: Function1<*, *>, extra: Function1<*, *>, id: Function1<*, *>, otpLength: String, ignored: Int, next: Int) : this(7, next, otpLength, extra, id, countryCode)
}
