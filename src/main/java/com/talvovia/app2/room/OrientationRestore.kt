package com.talvovia.app2.room

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult

/* إرجاع اتجاه الشاشة للوضع الذي كان عليه قبل دخول شاشة الغرفة */
class OrientationRestore(private val act: Activity?, private val before: Int?) : DisposableEffectResult {
    /**
     * A null before falls back to UNSPECIFIED; a null act skips restoring.
     */
    override fun dispose() { act?.requestedOrientation = before ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
}
