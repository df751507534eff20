package com.talvovia.app2.data

/**
 * An action that captures nothing. 19: the "me" screen's e-mail verification dialog confirm: the
 * address is verified, so the signed-in user is reloaded (Session.refresh) to show it.
 */
class SimpleAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            19 -> Session.refresh()
            else -> throw IllegalArgumentException("SimpleAction kind $kind")
        }
    }
}
