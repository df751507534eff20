/*
 * Launches a coroutine that asks ApiClient to block user uid and toasts the result, or the failure
 * message, when it finishes.
 */
package com.talvovia.app2.room

import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import kotlinx.coroutines.launch

fun RoomViewModel.blockUser(uid: Int) {
    viewModelScope.launch {
        ApiClient.setBlocked(uid, true)
            .onSuccess { toast("Blocked · they cannot message you or see your posts") }
            .onFailure { toast(it.message ?: "") }
    }
}
