@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** SvgaLoop's restart (RoomComposableWrapper variant 0): the looping SVGA skin from [url] over [modifier]. */
@Suppress("UNCHECKED_CAST")
fun svgaOverlayPanel(url: String, modifier: Modifier, changed: Int, composer: Composer, changed2: Int): Any {
    val body: @Composable () -> Unit = { SvgaLoop(url, modifier) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
