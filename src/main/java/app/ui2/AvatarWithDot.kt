package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A person's picture at this address (WalletScreens.showAvatar: the picture, or the first letter of
 * [name]) with a status dot of colour [dot] at its lower right (online, ringing); no dot when null.
 * The list rows of app.ui.ContentSlot call it on the avatar address.
 */
@Composable
fun String?.showAvatar(name: String, size: Dp, dot: Color? = null) {
    Box {
        WalletScreens.showAvatar(this@showAvatar, name, size)
        if (dot != null) {
            val d = size * 0.28f
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .size(d)
                    .background(dot, CircleShape)
                    .border(2.dp, MaterialTheme.colorScheme.surface, CircleShape)
            )
        }
    }
}

/** An amount in the wallets' number style ([formatQp]) as the list rows write it: `qp.formatQp()`. */
fun Number.formatQp(): String = formatQp(this)
