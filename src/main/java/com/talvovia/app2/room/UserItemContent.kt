/*
 * Draws one 26dp avatar in a lazy list of users and makes it tappable. A tap turns off the
 * send-to-all flag and then passes the user to onTarget. The ring reads toAll.value, so toggling
 * the flag recomposes every avatar, but target is fixed per instance.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.UserCard
import app.ui2.AppColors
import app.ui2.WalletScreens.Companion.showAvatar

class UserItemContent(
    private val items: List<UserCard>,
    private val target: UserCard,
    private val onTarget: Function1<UserCard, Unit>,
    private val toAll: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie inside items, or get throws IndexOutOfBoundsException.
        val u = items.get(index)
        showAvatar(
            url = u.avatar,
            name = u.name,
            size = 26.dp,
            // the current target is ringed only when not sending to everyone
            ring =
                if (toAll.value || u.id != target.id) {
                    null
                } else {
                    AppColors.Accent
                },
            modifier =
                Modifier.clickable(
                    onClick =
                        remember(onTarget, u) {
                            {
                                // Picking one user leaves send-to-all mode before the callback
                                // runs.
                                toAll.value = false
                                onTarget(u)
                            }
                        },
                ),
        )
    }
}
