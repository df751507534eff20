// Part of the local replacement for the app's backend: two-factor sign-in codes (social.php?a=settings
// what=totp_setup / totp_enable / totp_disable), test code only.
package backend

import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Authenticator codes (RFC 6238: HMAC-SHA1 over 30-second steps, 6 digits; a step either side is
 * accepted). Per store: the secret offered by totp_setup until it is confirmed, the confirmed one
 * and its one-time recovery codes.
 */
object Totp {
    private class State(var pending: String? = null, var secret: String? = null, var recovery: List<String> = emptyList())

    private val states = java.util.WeakHashMap<Store, HashMap<Int, State>>()
    private val random = SecureRandom()
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    private fun state(store: Store, id: Int): State =
        synchronized(states) { states.getOrPut(store) { HashMap() }.getOrPut(id) { State() } }

    /** Whether [id] signs in with a second factor (Me.totp_enabled). */
    fun enabled(store: Store, id: Int): Boolean = synchronized(states) { states[store]?.get(id)?.secret != null }

    /** The secret totp_setup offered [id] and not yet confirmed (what the authenticator app would scan). */
    fun offered(store: Store, id: Int): String? = synchronized(states) { states[store]?.get(id)?.pending }

    /** Whether [code] is [id]'s current authenticator code or an unused recovery code (which it uses up). */
    fun accepts(store: Store, id: Int, code: String): Boolean {
        val state = state(store, id)
        val secret = state.secret ?: return false
        if (matches(secret, code)) return true
        return synchronized(states) { if (code in state.recovery) { state.recovery = state.recovery - code; true } else false }
    }

    /** The answer to a two-factor settings call, or null when [call]'s "what" is another setting. */
    fun answer(call: Call, me: User): Reply? {
        val state = state(call.store, me.id)
        return when (call.str("what")) {
            "totp_setup" -> {
                if (state.secret != null) return fail(409, "Two-factor is already on")
                val secret = (1..32).map { ALPHABET[random.nextInt(32)] }.joinToString("")
                synchronized(states) { state.pending = secret }
                ok { put("secret", secret); put("uri", "otpauth://totp/${me.username}?secret=$secret&digits=6&period=30") }
            }
            "totp_enable" -> {
                val secret = call.str("secret").orEmpty()
                when {
                    secret.isEmpty() || secret != state.pending -> ok { put("ok", false); put("error", "Start the set-up again") }
                    !matches(secret, call.str("code").orEmpty()) -> ok { put("ok", false); put("error", "That code is not right") }
                    else -> {
                        val codes = (1..8).map { (1..10).map { ALPHABET[random.nextInt(32)] }.joinToString("").lowercase() }
                        synchronized(states) { state.secret = secret; state.pending = null; state.recovery = codes }
                        ok { put("enabled", true); put("recovery", buildJsonArray { codes.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } }) }
                    }
                }
            }
            "totp_disable" -> {
                val secret = state.secret ?: return ok { put("ok", false); put("error", "Two-factor is off") }
                val code = call.str("code").orEmpty()
                if (!matches(secret, code) && code !in state.recovery) return ok { put("ok", false); put("error", "That code is not right") }
                synchronized(states) { state.secret = null; state.recovery = emptyList() }
                ok()
            }
            else -> null
        }
    }

    /** The 6-digit code of [secret] (base32) for the 30-second step of [millis]. */
    fun code(secret: String, millis: Long = System.currentTimeMillis()): String {
        var bits = 0L
        var count = 0
        val key = java.io.ByteArrayOutputStream()
        for (c in secret.uppercase()) {
            bits = (bits shl 5) or ALPHABET.indexOf(c).toLong()
            count += 5
            if (count >= 8) { key.write(((bits shr (count - 8)) and 0xff).toInt()); count -= 8 }
        }
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        val step = millis / 30_000
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array())
        val offset = hash[hash.size - 1].toInt() and 0x0f
        val value = ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
        return (value % 1_000_000).toString().padStart(6, '0')
    }

    private fun matches(secret: String, code: String): Boolean {
        val now = System.currentTimeMillis()
        return (-1..1).any { code(secret, now + it * 30_000L) == code }
    }
}
