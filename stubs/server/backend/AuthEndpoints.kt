// Part of the local replacement for the app's backend: auth.php, test code only.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** auth.php: register, login, me, logout. Replies carry the fields AuthResponse/MeResponse read. */
object AuthEndpoints : EndpointGroup {
    override fun register(routes: Routes) {
        routes.on("auth.php", "register") { call ->
            val username = call.str("username").orEmpty().trim()
            val email = call.str("email").orEmpty().trim()
            val password = call.str("password").orEmpty()
            when {
                username.isEmpty() || email.isEmpty() || password.isEmpty() ->
                    fail(400, "Username, e-mail and password are required")
                call.store.findUser(username) != null || call.store.findUser(email) != null ->
                    fail(409, "That username or e-mail is taken")
                else -> {
                    val user = call.store.addUser(username, email, password, call.str("dob").orEmpty())
                    signedIn(call.store, user, created = true)
                }
            }
        }
        // Google sign-in (AuthGate's "Continue with Google"). This stand-in can't check Google's signature: it only reads
        // the ID token's claims (the JWT payload: sub, email, name), signs in the account with that e-mail or creates it
        // (not onboarded, as a sign-up without a date of birth), and refuses a token it can't read.
        routes.on("auth.php", "google") { call ->
            val (sub, email, name) = runCatching {
                val payload = String(java.util.Base64.getUrlDecoder().decode(call.str("id_token").orEmpty().split('.')[1]))
                Json.parseToJsonElement(payload).jsonObject.let { c -> listOf("sub", "email", "name").map { c[it]?.jsonPrimitive?.contentOrNull } }
            }.getOrElse { listOf(null, null, null) }
            if (sub == null || email?.contains("@") != true) return@on ok { put("ok", false); put("error", "Google sign-in could not be read, try again") }
            val known = call.store.findUser(email)
            val user = known ?: call.store.addUser(
                email.substringBefore('@').let { if (call.store.findUser(it) == null) it else it + call.store.nextId() },
                email, java.util.UUID.randomUUID().toString(), "",
            ).also { u -> name?.let { call.store.table("st_profile").add(buildJsonObject { put("id", u.id); put("name", it) }) } }
            signedIn(call.store, user, created = known == null, device = call.str("device").orEmpty())
        }
        routes.on("auth.php", "login") { call ->
            val user = call.store.findUser(call.str("login").orEmpty().trim())
            if (user == null || !call.store.checkPassword(user, call.str("password").orEmpty())) {
                fail(401, "Wrong username or password")
            } else if (Totp.enabled(call.store, user.id)) {
                // region Two-step sign-in. With two-factor on, the password alone only earns a
                // challenge; login_2fa trades it and an authenticator (or recovery) code for the token.
                val challenge = java.util.UUID.randomUUID().toString()
                synchronized(challenges) { challenges.getOrPut(call.store) { HashMap() }[challenge] = user.id }
                ok { put("pending_2fa", true); put("challenge", challenge) }
                // endregion
            } else {
                signedIn(call.store, user, created = false, device = call.str("device").orEmpty())
            }
        }
        // region The second step of a two-step sign-in (AuthGate's authenticator-code step)
        routes.on("auth.php", "login_2fa") { call ->
            val id = synchronized(challenges) { challenges[call.store]?.get(call.str("challenge").orEmpty()) }
            val user = id?.let { call.store.userById(it) } ?: return@on ok { put("ok", false); put("error", "The sign-in expired, start again") }
            if (!Totp.accepts(call.store, user.id, call.str("code").orEmpty().trim())) return@on ok { put("ok", false); put("error", "That code is not right") }
            synchronized(challenges) { challenges[call.store]?.remove(call.str("challenge").orEmpty()) }
            signedIn(call.store, user, created = false, device = call.str("device").orEmpty())
        }
        // endregion
        routes.on("auth.php", "me") { call ->
            val user = call.user ?: return@on fail(401, "Not signed in")
            ok { put("user", me(user, call.store)) }
        }
        routes.on("auth.php", "logout") { call ->
            call.token?.let { call.store.revokeToken(it) }
            ok()
        }
        // region E-mail codes and the password reset (ResetPasswordContent)
        routes.on("auth.php", "code_send") { call ->
            val email = call.str("email").orEmpty().trim()
            val purpose = call.str("purpose").orEmpty()
            when {
                !email.contains("@") -> ok { put("ok", false); put("error", "Enter a valid e-mail") }
                purpose == "reset" && call.store.findUser(email) == null -> ok { put("ok", false); put("error", "No account uses that e-mail") }
                else -> {
                    val code = (100000 + random.nextInt(900000)).toString()
                    synchronized(codes) { codes.getOrPut(call.store) { HashMap() }[email.lowercase() + "/" + purpose] = code }
                    ok { put("sent", true); put("wait", 60); put("exists", call.store.findUser(email) != null) }
                }
            }
        }
        routes.on("auth.php", "code_verify") { call ->
            val key = call.str("email").orEmpty().trim().lowercase() + "/" + call.str("purpose").orEmpty()
            val sent = synchronized(codes) { codes[call.store]?.get(key) }
            if (sent == null || sent != call.str("code")) return@on ok { put("ok", false); put("error", "That code is not right") }
            val proof = java.util.UUID.randomUUID().toString()
            synchronized(codes) { codes[call.store]?.remove(key); proofs.getOrPut(call.store) { HashMap() }[proof] = key }
            ok { put("proof", proof) }
        }
        routes.on("auth.php", "reset") { call ->
            val key = synchronized(codes) { proofs[call.store]?.remove(call.str("email_proof").orEmpty()) }
            val password = call.str("password").orEmpty()
            // Without an e-mail proof a signed-in account sets its password (the account screen's form, b0.k2_2 kind
            // 8); its id_token stands for the proof of who it is, which here (no Google sign-in) is the current
            // password, unless the account has none yet (social.php?a=password_mode has_password).
            call.user?.takeIf { call.str("email_proof").isNullOrEmpty() }?.let { me ->
                return@on when {
                    me.passwordHash.isNotEmpty() && !call.store.checkPassword(me, call.str("id_token").orEmpty()) ->
                        ok { put("ok", false); put("error", "The current password is not right") }
                    password.length < 8 -> ok { put("ok", false); put("error", "At least 8 characters") }
                    else -> signedIn(call.store, call.store.setPassword(me, password), created = false)
                }
            }
            val user = key?.takeIf { it.endsWith("/reset") }?.let { call.store.findUser(it.substringBeforeLast('/')) }
            when {
                user == null -> ok { put("ok", false); put("error", "The code has expired; ask for a new one") }
                password.length < 8 -> ok { put("ok", false); put("error", "At least 8 characters") }
                else -> signedIn(call.store, call.store.setPassword(user, password), created = false)
            }
        }
        // endregion
        // region Fingerprint sign-in (the account screen's switch): bio_enable hands the signed-in
        // user a bio token for this device to seal, bio_disable drops it
        routes.on("auth.php", "bio_enable") { call ->
            val user = call.user ?: return@on fail(401, "Not signed in")
            val token = java.util.UUID.randomUUID().toString()
            synchronized(bioTokens) { bioTokens.getOrPut(call.store) { HashMap() }[user.id] = token }
            ok { put("bio_token", token) }
        }
        // The "continue as" card's sign-in: the token this phone sealed, while bio_disable has not dropped it
        routes.on("auth.php", "bio_login") { call ->
            val token = call.str("bio_token").orEmpty()
            val id = synchronized(bioTokens) { bioTokens[call.store]?.entries?.firstOrNull { token.isNotEmpty() && it.value == token }?.key }
            val user = id?.let { call.store.userById(it) } ?: return@on ok { put("ok", false); put("error", "Fingerprint sign-in is off for this account") }
            signedIn(call.store, user, created = false, device = call.str("device").orEmpty())
        }
        routes.on("auth.php", "bio_disable") { call ->
            val user = call.user ?: return@on fail(401, "Not signed in")
            synchronized(bioTokens) { bioTokens[call.store]?.remove(user.id) }
            ok()
        }
        // endregion
    }

    /** The bio token bio_enable gave [userId] and bio_disable has not dropped, if any. */
    fun bioToken(store: Store, userId: Int): String? = synchronized(bioTokens) { bioTokens[store]?.get(userId) }

    private val bioTokens = java.util.WeakHashMap<Store, HashMap<Int, String>>()
    private val random = java.security.SecureRandom()
    private val codes = java.util.WeakHashMap<Store, HashMap<String, String>>()
    /** Open two-step sign-ins, challenge -> user id (login hands one out, login_2fa spends it). */
    private val challenges = java.util.WeakHashMap<Store, HashMap<String, Int>>()
    private val proofs = java.util.WeakHashMap<Store, HashMap<String, String>>()

    /**
     * Uses up the proof code_verify gave for a code mailed to [email] for [purpose]; false when it is
     * unknown, used already or was given for another address or purpose (account.php?a=email_change).
     */
    fun takeProof(store: Store, proof: String, email: String, purpose: String): Boolean = synchronized(codes) {
        val key = proofs[store]?.get(proof) ?: return false
        if (key != email.trim().lowercase() + "/" + purpose) return false
        proofs[store]?.remove(proof)
        true
    }

    /** The last code mailed to [email] for [purpose] (the local backend stands in for the mail box). */
    fun mailedCode(store: Store, email: String, purpose: String): String? =
        synchronized(codes) { codes[store]?.get(email.lowercase() + "/" + purpose) }

    private fun signedIn(store: Store, user: User, created: Boolean, device: String = ""): Reply = ok {
        put("token", store.issueToken(user, device))
        put("user", me(user, store))
        put("created", created)
    }

    /** The Me object of a user; with the server's [store], also the partner level (DeskEndpoints.level). */
    fun me(user: User, store: Store? = null): JsonObject = buildJsonObject {
        store?.let { DeskEndpoints.level(it, user.id) }?.let { level -> put("is_reseller", level > 0); put("reseller_level", level) }
        put("id", user.id)
        put("username", user.username)
        put("name", user.name)
        put("email", user.email)
        put("dob", user.dob)
        // An account that gave no date of birth at sign-up has its first sign-in to finish (auth.php?a=onboard).
        put("onboarded", user.dob.isNotBlank())
        store?.let { put("email_verified", if (ProfileEndpoints.emailVerified(it, user.id)) 1 else 0) } // account.php?a=otp
        store?.let { put("totp_enabled", if (Totp.enabled(it, user.id)) 1 else 0) } // two-factor (Totp)
        // The roles the store holds: an approved host or agency application, a business page, the staff account "admin".
        store?.let { put("is_host", PartnerEndpoints.hasRole(it, user.id, "host")); put("is_agency", PartnerEndpoints.hasRole(it, user.id, "agency")) }
        store?.let { put("is_business", BusinessEndpoints.hasPage(it, user.id)) }
        put("role", if (user.username == "admin") "admin" else "user")
        store?.let { AccountEndpoints.onboarded(it, user.id) }?.let { (country, gender) -> put("country", country); put("gender", gender) }
        // What the edit screen saved (social.php?a=profile_update / username) stands over the sign-up values.
        store?.let { ProfileEndpoints.saved(it, user.id) }?.forEach { (k, v) -> if (k in listOf("username", "name", "bio", "city", "avatar")) put(k, v) }
    }
}
