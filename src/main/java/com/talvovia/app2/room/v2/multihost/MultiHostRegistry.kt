/*
 * Registry state that the reducer replaces on each event: sessions keyed by ID, plus an index from
 * host uid to session ID.
 */
package com.talvovia.app2.room.v2.multihost

data class MultiHostRegistry(
    val sessions: Map<String, MultiHostSession> = emptyMap(),
    val hostAlias: Map<Int, String> = emptyMap(),
) {
    fun session(sessionId: String): MultiHostSession? = sessions[sessionId]

    fun resolve(uid: Int): MultiHostSession? = hostAlias[uid]?.let { sessions[it] }
}
