/*
 * Adds search results to a lazy list, one row per user or room in the response. Tapping a row
 * hands that row's item back to the caller.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import com.talvovia.app2.data.SearchResponse

/** LazyColumn content for search results: variant 0 lists users, otherwise rooms. */
class SearchResultsList(
    val response: SearchResponse,
    val onClick: (Any?) -> Unit,
    val variant: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        when (variant) {
            0 -> {
                val users = response.users
                // Rows are keyed by item id so row state follows the item across updates. Lazy
                // list keys must be unique, so two users sharing an id would clash.
                lazyList.items(users.size, key = { users[it].id }) { i ->
                    val user = users[i]
                    val onClick = onClick
                    // The tapped user object itself is passed to onClick as Any?, so the caller
                    // must cast it back.
                    SearchUserRow(user, onClick = { @Suppress("UNCHECKED_CAST") (onClick as? (Any?) -> Unit)?.invoke(user) })
                }
            }
            else -> {
                val rooms = response.rooms
                // Any variant other than 0 shows rooms, keyed by id and clicked the same way as
                // users.
                lazyList.items(rooms.size, key = { rooms[it].id }) { i ->
                    val room = rooms[i]
                    val onClick = onClick
                    SearchRoomRow(room, onClick = { @Suppress("UNCHECKED_CAST") (onClick as? (Any?) -> Unit)?.invoke(room) })
                }
            }
        }
    }
}
