package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import androidx.compose.ui.layout.ContentScale
import com.talvovia.app2.data.Room
import com.talvovia.app2.data.Show

// The card variants the room lists draw (RoomListContent's grid variants, RoomListItemContent's rows
// of live rooms, playlists, FM stations, party rooms, the featured room and the night shows). All
// are built on the same pieces as the rooms list's RoomCard: the cover (or the host's avatar), the
// name, the host, LIVE/viewer badges, and a "Select" action when the list offers one.

private val cardShape = RoundedCornerShape(14.dp)

/** The room's cover, or its host's avatar when it has none, cut to [shape]. */
@Composable
private fun RoomCover(room: Room, modifier: Modifier, shape: RoundedCornerShape = cardShape) {
    val url = room.thumb ?: room.host.avatar
    if (url.isNullOrBlank()) {
        Box(modifier.clip(shape).background(AppColors.surfaceVariant), contentAlignment = Alignment.Center) {
            Text(room.name.take(1).uppercase(), color = AppColors.textSecondary, fontWeight = FontWeight.Bold)
        }
    } else {
        AsyncImage(model = url, contentDescription = room.name, contentScale = ContentScale.Crop, modifier = modifier.clip(shape))
    }
}

@Composable
private fun RoomBadges(room: Room) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (room.live) WalletScreens.styledText("LIVE", AppColors.red, AppColors.white)
        Spacer(Modifier.weight(1f))
        Text("👥 ${room.viewers}", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
private fun SelectLink(onSelect: (() -> Unit)?) {
    if (onSelect != null) {
        Text("Select", color = AppColors.accent, style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.clickable(onClick = onSelect).padding(top = 2.dp))
    }
}

/** A room drawn as a tile: square cover, name, host line, badges. */
@Composable
private fun RoomTileCard(room: Room, onSelect: (() -> Unit)?, onClick: () -> Unit, subtitle: String, coverRatio: Float = 1f) {
    Column(Modifier.fillMaxWidth().clip(cardShape).background(AppColors.surfaceVariant).clickable(onClick = onClick).padding(6.dp)) {
        RoomCover(room, Modifier.fillMaxWidth().aspectRatio(coverRatio), RoundedCornerShape(10.dp))
        Text(room.name, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1,
            overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 4.dp))
        if (subtitle.isNotBlank()) {
            Text(subtitle, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        RoomBadges(room)
        SelectLink(onSelect)
    }
}

private fun Room.hostName(): String = host.name.ifBlank { host.username }

/** A full-width room card: wide cover, then name, host, topic and badges. [compact] drops the topic. */
@Composable
fun RoomCardLarge(room: Room, compact: Boolean, onSelect: (() -> Unit)?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp).clip(cardShape).background(AppColors.surfaceVariant).clickable(onClick = onClick).padding(8.dp)) {
        RoomCover(room, Modifier.fillMaxWidth().aspectRatio(16f / 9f), RoundedCornerShape(10.dp))
        Text(room.name, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1,
            overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(top = 6.dp))
        Text(room.hostName(), color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 1)
        if (!compact && room.topic.isNotBlank()) {
            Text(room.topic, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        RoomBadges(room)
        SelectLink(onSelect)
    }
}

/** The smallest tile (three to a row): cover and name. */
@Composable
fun RoomCardMinimal(room: Room, onSelect: (() -> Unit)?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        RoomCover(room, Modifier.fillMaxWidth().aspectRatio(1f))
        Text(room.name, color = AppColors.textPrimary, style = MaterialTheme.typography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        SelectLink(onSelect)
    }
}

/** A tall tile (two to a row): portrait cover, name, host and badges. */
@Composable
fun AvailableRoomVertical(room: Room, onSelect: (() -> Unit)?, onClick: () -> Unit) =
    RoomTileCard(room, onSelect, onClick, room.hostName(), coverRatio = 3f / 4f)

/** A compact tile (two to a row): square cover, name, host and badges. */
@Composable
fun RoomCardCompact(room: Room, onSelect: (() -> Unit)?, onClick: () -> Unit) =
    RoomTileCard(room, onSelect, onClick, room.hostName())

/** A playlist room: square cover with its genre (or host); [compact] leaves out the subtitle. */
@Composable
fun PlaylistRoomCard(room: Room, compact: Boolean, onSelect: (() -> Unit)?, onClick: () -> Unit) =
    RoomTileCard(room, onSelect, onClick, if (compact) "" else room.genre.ifBlank { room.hostName() })

/** An FM station (four to a row): round cover, name and station. */
@Composable
fun StationRoomCard(room: Room, onSelect: (() -> Unit)?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        RoomCover(room, Modifier.fillMaxWidth().aspectRatio(1f), RoundedCornerShape(50))
        Text(room.name, color = AppColors.textPrimary, style = MaterialTheme.typography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        val station = room.station
        if (!station.isNullOrBlank()) {
            Text(station, color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall, maxLines = 1)
        }
        SelectLink(onSelect)
    }
}

/** A party room (two to a row): cover, name, host and who is on the mic. */
@Composable
fun RoomCard2(room: Room, onSelect: (() -> Unit)?, onClick: () -> Unit) =
    RoomTileCard(room, onSelect, onClick,
        if (room.on_mic.isEmpty()) room.hostName() else "🎙 " + room.on_mic.joinToString(", "))

/** The featured room: a full-width card with a "Featured" label. */
@Composable
fun FeaturedRoomCard(room: Room, onSelect: (() -> Unit)?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text("Featured", color = AppColors.accent, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        RoomCardLarge(room, false, onSelect, onClick)
    }
}

/** A night show: poster, flag and title, blurb or live state; [actions] are drawn under it (not when [compact]). */
@Composable
fun ShowCard(show: Show, compact: Boolean, onClick: () -> Unit, actions: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp).clip(cardShape).background(AppColors.surfaceVariant).clickable(onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        val poster = show.poster
        val posterSize: Dp = if (compact) 48.dp else 72.dp
        if (!poster.isNullOrBlank()) {
            AsyncImage(model = poster, contentDescription = show.title, contentScale = ContentScale.Crop,
                modifier = Modifier.width(posterSize).aspectRatio(2f / 3f).clip(RoundedCornerShape(8.dp)))
            Spacer(Modifier.width(10.dp))
        }
        Column(Modifier.weight(1f)) {
            Text("${show.flag} ${show.title}", color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(if (show.room_id != null) "Live now · ${show.watching} watching" else show.blurb.ifBlank { show.genre },
                color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (!compact) actions()
        }
    }
}
