// Part of the local replacement for the app's backend: config.php, test code only.
package backend

import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** config.php?a=config: the remote config the app reads at start (AppConfig). */
object ConfigEndpoints : EndpointGroup {
    override fun register(routes: Routes) {
        routes.on("config.php", "config") { _ ->
            ok {
                put("v", 1)
                putJsonObject("flags") { }
                putJsonObject("limits") { }
                putJsonObject("texts") { }
                // The choices of the host and creator applications (AppConfig host_skills, creator_categories).
                putJsonArray("host_skills") {
                    listOf("sing" to "Singing", "chat" to "Chat", "dj" to "DJ").forEach { (k, n) -> addJsonObject { put("key", k); put("name", n) } }
                }
                putJsonArray("creator_categories") {
                    listOf("music" to "Music", "comedy" to "Comedy").forEach { (k, n) -> addJsonObject { put("key", k); put("name", n) } }
                }
            }
        }
    }
}
