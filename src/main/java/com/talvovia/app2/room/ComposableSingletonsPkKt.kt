/*
 * Supplies fixed labels and help text for PK buttons and dialogs as composable fields of one
 * object, so callers pass the same lambda instance each time. Fields typed RowScope.() -> Unit fit
 * row-shaped slots such as button content. Fields with no receiver fit slots such as a dialog's
 * title or body. None reads state or parameters, so each renders the same content every time.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsPkKt {
    /**
     * Both end labels use white at 80 percent alpha and 11 sp, a dimmed small style. This one
     * reads End PK and the next reads only End.
     */
    internal val lambda_1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "End PK",
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 11.sp,
        )
    }
    internal val lambda_2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "End",
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 11.sp,
        )
    }
    internal val lambda_3: @Composable (RowScope.() -> Unit) = {
        Text("Accept")
    }
    /**
     * Decline sets its text to white, while Accept above takes whatever content color its
     * container provides.
     */
    internal val lambda_4: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Decline",
            color = Color.White,
        )
    }
    internal val lambda_5: @Composable (RowScope.() -> Unit) = {
        Text("Got it")
    }
    internal val lambda_6: @Composable () -> Unit = {
        Text("How PK works")
    }
    /**
     * Body of the how-it-works help: a column that scrolls vertically because eight entries can be
     * taller than the space available. Its scroll position is remembered across recompositions.
     */
    internal val lambda_7: @Composable () -> Unit = {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each pair is a title and its description, and forEach destructures it into two Text
            // calls. Adding a help entry means adding one pair here.
            listOf(
                "ROOM PK" to "Your room vs another live host. Both audiences hear both hosts; gifts to each host count as points. Invite a friend, anyone live, or hit Random PK.",
                "Guest Arena \u00B7 Seat Showdown" to "People on your seats compete for gifts for 3 to 15 minutes; the room sees a live score bar and the winner is announced.",
                "Team PK" to "Two teams of seated players \u00B7 coming next.",
                "Multi-live PK" to "Up to 4 hosts in one PK \u00B7 coming next.",
                "Punishment" to "Type a fun forfeit before you start; the loser\'s punishment is announced with the result.",
                "End early" to "The host can end a PK any time from the PK bar.",
                "Records" to "Wins, losses and draws of your Room PKs.",
                "Settings" to "Choose who may challenge you: everyone, friends only, or nobody.",
            ).forEach { (title, description) ->
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 8.dp),
                    fontWeight = FontWeight.Medium,
                )
                // Descriptions use the theme's bodySmall style. Titles get medium weight and 8 dp
                // of top padding, which separates each entry from the one before.
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
    internal val lambda_8: @Composable (RowScope.() -> Unit) = {
        Text("Close")
    }
    internal val lambda_9: @Composable () -> Unit = {
        Text("Accept PK challenges from")
    }
    /**
     * Same Close label as lambda_8, kept as a separate field.
     */
    internal val lambda_10: @Composable (RowScope.() -> Unit) = {
        Text("Close")
    }
    internal val lambda_11: @Composable () -> Unit = {
        Text("PK records")
    }
}
