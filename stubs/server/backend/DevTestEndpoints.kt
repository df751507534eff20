// Part of the local replacement for the app's backend: devtest.php and the app's reports (telemetry.php,
// crash.php, perf.php), test code only.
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
        // The app's own reports, kept as they arrive: telemetry batches (telemetry.php, UploadPolicy.send), the crash
        // report of the start after a crash (crash.php) and performance rows (/api/perf.php, QxPerf.flush).
        listOf("telemetry.php" to "telemetry", "crash.php" to "crashes", "perf.php" to "perf").forEach { (file, table) ->
            routes.on(file, "") { call -> call.body?.let { call.store.table(table) += it; ok {} } ?: fail(400, "Expected a JSON body") }
        }
    }
}
