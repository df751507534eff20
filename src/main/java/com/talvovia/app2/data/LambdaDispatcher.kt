package com.talvovia.app2.data

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.auth.FingerprintOffJob
import javax.crypto.Cipher
import kotlinx.coroutines.launch

// Kinds 0 (the fingerprint prompt's success: QxBio seals the token) and 9 (the account screen's
// fingerprint switch, once sealing ends) of LambdaDispatcher, with its two general constructors; the
// other kinds and the leaderboard constructor wait in src/pending/java/com/talvovia/app2/data/LambdaDispatcher.kt.
/** One function object shared by several UI callbacks; [kind] picks the body that [invoke] runs. */
class LambdaDispatcher : Function1<Any?, Any?> {
    /**
     * Picks the branch of invoke. Any value outside 0..10 runs the else branch.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    /**
     * Each branch casts the fields to the types its constructor stored. A kind paired with the
     * wrong values throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> QxBio.sealAndStore(second as Function1<Any?, Unit>, third as String, first as androidx.activity.ComponentActivity, fourth as Me, p1 as Cipher)
        9 -> { val scope = second as kotlinx.coroutines.CoroutineScope; val message = third as MutableState<Boolean>; val enabled = first as MutableState<Boolean>; val ctx = fourth as Context; val target = p1 as Boolean
                // Enabling shows a toast. Disabling launches a background job instead.
                message.value = false
                enabled.value = target
                if (target) Toast.makeText(ctx, "Fingerprint sign-in on", Toast.LENGTH_SHORT).show()
                else scope.launch(block = FingerprintOffJob(2, null, 5))
                Unit }
        else -> throw IllegalArgumentException("LambdaDispatcher kind $kind") }

    /**
     * Parameters come in the order second, third, first, fourth, not in field order, so callers
     * must pass them in this order.
     */
    constructor(second: Any?, third: Any?, first: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
    }

    /**
     * Takes the same order as the other general constructor, with second and first typed more
     * narrowly.
     */
    constructor(third: Any?, second: Function1<*, *>, first: MutableState<*>, fourth: Any?, kind: Int) {
        this.kind = kind
        this.third = third
        this.second = second
        this.first = first
        this.fourth = fourth
    }
}
