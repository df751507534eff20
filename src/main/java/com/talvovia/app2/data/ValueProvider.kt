package com.talvovia.app2.data

import app.api.ApiClient
import java.util.concurrent.TimeUnit

/**
 * Stateless value supplier whose result is picked by [kind]: the fixed incident messages of
 * IncidentLog (7-12), the telemetry upload client (13) and the empty action (17).
 */
class ValueProvider(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        7 -> "the encoder has sent no frames while subscribers are watching"
        8 -> "the encoder state cannot be told from its stats"
        9 -> "the encoder is lowering quality because the CPU is limited"
        10 -> "the encoder is lowering quality because bandwidth is limited"
        11 -> "three or more framebuffers are in use at once"
        12 -> "thermal state is back to normal"
        // Built from the app's client (its connection pool and interceptors; the telemetry
        // interceptor passes telemetry.php through) with shorter timeouts for uploads.
        13 -> ApiClient.client.newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
        17 -> Unit
        else -> throw IllegalArgumentException("ValueProvider kind $kind")
    }
}
