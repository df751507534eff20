@file:JvmName("QualityLabScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room.v2.qualitylab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

// The restart forms of the lab's toolbar chip and control button (QualityLabContent kinds 0 and 1):
// the caller's composer runs the same composable again; bit 2 of [default] means "hi" was left
// out (false).

@Suppress("UNCHECKED_CAST")
private fun runWith(composer: Composer, body: @Composable () -> Unit): Any {
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** Restart of [Chip]. */
fun labContent(label: String, on: Boolean, hi: Boolean, onClick: () -> Any?, changed: Int, default: Int, composer: Composer, flags: Int): Any =
    runWith(composer) { Chip(label, on, if (default and 4 != 0) false else hi) { onClick() } }

/** Restart of [CtlBtn]. */
fun iconContent(icon: ImageVector, on: Boolean, hi: Boolean, onClick: () -> Any?, changed: Int, default: Int, composer: Composer, flags: Int): Any =
    runWith(composer) { CtlBtn(icon, on, if (default and 4 != 0) false else hi) { onClick() } }
