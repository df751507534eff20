package com.talvovia.app2.room

import androidx.compose.runtime.DisposableEffectResult

/* إبلاغ الـ ViewModel بإخفاء الشاشة عند التخلص */
class ScreenHiddenOnDispose(private val vm: RoomViewModel) : DisposableEffectResult {
    /**
     * Runs once when the effect leaves composition or its keys change.
     */
    override fun dispose() { vm.onScreenHidden() }
}
