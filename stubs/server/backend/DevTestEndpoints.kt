// Part of the local replacement for the app's backend: devtest.php, test code only.
package backend

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * devtest.php?a=step: one step of a scripted device test (RoomTelemetryRepository) — the run, the
 * step's name, whether it passed, its detail and the reporting build and device. Each report is
 * kept in the store's "devtest_steps" table, in arrival order.
 */
object DevTestEndpoints : EndpointGroup {
    override fun register(routes: Routes) {
        routes.on("devtest.php", "step") { call ->
            val run = call.str("run").orEmpty()
            val step = call.str("step").orEmpty()
            if (run.isEmpty() || step.isEmpty()) return@on fail(400, "run and step are required")
            call.store.table("devtest_steps") += buildJsonObject {
                put("run", run); put("step", step); put("ok", call.int("ok") ?: 0)
                put("detail", call.str("detail").orEmpty()); put("device", call.str("device").orEmpty())
                put("version_code", call.int("version_code") ?: 0); put("version_name", call.str("version_name").orEmpty())
            }
            ok {}
        }
    }
}
