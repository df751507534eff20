package app.ui

import app.api.ApiClient
import androidx.navigation.NavHostController

// Creates a public casual video room and opens it: mode 0 is the V2 lab,
// any other mode the quality lab.
internal class CreateRoomJob(private val repository: NavHostController, private val mode: Int) {

    suspend fun run() {
        val name = if (mode == 0) "V2 Lab" else "Quality Lab"
        val prefix = if (mode == 0) "roomv2/" else "quallab/"
        val body = mapOf(
            "name" to name,
            "kind" to "video",
            "category" to "casual",
            "type" to "public"
        )
        // Navigation happens only when the response reports ok. Failures and rejections are
        // silent. With id 42 in mode 0 the route is "roomv2/42".
        ApiClient.createRoom(body).onSuccess { cr ->
            if (cr.ok) {
                repository.navigate("$prefix${cr.id}")
            }
        }
    }
}
