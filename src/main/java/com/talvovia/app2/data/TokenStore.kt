package com.talvovia.app2.data

import android.content.Context

/**
 * The signed-in account as stored on the device, for code that holds only a [Context] (the
 * Quality Lab). The store is [Session]'s preferences, which the app reads at start-up.
 */
class TokenStore(context: Context) {
    /** The stored user's id, or null when nobody is signed in. */
    fun getUid(): Int? = Session.me.value?.id?.takeIf { it > 0 }
}
