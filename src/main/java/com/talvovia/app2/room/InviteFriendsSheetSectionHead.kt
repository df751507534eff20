/*
 * Draws a section heading through InviteHead, whose text depends on whether the query string taken
 * from qState is blank.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function3

internal class InviteFriendsSheetSectionHead(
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
        // A blank or whitespace-only query gives "EVERYONE ELSE". Any other query, such as "bo",
        // gives "OTHER RESULTS".
        InviteHead(
            if (inviteFriendsSheetLambda268(this.qState).isBlank()) "EVERYONE ELSE" else "OTHER RESULTS",
            composer,
            0
        )
    }
}
