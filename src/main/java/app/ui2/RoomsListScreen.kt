/*
 * Draws the rooms list as one lazy column over remembered states that loadFeed fills. A
 * LaunchedEffect reruns loadFeed whenever the tab, filter, country or reload counter changes, and
 * the column then picks its items from those states: tab chips, filter chips in the "all" tab
 * only, country chips when there are any, then an error, a spinner, an empty note or the room
 * grid, and the shows last. RoomCard keeps its own favourite state and calls back to the list once
 * the server accepts a change.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.CountryChip
import com.talvovia.app2.data.Room
import com.talvovia.app2.data.Show
import kotlinx.coroutines.launch

/**
 * Route "party": the live rooms list (rooms.php?a=list) with its filter chips (live, video,
 * rooms), the following/favourites tabs, the country chips and tonight's shows. A room opens
 * "room/{id}" through [onNavigate]; the "+" button asks the host to open the Create sheet.
 */
@Composable
fun RoomsListScreen(onNavigate: (Any?) -> Unit, onCreate: () -> Unit) {
    // Passed to loadFeed; the screen reads it only to show a spinner while no rooms are drawn.
    val loading = remember { mutableStateOf(false) }
    // tab: "all", "following" or "fav"; filter: the chip key loadFeed sends for "all".
    val tab = remember { mutableStateOf("all") }
    val filter = remember { mutableStateOf("live") }
    // Passed to loadFeed but not a key of the effect below, so changing it alone starts no new
    // load.
    val category = remember { mutableStateOf("") }
    val country = remember { mutableStateOf("") }
    // These lists hold Any? values; the screen keeps only the Room, CountryChip or Show entries
    // and skips the rest.
    val rooms = remember { mutableStateOf(ArrayList<Any?>()) }
    val countries = remember { mutableStateOf(ArrayList<Any?>()) }
    val error = remember { mutableStateOf<String?>(null) }
    val shows = remember { mutableStateOf(ArrayList<Any?>()) }
    // A counter with no meaning of its own: bumping it reruns the effect when tab, filter and
    // country are unchanged, as the error message's retry does.
    var reload by remember { mutableStateOf(0) }
    // Compose cancels the running block and starts a new one on each key change, so quick tab
    // switches leave only the last load running.
    LaunchedEffect(tab.value, filter.value, country.value, reload) {
        loadFeed(loading, tab, filter, category, country, rooms, countries, error, shows)
    }
    val list = rooms.value.filterIsInstance<Room>()
    val openRoom: (Room) -> Unit = { onNavigate("room/${it.id}") }
    Box(Modifier.fillMaxSize()) {
        // The 88dp bottom padding lets the last item scroll clear of the floating button drawn
        // over the list.
        LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 88.dp)) {
            item {
                Text(
                    "Party",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.textPrimary,
                )
            }
            // Each chip builds a ResetFilterAction on the shared tab state with its own number and
            // invokes it on tap; a chip shows as selected while tab holds its key.
            item {
                LazyRow(Modifier.padding(horizontal = 12.dp)) {
                    item { ActionButton("All", tab.value == "all", { ResetFilterAction(9, tab)() }) }
                    item { ActionButton("Following", tab.value == "following", { ResetFilterAction(12, tab)() }) }
                    item { ActionButton("Favourites", tab.value == "fav", { ResetFilterAction(17, tab)() }) }
                }
            }
            if (tab.value == "all") {
                item {
                    // The counts come from the rooms on screen: live ones, video ones and the rest.
                    val live = FilterHeaderItems(ArrayList(list.filter { it.live }), filter, 0)
                    val video = FilterHeaderItems(ArrayList(list.filter { it.kind == "video" }), filter, 1)
                    // Only a kind of exactly "video" counts as video; every other kind, blank
                    // included, lands here, so these two lists split the rooms between them.
                    val party = FilterHeaderItems(ArrayList(list.filter { it.kind != "video" }), filter, 2)
                    LazyRow(Modifier.padding(horizontal = 12.dp)) {
                        item { with(live) { Content() } }
                        item { with(video) { Content() } }
                        item { with(party) { Content() } }
                    }
                }
            }
            val chips = countries.value.filterIsInstance<CountryChip>()
            if (chips.isNotEmpty()) {
                item {
                    LazyRow(Modifier.padding(horizontal = 12.dp)) {
                        // An empty country stands for no country; picking it changes a key of the
                        // effect and reloads the feed.
                        item { ActionButton("🌍 All", country.value == "", { country.value = "" }) }
                        // Keyed by country code, so codes must be unique in the row; a chip with
                        // code "FR", a blank name and n = 12 reads as its flag, then "FR · 12".
                        items(chips, key = { it.cc }) { c ->
                            ActionButton("${c.flag} ${c.name.ifBlank { c.cc }} · ${c.n}", country.value == c.cc, { country.value = c.cc })
                        }
                    }
                }
            }
            val message = error.value
            when {
                message != null -> item { ErrorMessage(message) { reload++ } }
                // The spinner shows only while nothing is drawn; a reload over a filled list keeps
                // the old rooms on screen.
                loading.value && list.isEmpty() -> item {
                    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                list.isEmpty() -> item {
                    EmptyState(
                        if (tab.value == "fav") "No favourite rooms yet" else "No rooms right now",
                        "Start one with the + button",
                        Icons.Filled.Groups,
                    )
                }
                else -> items(list.chunked(2), key = RowKey(8)) { row ->
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The rooms go in rows from list.chunked(2): five rooms give rows of 2, 2
                        // and 1, each card weighted 1 so both halves match.
                        row.forEach { room ->
                            Box(Modifier.weight(1f)) {
                                // onSelect is null, so no "Select" link; RoomCard calls
                                // onFavouriteChanged only after an ok reply, so a failed
                                // unfavourite never removes the room.
                                RoomCard(room, null, { openRoom(room) }, onFavouriteChanged = { on ->
                                    // In the favourites tab a room taken off the list goes away at once.
                                    if (tab.value == "fav" && !on) rooms.value = ArrayList(rooms.value.filter { (it as? Room)?.id != room.id })
                                })
                            }
                        }
                        // A lone last room gets an empty half beside it, keeping the width of the
                        // cards above.
                        if (row.size == 1) Spacer(Modifier.weight(1f))
                    }
                }
            }
            // Shows are drawn under the rooms in every tab and state, error included, whenever any
            // Show was loaded.
            val tonight = shows.value.filterIsInstance<Show>()
            if (tonight.isNotEmpty()) {
                item { SectionTitle("Tonight's shows", Modifier.padding(horizontal = 16.dp)) }
                items(tonight, key = { "show${it.id}" }) { show ->
                    val onRoom: (Any?) -> Unit = { id -> onNavigate("room/$id") }
                    // A tap builds a RoomClickAction from the show, the navigate callback and 0
                    // and invokes it; the subtitle falls back from blurb to genre when the blurb
                    // is blank.
                    InfoRow(
                        Icons.Filled.Groups,
                        "${show.flag} ${show.title}",
                        if (show.room_id != null) "Live now · ${show.watching} watching" else show.blurb.ifBlank { show.genre },
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onClick = { RoomClickAction(show, onRoom, 0)() },
                    )
                }
            }
            // The sponsored card under the list, the trailing item TabListContent adds under every tab.
            item(content = WalletComposables.spacerEight)
        }
        // Drawn in the Box on top of the list; it only calls onCreate.
        FloatingActionButton(
            onClick = onCreate,
            modifier = Modifier.align(Alignment.BottomEnd).padding(20.dp),
            containerColor = AppColors.accent,
        ) {
            Icon(Icons.Filled.Add, contentDescription = "Create room", tint = AppColors.white)
        }
    }
}

/**
 * One room of the list: cover (or the host's avatar), name, host, topic and viewers, a LIVE badge
 * and a favourite star (rooms.php?a=fav). [onSelect], when given, is offered as a "Select" action.
 */
@Composable
fun RoomCard(room: Room, onSelect: (() -> Unit)?, onClick: () -> Unit, onFavouriteChanged: (Boolean) -> Unit = {}) {
    // Tied to the card's place in the composition; a favourite call still pending when the card
    // leaves is cancelled.
    val scope = rememberCoroutineScope()
    // Restarts from room.fav when the card shows another room id; a new room object with the same
    // id keeps the local value.
    var fav by remember(room.id) { mutableStateOf(room.fav) }
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Takes the cover, else the host's avatar; red is passed only for live rooms, null
            // otherwise.
            WalletScreens.showAvatar(room.thumb ?: room.host.avatar, room.name, 44.dp, if (room.live) AppColors.red else null)
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                Text(room.name, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(room.host.name.ifBlank { room.host.username }, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 1)
            }
            // The star flips before the call returns; a reply with ok false or a failed call flips
            // it back, so from false a tap fills the star at once and empties it again if the
            // server refuses.
            IconButton(onClick = {
                val on = !fav
                fav = on
                scope.launch {
                    ApiClient.setRoomFavorite(room.id, on)
                        .onSuccess { if (it.ok) onFavouriteChanged(on) else fav = !on }
                        .onFailure { fav = !on }
                }
            }) {
                // Icon and spoken label follow fav, so they change at the tap, not at the reply.
                Icon(if (fav) Icons.Filled.Star else Icons.Filled.StarBorder, contentDescription = if (fav) "Unfavourite" else "Favourite", tint = AppColors.gold)
            }
        }
        if (room.topic.isNotBlank()) {
            Text(room.topic, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 4.dp)) {
            if (room.live) WalletScreens.styledText("LIVE", AppColors.red, AppColors.white)
            if (room.kind == "video") WalletScreens.styledText("VIDEO", AppColors.violet, AppColors.white, Modifier.padding(start = 4.dp))
            Spacer(Modifier.weight(1f))
            Text("👥 ${room.viewers}", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
        }
        // Only callers that pass onSelect get the link; this screen passes null.
        if (onSelect != null) {
            Text("Select", color = AppColors.accent, modifier = Modifier.clickable(onClick = onSelect).padding(top = 4.dp))
        }
    }
}
