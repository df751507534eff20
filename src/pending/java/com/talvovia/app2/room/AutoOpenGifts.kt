package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/* فتح صندوق الهدايا عند تحديد مستلم للهدية */
internal fun autoOpenGifts(giftTarget: MutableState<OpenUser?>, showGifts: MutableState<Boolean>) {
    // Only opens; a null target leaves showGifts unchanged and never closes it.
    if (giftTarget.value != null) showGifts.value = true
}
