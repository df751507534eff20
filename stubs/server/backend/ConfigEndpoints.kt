// Part of the local replacement for the app's backend: config.php, test code only.
package backend

import kotlinx.serialization.json.put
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
            }
        }
    }
}
