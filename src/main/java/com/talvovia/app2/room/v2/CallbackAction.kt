package com.talvovia.app2.room.v2

/**
 * A callback handed a fixed value, then [onClose]. Kind 28 is the post sheet's "View insights": it hands -2, the id the
 * user-opening callback reserves for the creator insights (app.ui.RouteHandler kind 5: "-2 opens insights rather
 * than a user profile"; the same callback gets the author's id from "About this account").
 */
class CallbackAction(
    private val kind: Int,
    private val callback: (Int) -> Unit,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(-2)
        onClose()
    }
}
