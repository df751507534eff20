package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.UserCard

/* فتح صندوق الهدايا عند تحديد مستلم للهدية */
internal fun autoOpenGifts(giftTarget: MutableState<UserCard?>, showGifts: MutableState<Boolean>) {
    // Only opens; a null target leaves showGifts unchanged and never closes it.
    if (giftTarget.value != null) showGifts.value = true
}
