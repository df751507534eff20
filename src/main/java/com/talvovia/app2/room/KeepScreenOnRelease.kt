package com.talvovia.app2.room

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

/* إطفاء “إبقاء الشاشة مضاءة” عند التخلص من الشاشة */
class KeepScreenOnRelease(private val qxWindow: Window?) : DisposableEffectResult {
    /**
     * A null window skips clearing, so the flag stays as set.
     */
    override fun dispose() { qxWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
}
