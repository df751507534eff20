// Part of the local replacement for the app's backend: auth.php, test code only.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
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
        routes.on("auth.php", "login") { call ->
            val user = call.store.findUser(call.str("login").orEmpty().trim())
            if (user == null || !call.store.checkPassword(user, call.str("password").orEmpty())) {
                fail(401, "Wrong username or password")
            } else {
                signedIn(call.store, user, created = false)
            }
        }
        routes.on("auth.php", "me") { call ->
            val user = call.user ?: return@on fail(401, "Not signed in")
            ok { put("user", me(user, call.store)) }
        }
        routes.on("auth.php", "logout") { call ->
            call.token?.let { call.store.revokeToken(it) }
            ok()
        }
    }

    private fun signedIn(store: Store, user: User, created: Boolean): Reply = ok {
        put("token", store.issueToken(user))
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
    }
}
