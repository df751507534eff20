/*
 * Two builders each add one keyed item per episode or room to a lazy list. Each adds a footer only
 * while a selection is set, and both read their MutableState values at the moment they are
 * invoked.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.PodcastEpisode
import com.talvovia.app2.data.Room

class ListSectionBuilder(
    private val podcastEpisodes: MutableState<List<PodcastEpisode>>,
    private val onEditPost: Function1<PodcastEpisode, Unit>,
    private val onSwipeReply: Function1<PodcastEpisode, Unit>,
    private val selected: MutableState<Int?>,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(p1: LazyListScope) {
        // Keys come from episode ids. Those ids must be unique within the list, or the lazy list
        // rejects the duplicate key.
        p1.items(podcastEpisodes.value.size, key = { i: Int -> podcastEpisodes.value[i].id }) { i: Int ->
                val p = podcastEpisodes.value[i]
                app.ui.ScreenContent(p, onEditPost, onSwipeReply)
            }
            if (selected.value != null) p1.item { com.talvovia.app2.ui.EpisodeListFooter() }
    }
}

class RoomListSectionBuilder(
    private val rooms: MutableState<List<Room>>,
    private val onEdit: Function1<Room, Unit>,
    private val onSwipeReply: Function1<Room, Unit>,
    private val selected: MutableState<Int?>,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(p1: LazyListScope) {
        // Follows the same pattern as the episode builder, keyed by room id. Every row gets the
        // same edit and swipe callbacks.
        p1.items(rooms.value.size, key = { i: Int -> rooms.value[i].id }) { i: Int ->
                val r = rooms.value[i]
                app.ui.ScreenContent(r, onEdit, onSwipeReply)
            }
            if (selected.value != null) p1.item { com.talvovia.app2.ui.RoomListFooter() }
    }
}
