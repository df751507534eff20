// Part of the local replacement for the app's backend, test code only.
package backend

import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonObject

/** A registered account as the local backend keeps it. */
data class User(
    val id: Int,
    val username: String,
    val email: String,
    val passwordHash: String,
    val dob: String = "",
    val name: String = "",
)

/**
 * The local backend's data, in memory for the life of one server. Areas without their own types
 * keep rows as JSON objects in a named [table].
 */
class Store {
    private val ids = AtomicInteger(0)
    private val users = ConcurrentHashMap<Int, User>()
    private val tokens = ConcurrentHashMap<String, Int>()
    private val tables = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val sessions = ConcurrentHashMap<String, DeviceSession>()

    /** One signed-in device: a token, as account.php?a=sessions lists it (times in epoch seconds). */
    class DeviceSession(val id: Int, val token: String, val userId: Int, val device: String, val createdAt: Long) {
        @Volatile var lastUsed: Long = createdAt
    }

    fun nextId(): Int = ids.incrementAndGet()

    fun addUser(username: String, email: String, password: String, dob: String): User {
        val user = User(nextId(), username, email, hash(password), dob, username)
        users[user.id] = user
        return user
    }

    /** The user whose username or e-mail is [login], ignoring case. */
    fun findUser(login: String): User? =
        users.values.firstOrNull { it.username.equals(login, true) || it.email.equals(login, true) }

    fun userById(id: Int): User? = users[id]

    /** Replaces [user]'s password (auth.php?a=reset); returns the updated account. */
    fun setPassword(user: User, password: String): User =
        user.copy(passwordHash = hash(password)).also { users[it.id] = it }

    fun checkPassword(user: User, password: String): Boolean = user.passwordHash == hash(password)

    /** A new token for [user], signed in on [device] (the phone model the app sends, when it does). */
    fun issueToken(user: User, device: String = ""): String = UUID.randomUUID().toString().also {
        tokens[it] = user.id
        sessions[it] = DeviceSession(nextId(), it, user.id, device, now())
    }

    fun revokeToken(token: String) {
        tokens.remove(token)
        sessions.remove(token)
    }

    fun userForToken(token: String): User? = tokens[token]?.let { id -> sessions[token]?.lastUsed = now(); users[id] }

    /** The devices [userId] is signed in on, oldest first. */
    fun sessionsOf(userId: Int): List<DeviceSession> = sessions.values.filter { it.userId == userId }.sortedBy { it.id }

    fun sessionFor(token: String): DeviceSession? = sessions[token]

    /** Replaces the stored account of [user]'s id (e-mail or date of birth changed). */
    fun updateUser(user: User): User = user.also { users[it.id] = it }

    /** Deletes the account [id] and signs it out everywhere. */
    fun deleteUser(id: Int) {
        users.remove(id)
        tokens.entries.removeIf { it.value == id }
        sessions.values.removeIf { it.userId == id }
    }

    private fun now() = System.currentTimeMillis() / 1000

    fun table(name: String): MutableList<JsonObject> =
        tables.getOrPut(name) { java.util.concurrent.CopyOnWriteArrayList() }

    private fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
