@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.material.icons.filled.EventSeat
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.NetworkCheck
import androidx.compose.material.icons.filled.OndemandVideo
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Topic
import androidx.compose.material.icons.filled.VisibilityOff

/**
 * The Room Tools grid (ToolsGridSheetContent): one [Section] per group, each [Tile] names the tool
 * the room screen opens for its key. Tiles marked manage are for the host and managers only.
 */
internal val TOOL_GRID: List<Section> = listOf(
    Section(
        "On the mic",
        tiles = listOf(
            Tile("music", "Music", Icons.Filled.MusicNote),
            Tile("mixer", "Mixer", Icons.Filled.Equalizer),
            Tile("react", "Reactions", Icons.Filled.EmojiEmotions),
        ),
    ),
    Section(
        "Room",
        tiles = listOf(
            Tile("fluent", "Fluent", Icons.Filled.NetworkCheck),
            Tile("world", "World msg", Icons.Filled.Language),
            Tile("youtube", "YouTube", Icons.Filled.OndemandVideo, manage = true),
            Tile("topic", "Topic", Icons.Filled.Topic, manage = true),
            Tile("share", "Share", Icons.Filled.Share),
            Tile("clean", "Clear screen", Icons.Filled.VisibilityOff),
            Tile("ludo", "Ludo", Icons.Filled.Casino),
            Tile("clearseats", "Clear seats", Icons.Filled.EventSeat, manage = true),
            Tile("settings", "Settings", Icons.Filled.Settings, manage = true),
            Tile("manage", "Manage", Icons.Filled.AdminPanelSettings, manage = true),
            Tile("hands", "Hands", Icons.Filled.PanTool, manage = true),
            Tile("pk", "PK", Icons.Filled.EmojiEvents, manage = true),
            Tile("notice", "Notice", Icons.Filled.Campaign, manage = true),
            Tile("perf", "Performance", Icons.Filled.Speed, manage = true),
            Tile("ticket", "Premium ticket", Icons.Filled.ConfirmationNumber, manage = true),
        ),
    ),
)
