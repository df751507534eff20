/*
 * Draws one read-only person row of a lazy list, with no click handler. It takes the InviteRow at
 * the given index and passes its avatar, its name and its username prefixed with @ to PersonLine.
 * ComposableSingletonsRoomTools32.content is passed as the content argument.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class InviteFriendsSheetItemsDefault4(
    private val items: List<*>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(
        lazyItemScope: LazyItemScope,
        integer: Int,
        composer: Composer,
        integer2: Int
    ) {
        val qState: Int
        // Bits 2 and 4, and bits 16 and 32, record whether the scope and the index changed. When
        // the caller left them unset, the composer is asked.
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
        val casted: InviteRow = items[integer] as InviteRow
        composer.startReplaceGroup(469610099)
        // Username "kit" is shown as "@kit".
        PersonLine(
            casted.avatar,
            casted.name,
            "@${casted.username}",
            0,
            ComposableSingletonsRoomTools32.content,
            composer,
            24576,
            8
        )
        composer.endReplaceGroup()
    }
}
