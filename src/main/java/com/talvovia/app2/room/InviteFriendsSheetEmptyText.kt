/*
 * Picks the text shown when a list section has no rows and renders it as a lazy-list item body. A
 * non-blank query string from qState gives a "no one found" message, and a blank one gives a hint
 * to search or share. The text goes to e6_2.b with a modifier from a_2.n(16f, 12f) and the
 * bodySmall style from the Typography read through composer.consume(g6_2.a).
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function3
import androidx.compose.ui.Modifier
import s1.x_2
import v0.e6_2
import v0.g6_2
import androidx.compose.material3.Typography

internal class InviteFriendsSheetEmptyText(
    private val qState: MutableState<String>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    public override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged.
        if (((changed and 17)) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // isBlank treats whitespace as empty. A query of "bo" gives: No one found for "bo". A
        // query of "" or "   " gives the no-friends hint.
        var qState: String = if (!inviteFriendsSheetLambda268(this.qState).isBlank())
            "No one found for \"${inviteFriendsSheetLambda268(this.qState)}\"."
            else "No friends yet · search a username above, or share the link."
        e6_2.b(
            qState,
            a_2.n(Modifier, 16f, 12f),
            x_2.c(0.6f, x_2.d),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            (composer.consume(g6_2.a) as Typography).bodySmall,
            composer,
            432,
            0,
            65528
        )
    }
}
