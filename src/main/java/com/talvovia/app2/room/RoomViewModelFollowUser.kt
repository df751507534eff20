/*
 * Sends a follow request for the user and toasts the resulting state; a failure shows nothing.
 */
package com.talvovia.app2.room

import app.api.ApiClient

internal suspend fun RoomViewModel.followUserRequest(uid: Int) {
    ApiClient.followUser(uid, 1).onSuccess { r ->
        toast(if (r.following) "Following" else "Unfollowed")
    }
}
