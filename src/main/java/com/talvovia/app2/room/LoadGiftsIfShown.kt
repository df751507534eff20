package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/* تحميل قائمة الهدايا عند انفتاح صندوق الهدايا */
internal fun loadGiftsIfShown(showGifts: MutableState<Boolean>, vm: RoomViewModel) {
    val on = showGifts.value
    // Loads on every call while shown; does nothing when hidden.
    if (on) vm.loadGifts()
}
