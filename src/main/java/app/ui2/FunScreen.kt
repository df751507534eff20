/*
 * Builds the Fun screen, which shows three fixed game tiles two to a row, then the night shows
 * fetched once from ApiClient.loadShows. The show list starts empty and is replaced only on a
 * successful load, so a failed load leaves the shows section out. A tap on a show either navigates
 * to its room or hands the show id and the opposite of its booked flag to IntBoolCallback,
 * together with the shared shows state.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.SportsKabaddi
import androidx.compose.material.icons.filled.Theaters
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.Show
import kotlinx.coroutines.launch

/**
 * Route "fun": the games and rooms to go to (Friend Zoo, battles, party rooms) and the night
 * shows (more.php?a=shows) with booking ([ShowBookingUpdate], more.php?a=book). A live show
 * opens its room; every destination goes to [onNavigate] as a route.
 */
@Composable
fun FunHub(onNavigate: (Any?) -> Unit) {
    val scope = rememberCoroutineScope()
    val shows = remember { mutableStateOf<List<Show>>(emptyList()) }
    // Keyed on Unit, this runs once per entry into composition; a failure is ignored and leaves
    // the list empty.
    LaunchedEffect(Unit) { ApiClient.loadShows("").onSuccess { shows.value = it.shows } }
    val items = listOf(
        FunItem("frndzoo", "Friend Zoo", "Own and trade your friends' cards", Icons.Filled.Pets, null, listOf(AppColors.accent, AppColors.Red), ""),
        FunItem("battle", "Battles", "Wager QP on your card", Icons.Filled.SportsKabaddi, null, listOf(AppColors.Red, AppColors.warning), ""),
        FunItem("party", "Party rooms", "Live voice and video rooms", Icons.Filled.Groups, null, listOf(AppColors.Blue, AppColors.accent), ""),
    )
    // The games as gradient tiles two to a row (the first-commit HomeSectionContent, kind 2).
    val rows = remember { ArrayList(items.chunked(2)) }
    // Keyed on onNavigate so a new callback rebuilds the tile content, while rows stays as first
    // computed.
    val tiles = remember(onNavigate) { HomeSectionContent(2, rows, onNavigate) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Fun", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        // A LazyColumn inside a verticalScroll Column needs a bounded height, so it gets 114dp per
        // row with its own scrolling off; three items chunked by two give 2 rows, so 228dp.
        LazyColumn(Modifier.fillMaxWidth().height((rows.size * 114).dp), verticalArrangement = Arrangement.spacedBy(10.dp), userScrollEnabled = false) {
            items(rows.size) { i -> tiles.invoke(this, i) }
        }
        // The heading shows only when at least one show has loaded.
        if (shows.value.isNotEmpty()) SectionTitle("Night shows", Modifier)
        shows.value.forEach { s ->
            val live = s.room_id != null && (s.status == "live" || s.status == "open")
            // A show counts as live only with a room id and status "live" or "open"; for example,
            // status "live" with no room id is shown as bookable, with "Booked" or "Book" chosen
            // by mine.
            InfoRow(
                Icons.Filled.Theaters,
                "${s.flag} ${s.title}",
                if (live) "Live now · ${s.watching} watching" else "${s.genre} · ${s.lang} · ${s.duration_min} min",
                trailing = if (live) "Join" else if (s.mine) "Booked" else "Book",
                onClick = {
                    if (live) onNavigate("room/${s.room_id}")
                    else IntBoolCallback(0, scope, shows).invoke(s.id, !s.mine)
                },
            )
        }
    }
}
