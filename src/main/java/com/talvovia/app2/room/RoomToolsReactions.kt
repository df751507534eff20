@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.update

// The floating reactions over the room (RoomUiState.reactions, added by RoomViewModel.react: the
// react bar and the tap-hearts layer): each rises from the bottom at its x position and fades, then
// is handed back ([dropReaction]).

private const val REACTION_MS = 2400
private val REACTION_SIZE = 32.dp

/** A reaction that has floated away leaves the room state. */
fun RoomViewModel.dropReaction(r: Reaction) = _s.update { it.copy(reactions = it.reactions - r) }

/**
 * One floating reaction: [r]'s emoji at its x (a fraction of the width) rises from the bottom
 * over the lower half of the room while it fades; then [onDone] gets it.
 */
@Composable
fun ReactionItem(r: Reaction, onDone: (Reaction) -> Any?) {
    val rise = remember(r.id) { Animatable(0f) }
    LaunchedEffect(r.id) {
        rise.animateTo(1f, tween(REACTION_MS, easing = LinearEasing))
        onDone(r)
    }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val x = (maxWidth - REACTION_SIZE) * r.x.coerceIn(0f, 1f)
        val y = maxHeight - REACTION_SIZE - maxHeight * 0.5f * rise.value
        Text(r.emoji, fontSize = 26.sp, modifier = Modifier.offset(x, y).alpha(1f - rise.value))
    }
}

/** ReactionItem's restart (RoomComposableWrapper variant 4). */
@Suppress("UNCHECKED_CAST")
fun reactionItem(r: Reaction, onDone: (Reaction) -> Any?, changed: Int, composer: Composer, changed2: Int): Any {
    val body: @Composable () -> Unit = { ReactionItem(r, onDone) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * The reaction layer over [modifier]: every reaction of [items] floating at once, each drawn
 * through RoomComposableWrapper variant 4; [onDone] gets each one that has floated away. It takes
 * no taps.
 */
@Composable
fun ReactionLayer(items: List<Reaction>, modifier: Modifier, onDone: (Reaction) -> Any?) {
    Box(modifier) {
        for (r in items) key(r.id) { RoomComposableWrapper(r, 0, 4, onDone).invoke(currentComposer, 0) }
    }
}

/** ReactionLayer's restart over the whole room (ListComposeLambda's last kind). */
@Suppress("UNCHECKED_CAST")
fun reactionLayer(items: List<*>, onDone: (Reaction) -> Any?, changed: Int, composer: Composer, changed2: Int): Any {
    val body: @Composable () -> Unit = { ReactionLayer(items as List<Reaction>, Modifier.fillMaxSize(), onDone) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
