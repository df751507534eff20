/*
 * Draws one invite row of a lazy list from items at the given index. It reads the row, checks
 * whether its id is already in sent, and shows it through InviteLine with a click handler kept in
 * the composition. The handler is an InviteFriendsSheetInviteClickA, rebuilt only when scope, vm
 * or the row changes; otherwise the same instance is reused across recompositions.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList

class InviteFriendsSheetItemsDefault8(
    private val items: List<*>,
    private val sent: SnapshotStateList<Any?>,
    private val scope: CoroutineScope,
    private val vm: RoomViewModel
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(
        lazyItemScope: LazyItemScope,
        integer: Int,
        composer: Composer,
        integer2: Int
    ) {
        val qState: Int
        // If integer2 has neither bit 2 nor bit 4 set, the composer is asked whether lazyItemScope
        // changed: 4 means changed and 2 means the same. Bits 32 and 16 under mask 48 record the
        // same for the index.
        if (((integer2 and 6)) == 0) {
            qState = integer2 or (if (composer.changed(lazyItemScope)) 4 else 2)
        } else {
            qState = integer2
        }
        val i2: Int
        if (((integer2 and 48)) == 0) {
            i2 = qState or (if (composer.changed(integer)) 32 else 16)
        } else {
            i2 = qState
        }
        // Skip when the item scope and index are unchanged.
        if ((i2 and 147) == 146) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        composer.startReplaceGroup(469888820)
        // Throws ClassCastException if the element is not an InviteRow.
        val casted: InviteRow = items[integer] as InviteRow
        // Reading the snapshot list during composition makes a later change to sent recompose this
        // row.
        val contains: Boolean = sent.contains(casted.id)
        composer.startReplaceGroup(-816125421)
        val invalid: Boolean =
            (composer.changedInstance(scope) or composer.changedInstance(vm)) or composer.changed(casted)
        var rememberedValue: Any? = composer.rememberedValue()

        // Composer.Empty means nothing has been stored at this slot yet, as on the first
        // composition.
        if (invalid || rememberedValue == Composer.Empty) {
            rememberedValue = InviteFriendsSheetInviteClickA(casted, sent, scope, vm)
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceGroup()
        InviteLine(
            casted,
            contains,
            (rememberedValue as Function0<Unit>),
            composer,
            0
        )
        composer.endReplaceGroup()
    }
}
