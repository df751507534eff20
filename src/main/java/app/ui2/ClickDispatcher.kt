/*
 * Turns one click into an action chosen by kind. Most kinds pass an id taken from value to a
 * one-argument callback held in target, and kinds 11 and 15 call a two-argument callback. Kinds 1,
 * 3, 4, 7 and 8 store an item into a MutableState, and kind 14 toggles a filter string. Both
 * target and value are typed Any?, so each kind fixes what they must hold, and a mismatch fails
 * its cast with ClassCastException only when the click runs. Nothing is computed until invoke is
 * called, so one instance can be given to a click handler and fired many times.
 */
package app.ui2

import androidx.compose.runtime.MutableState

import com.talvovia.app2.data.AdCampaign
import com.talvovia.app2.data.BattleCard
import com.talvovia.app2.data.Contributor
import com.talvovia.app2.data.CountryChip
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.FollowUser
import com.talvovia.app2.data.GridPost
import com.talvovia.app2.data.LbRow
import com.talvovia.app2.data.Notification
import com.talvovia.app2.data.SearchRoom
import com.talvovia.app2.data.Show
import com.talvovia.app2.data.StoryGroup
import com.talvovia.app2.data.UserCard
import com.talvovia.app2.data.Visitor
import com.talvovia.app2.data.WardrobeItem
import com.talvovia.app2.data.ZooCard

@Suppress("UNCHECKED_CAST")
class ClickDispatcher(val kind: Int, val target: Any?, val value: Any?) : () -> Unit {

    /**
     * Show form: kind 13, with the room opener as target and the Show as value.
     */
    constructor(item: Show, onOpenRoom: (Int) -> Unit) : this(13, onOpenRoom, item)

    override fun invoke() {
        // Kinds outside 0 to 18, negative ones included, all take the final branch and read value
        // as a SearchRoom.
        when (kind) {
            // Kind 0: target is the callback and value is the FollowUser, and only its id is
            // passed on.
            0 -> (target as (Any?) -> Unit).invoke((value as FollowUser).id)

            1 -> {
                // Kinds 1, 3, 4, 7 and 8 reverse the roles: target holds the item and value holds
                // the state that receives it.
                val state = value as MutableState<Any?>
                val item = target as WardrobeItem
                state.value = item
            }

            2 -> (target as (Any?) -> Unit).invoke((value as LbRow).id)

            3 -> (value as MutableState<Any?>).value = target as AdCampaign

            4 -> (value as MutableState<Any?>).value = target as DmThread

            5 -> (target as (Any?) -> Unit).invoke((value as DmThread).peer.id)

            6 -> (target as (Any?) -> Unit).invoke((value as BattleCard).user.id)

            7 -> (value as MutableState<Any?>).value = target as BattleCard

            8 -> (value as MutableState<Any?>).value = target as ZooCard

            9 -> (target as (Any?) -> Unit).invoke((value as Contributor).id)

            10 -> (target as (Any?) -> Unit).invoke((value as StoryGroup).user.id)

            11 -> {
                // A null ref_type is sent as an empty string, and ref_id is passed as it is.
                val notification = value as Notification
                (target as (Any?, Any?) -> Unit).invoke(
                    notification.ref_type ?: "",
                    notification.ref_id
                )
            }

            12 -> (target as (Any?) -> Unit).invoke((value as Visitor).id)

            13 -> {
                val showItem = value as Show
                val roomId = showItem.room_id
                // A Show with no room_id does nothing on click.
                if (roomId != null) {
                    (target as (Any?) -> Unit).invoke(roomId)
                }
            }

            14 -> {
                // Selecting the chosen country again clears the filter
                val state = value as MutableState<Any?>
                val current = state.value as String?
                val countryChip = target as CountryChip
                // With chip cc "AB", a current value of "AB" gives "", and a current value of null
                // or "CD" gives "AB".
                state.value = if (current != countryChip.cc) countryChip.cc else ""
            }

            15 -> {
                // The second argument is the inverse of show.mine, so a show marked mine sends
                // false.
                val show = value as Show
                (target as (Any?, Any?) -> Unit).invoke(show.id, !show.mine)
            }

            16 -> (target as (Any?) -> Unit).invoke(value as String)

            17 -> (target as (Any?) -> Unit).invoke((value as GridPost).id)

            18 -> (target as (Any?) -> Unit).invoke((value as UserCard).id)

            else -> (target as (Any?) -> Unit).invoke((value as SearchRoom).id)
        }
    }
}
