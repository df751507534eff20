package com.talvovia.app2.telemetry

import android.app.Application
import io.livekit.android.room.track.LocalVideoTrack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The camera-telemetry sampling loops of a live camera (the first commit keeps the 1 Hz one as kind 3
 * of the merged app.actions.AppSuspendLambda, still pending with its library-internal branches):
 * once a second the WebRTC outbound stats of my camera track, the device metrics, the per-second
 * rollup and the anomaly rules; every 250 ms [ApplicationScopeHolder]'s camera sample (its GPU, capture
 * and face tracks are 250 ms series). Each failure is reported once under its own probe tag and the
 * loop goes on. The camera session (CameraTelemetry.onCameraOn/onCameraOff) spans the run.
 */
internal object TelemetrySampler {

    suspend fun run(application: Application, track: () -> LocalVideoTrack?) {
        CameraTelemetry.onCameraOn()
        try {
            coroutineScope {
                launch {
                    while (true) {
                        probe("sample") { ApplicationScopeHolder.recordSample() }
                        delay(250L)
                    }
                }
                while (true) {
                    probe("rtc") { VideoTelemetry.collectRtcStats(track()) }
                    probe("device") { VideoTelemetry.collectDeviceMetrics(application) }
                    probe("tick") { CameraTelemetry.rollOverStats() }
                    probe("anomaly") { IncidentLog.detectAnomalies() }
                    delay(1000L)
                }
            }
        } finally {
            CameraTelemetry.onCameraOff()
        }
    }

    private inline fun probe(tag: String, block: () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            VideoTelemetry.reportProbeFailure(tag, e)
        }
    }
}
