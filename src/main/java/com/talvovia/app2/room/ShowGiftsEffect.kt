/*
 * Sets showGifts to true once a gift target exists; it never resets the flag.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

internal suspend fun ShowGiftsEffect(giftTarget: MutableState<Any?>, showGifts: MutableState<Boolean>) {
    val target = giftTarget.value
    if (target != null) showGifts.value = true
}
