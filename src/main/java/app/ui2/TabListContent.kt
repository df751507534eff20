/*
 * Fills a lazy list with the sections for whichever tab key selectedTab holds, reading that state
 * each time the list content is built. Each tab key maps to a fixed set of sections drawn from the
 * constructor lists. Some lists get one item per row; others are chunked into pairs or triples and
 * passed to RoomRow with a kind number that differs per section. Every section uses its own
 * RowKey, and a spacer item always closes the list.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * TabListContent — LazyColumn content that lists the rows for the selected tab.
 *
 * Lists are shown one item per row or chunked into rows of two or three;
 * an empty-state item is shown where a tab has nothing to list.
 */
class TabListContent(
    private val movies: ArrayList<Any>,
    private val favorites: List<Any>,
    private val playlists: ArrayList<Any>,
    private val fmStations: ArrayList<Any>,
    private val videos: ArrayList<Any>,
    private val liveItems: ArrayList<Any>,
    private val selectedTab: MutableState<String>,
    private val movieListState: MutableState<List<Any>>,
    private val onItemClick: (Any) -> Unit,
    private val onItemAction: Any,
    private val showActions: Boolean,
    private val onSelect: (Any) -> Unit,
    private val onEmptyAction: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Tab keys are compared as exact strings; a value that matches no branch leaves only the
        // trailing spacer.
        val tab = selectedTab.value
        if (tab == "movie") {
            // The empty message needs both the state list and the movies list to be empty. The two
            // lists are then added separately, the state list one item per row and the movies in
            // pairs.
            if (movieListState.value.isEmpty() && movies.isEmpty()) {
                scope.item(content = WalletComposables.noFilmsMessage)
            }
            val movieList = movieListState.value
            scope.items(movieList, key = RowKey(0)) { movie ->
                MovieItem(movie, onItemClick, onItemAction)
            }
            // chunked(2) example: 5 movies give rows of 2, 2 and 1, so the last row can hold a
            // single item.
            val movieRows = movies.chunked(2)
            scope.items(movieRows, key = RowKey(1)) { row ->
                RoomRow(row, showActions, onSelect, onItemClick, 7)
            }
        }
        if (tab == "fav") {
            // The empty message depends only on favorites; the sections below draw from the other
            // lists and are added either way.
            if (favorites.isEmpty()) {
                scope.item(content = WalletComposables.nothingSavedMessage)
            }
            scope.items(playlists, key = RowKey(2)) { item ->
                RoomRow(item, showActions, onSelect, onItemClick, 0)
            }
            // chunked(3) example: 7 stations give rows of 3, 3 and 1.
            val fm = fmStations.chunked(3)
            scope.items(fm, key = RowKey(3)) { row ->
                RoomRow(row, showActions, onSelect, onItemClick, 1)
            }
            val movieRows = movies.chunked(2)
            scope.items(movieRows, key = RowKey(4)) { row ->
                RoomRow(row, showActions, onSelect, onItemClick, 2)
            }
            val vd = videos.chunked(2)
            scope.items(vd, key = RowKey(5)) { row ->
                RoomRow(row, showActions, onSelect, onItemClick, 3)
            }
        }
        if (tab == "playlist") scope.items(playlists, key = RowKey(6)) { item ->
            RoomRow(item, showActions, onSelect, onItemClick, 4)
        }
        if (tab == "fm") {
            val fm2 = fmStations.chunked(3)
            scope.items(fm2, key = RowKey(7)) { row ->
                RoomRow(row, showActions, onSelect, onItemClick, 5)
            }
        }
        // Four tab keys share the live list. Zero items show the empty view, which gets
        // selectedTab and onEmptyAction. One item gets the single-room layout. Two or more are
        // paired, e.g. 3 items give rows of 2 and 1.
        if (tab == "live" || tab == "party" || tab == "video" || tab == "following") {
            val roomList = liveItems
            if (roomList.isEmpty()) {
                scope.item { renderEmptyRooms(selectedTab, onEmptyAction) }
            } else if (roomList.size == 1) {
                scope.item { renderSingleRoom(roomList, showActions, onSelect, onItemClick) }
            } else {
                val pairs = roomList.chunked(2)
                scope.items(pairs, key = RowKey(8)) { row ->
                    RoomRow(row, showActions, onSelect, onItemClick, 6)
                }
            }
        }
        // Added after every branch, so even an empty or unknown tab ends with this spacer.
        scope.item(content = WalletComposables.spacerEight)
    }

    @Composable
    private fun MovieItem(movie: Any, onItemClick: (Any) -> Unit, onItemAction: Any) {}

    @Composable
    private fun RoomRow(item: Any, showActions: Boolean, onSelect: (Any) -> Unit, onItemClick: (Any) -> Unit, kind: Int) {}

    @Composable
    private fun renderEmptyRooms(selectedTab: MutableState<String>, onEmptyAction: () -> Unit) {}

    @Composable
    private fun renderSingleRoom(roomList: ArrayList<Any>, showActions: Boolean, onSelect: (Any) -> Unit, onItemClick: (Any) -> Unit) {}
}
