/*
 * Disposal result that detaches a lifecycle observer from the owner's lifecycle when the
 * surrounding effect leaves composition.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/* إزالة مراقب دورة حياة الشاشة عند التخلص */
class ObserverRemoval(private val roomLife: LifecycleOwner, private val ob: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() { roomLife.lifecycle.removeObserver(ob) }
}
