/*
 * Builds the item-content lambda for a lazy list and picks a row layout from variant, casting each
 * element of users to the type that layout needs. Every row shows an avatar, a display name and an
 * @handle. A tap on the row goes to onUserClick, while the buttons run action objects built from
 * the shared scope, that row's item, the shared state and a numeric action code. All rows get the
 * same scope and state holder. The lazy list calls the lambda once per index, so each index must
 * be within users, and each element must match the variant's type.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.BlockedUser
import com.talvovia.app2.data.UserCard
import kotlinx.coroutines.CoroutineScope

// ─── lazy list rows for blocked users and user cards ────────────────
fun UserListItems(
    users: List<Any>,       // generic list, cast by variant
    onUserClick: ((Any) -> Unit)?,
    scope: CoroutineScope,
    state: MutableState<Any?>,
    variant: Int            // 0 and 1 = BlockedUser rows, 2 = UserCard rows
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val ty = MaterialTheme.typography
    when (variant) {
        // Variants 0 and 1 render the same row. They differ only in the action code passed to
        // UnblockUserAction and in the button content. Any variant other than 0 or 1 falls to the
        // UserCard branch, not just 2.
        0 -> {
            // The cast runs each time the lambda is called. An element that is not a BlockedUser
            // throws ClassCastException here.
            val user = users[index] as BlockedUser
            // Row taps do nothing when onUserClick is null. The button consumes its own taps, so
            // they run UnblockUserAction rather than onUserClick.
            Row(
                Modifier.fillMaxWidth()
                    .clickable { onUserClick?.invoke(user) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WalletScreens.showAvatar(user.avatar, user.name, 44f)
                // weight(1f) gives the text column whatever width is left after the avatar and the
                // button, so the button stays at the row's end however long the name is.
                Column(Modifier.weight(1f).padding(start = 12.dp)) {
                    Text(user.name, fontWeight = FontWeight.Bold, style = ty.bodyMedium)
                    Text(
                        "@${user.username}",
                        color = AppColors.muted,
                        style = ty.labelSmall
                    )
                }
                // The UnblockUserAction result is cast to () -> Unit, so it must be a no-argument
                // function for the cast to work. Action code 0 tells this button apart from the
                // one in variant 1.
                OutlinedButton(
                    onClick = UnblockUserAction(scope, user, state, 0) as () -> Unit,
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(
                        start = 12.dp,
                        top = 4.dp,
                        end = 12.dp,
                        bottom = 4.dp
                    ),
                    content = unblockOutlinedButton
                )
            }
        }
        1 -> {
            // This has the same precondition as variant 0: the element at index must be a
            // BlockedUser.
            val user = users[index] as BlockedUser
            Row(
                Modifier.fillMaxWidth()
                    .clickable { onUserClick?.invoke(user) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WalletScreens.showAvatar(user.avatar, user.name, 44f)
                Column(Modifier.weight(1f).padding(start = 12.dp)) {
                    Text(user.name, fontWeight = FontWeight.Bold, style = ty.bodyMedium)
                    Text(
                        "@${user.username}",
                        color = AppColors.muted,
                        style = ty.labelSmall
                    )
                }
                // Action code 1 here, with content taken from CardComposables instead of
                // ActionButtons.
                OutlinedButton(
                    onClick = UnblockUserAction(scope, user, state, 1) as () -> Unit,
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(
                        start = 12.dp,
                        top = 4.dp,
                        end = 12.dp,
                        bottom = 4.dp
                    ),
                    content = CardComposables.unrestrictButtonContent
                )
            }
        }
        else -> {
            // Every branch other than 0 or 1 needs a UserCard, so a BlockedUser list rendered with
            // variant 2 throws here.
            val card = users[index] as UserCard
            Row(
                Modifier.fillMaxWidth()
                    .clickable { onUserClick?.invoke(card) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WalletScreens.showAvatar(card.avatar, card.name, 44f)
                Column(Modifier.weight(1f).padding(start = 12.dp)) {
                    // A blank name (empty or only whitespace) falls back to the handle. A card
                    // with name "  " and username "abc" therefore shows "@abc" twice, bold above
                    // and muted below. maxLines = 1 keeps the heading to a single line.
                    Text(
                        if (card.name.isBlank()) "@${card.username}" else card.name,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        style = ty.bodyLarge
                    )
                    Text(
                        "@${card.username}",
                        color = AppColors.muted,
                        style = ty.bodySmall
                    )
                }
                // Both buttons use LaunchCardAction on the same card, with code 0 for this filled
                // button and code 1 for the outlined one. The actions are built each time the
                // lambda runs, and the same function-type cast applies as in the blocked-user
                // rows.
                Button(
                    onClick = LaunchCardAction(scope, card, state, 0) as () -> Unit,
                    modifier = Modifier.height(34.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.secondary),
                    contentPadding = PaddingValues(
                        start = 14.dp,
                        top = 0.dp,
                        end = 14.dp,
                        bottom = 0.dp
                    ),
                    content = CardComposables.primaryButtonContent
                )
                // The spacer keeps the two action buttons from touching. They share a 34dp height
                // and zero vertical padding, so they line up.
                Spacer(Modifier.width(6.dp))
                OutlinedButton(
                    onClick = LaunchCardAction(scope, card, state, 1) as () -> Unit,
                    modifier = Modifier.height(34.dp),
                    contentPadding = PaddingValues(
                        start = 14.dp,
                        top = 0.dp,
                        end = 14.dp,
                        bottom = 0.dp
                    ),
                    content = CardComposables.secondaryButtonContent
                )
            }
        }
    }
}
