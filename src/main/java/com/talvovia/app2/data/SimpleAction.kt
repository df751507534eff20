package com.talvovia.app2.data

/**
 * An action that captures nothing. 19: the "me" screen's sign-out dialog confirm, which clears
 * the session on this device (the auth gate then shows).
 */
class SimpleAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            19 -> Session.signOut()
            else -> throw IllegalArgumentException("SimpleAction kind $kind")
        }
    }
}
