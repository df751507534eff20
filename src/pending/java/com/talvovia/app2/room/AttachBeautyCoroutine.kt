package com.talvovia.app2.room

import android.util.Log
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.telemetry.AttachState
import com.talvovia.app2.telemetry.CameraTelemetry
import com.talvovia.app2.telemetry.CaptureDiagnostics
import com.talvovia.app2.telemetry.TelemetryTrigger
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import kotlinx.coroutines.delay

/**
 * Late-attaches the beauty engine (GPU or CPU) to the local camera track through the capture tap,
 * reporting every step of the attach to the telemetry and the go-live trace.
 */
class AttachBeautyCoroutine(
    private val trigger: TelemetryTrigger,
    private val model: RoomViewModel,
) {

    suspend operator fun invoke() {
        CaptureDiagnostics.recordAttach(AttachState.REQUESTED, trigger, "")
        // When the flag is off, this returns before pushBeauty, so nothing is pushed.
        if (!QxConfig.on("filters", false)) {
            CaptureDiagnostics.recordAttach(
                AttachState.SKIPPED, trigger, "the 'filters' server flag is off",
            )
            QxGoLiveTrace.warn("beauty", "filters flag is off · no beauty engine will be attached")
            return
        }
        CaptureDiagnostics.recordAttach(AttachState.STARTED, trigger, "")
        // Short pause before the camera track is looked up.
        delay(200)
    // A missing camera track also returns early, again skipping pushBeauty.
    val track = model.lk?.localParticipant
            ?.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack ?: run {
            CaptureDiagnostics.recordAttach(
                AttachState.SKIPPED, trigger,
                "no local CAMERA track publication · camera not on, or not published yet",
            )
            return
        }
    // The GPU choice is read once, so the engine, log tag and telemetry label always agree.
    val gpu = model.useGpuBeauty()
    val delegate = if (gpu) model.gpuEngine() else model.engine()
    val engineLabel = if (gpu) "GpuBeauty" else "PresetFilter"
        runCatching {
            val cpuLabel = if (gpu) "gpu" else "cpu"
            // The private source field is read by reflection; any lookup error throws inside
            // runCatching and is recorded as FAILED.
            val source = LocalVideoTrack::class.java.getDeclaredField("source").apply { isAccessible = true }
                .get(track)
            // The capture tap is installed once on the track's video source; later calls only swap its delegate.
            var tap = model.captureTap
            if (tap == null) {
                // Install a new tap through the source's setVideoProcessor, found by reflection.
                val setter = source.javaClass.methods.firstOrNull { it.name == "setVideoProcessor" }
                    ?: error("no setVideoProcessor on ${source.javaClass.name}")
                val built = QxCaptureTap()
                model.captureTap = built
                setter.invoke(source, built)
                tap = built
                // Mark the capturer stage as instrumented by the tap.
                CaptureDiagnostics.capturerStage.apply {
                    deviceLabel = "QxCaptureTap on the WebRTC video source"
                    instrumented = true
                }
                QxGoLiveTrace.ok("capture tap installed", "late · from the beauty path")
            }
            tap.setDelegate(delegate)
            // Set only after setDelegate returns without throwing.
            model.beautyAttached = true
            CaptureDiagnostics.recordAttach(
                AttachState.READY, trigger,
                if (gpu) "GPU shader behind the capture tap" else "CPU engine behind the capture tap",
            )
            QxGoLiveTrace.ok("beauty attached", if (gpu) "GPU shader" else "CPU engine")
            // Report BEAUTY_ON only when the backend or the on-state actually changed.
            if (CameraTelemetry.enabled) {
                val filterState = CameraTelemetry.filterState
                // Example: backend "cpu" with on true and label "cpu" gives changed false; label
                // "gpu", or on false, gives true.
                val changed = !(filterState.backend == cpuLabel && filterState.on)
                filterState.backend = cpuLabel
                filterState.on = true
                if (changed) {
                    CameraTelemetry.filterOn("BEAUTY_ON", cpuLabel)
                }
            }
        }.onFailure { t ->
            CaptureDiagnostics.recordAttach(AttachState.FAILED, trigger, "${t.javaClass.simpleName}: ${t.message ?: ""}")
            Log.w(engineLabel, "attach FAILED ${t.message}")
            QxGoLiveTrace.fail("beauty attach", t)
        }
        // Runs after both a successful and a failed attach, but not after the early returns.
        model.pushBeauty()
    }
}
