package com.talvovia.app2.room

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

// When the player leaves composition, park the room video through the view model.
class YouTubeParkDisposable(private val vm: RoomViewModel, private val context: Context) : DisposableEffectResult {
    /**
     * Runs whenever the effect leaves composition or its keys change.
     */
    override fun dispose() {
        vm.ytPark(context)
    }
}
