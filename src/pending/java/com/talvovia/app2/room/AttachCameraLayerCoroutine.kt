/*
 * Launches one view-model coroutine that clears the previous self-test values, waits 200 ms, then
 * instruments the local video source, returning early with a warning if there is none. It first
 * decides whether to run the fps policy. When it runs, a QxFpsPolicyRunner is armed whose reapply
 * callback finds the front camera's AE ranges, resolves the live camera session and re-issues its
 * repeating request with a containing range, reporting every path as an FpsApplyResult. The runner
 * is handed to the shared capture tap, which is then attached to the source through a reflectively
 * found setVideoProcessor. When the policy runs, a camera probe then fills the
 * VideoOverrideSelfTest fields so WebRTC's range can be compared with the policy's.
 */
package com.talvovia.app2.room

import android.app.Application
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.support.v4.media.session.resolveCameraSession
import android.util.Range
import android.view.Surface
import androidx.lifecycle.viewModelScope
import camera.containingRange
import camera.preferredRange
import camera.probeCamera
import com.talvovia.app2.room.readField
import capture.FpsApplyResult
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.telemetry.CaptureDiagnostics
import com.talvovia.app2.telemetry.TelemetryTrigger
import com.talvovia.app2.telemetry.VideoOverrideSelfTest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Instruments the camera layer of the local video source. Each job has its own
 * guard:
 *
 *  - capture tap → CAPTURER_CALLBACK : attach our [QxCaptureTap] to the local
 *    video source.
 *  - fps policy                      : when the capability check allows it, arm a
 *    [QxFpsPolicyRunner] that re-issues the live repeating request with the
 *    chosen AE range.
 *  - camera configuration probe      : when the fps policy runs, record the
 *    camera's ranges and WebRTC's choice for comparison.
 */
internal fun RoomViewModel.attachCameraLayer(trigger: TelemetryTrigger) {
    // Everything runs in order inside this single coroutine, so the runner is given to the tap
    // before the tap is installed on the source, and the probe runs last.
    viewModelScope.launch {
        // Clear the previous publish's values before probing again.
        VideoOverrideSelfTest.policyRan = false
        // Only the policy fields are cleared here; the probe* fields are overwritten only when the
        // probe below runs.
        VideoOverrideSelfTest.webrtcRawRange = null
        VideoOverrideSelfTest.webrtcInterpretedRange = null
        VideoOverrideSelfTest.policyChosenRange = null
        VideoOverrideSelfTest.appliedRange = null
        VideoOverrideSelfTest.appliedRangeSource = null

        // The source is read once, 200 ms after launch; if it is absent then, the coroutine ends
        // with a warning and never retries.
        delay(200)

        val source = localVideoSource()
        if (source == null) {
            QxGoLiveTrace.warn("camera layer", "no local video source yet · nothing instrumented")
            return@launch
        }

        // Reuses the tap stored on the view model, or creates one and stores it, so repeated calls
        // keep one tap instance.
        val tap = captureTap ?: QxCaptureTap().also { captureTap = it }
        val fps = QxVideoDebug.fps(QxConfig.rtc.video_fps)
        val ctx = getApplication<Application>()

        // Any exception from the capability check becomes a SKIP whose reason names the exception
        // class.
        val (runPolicy, skipReason) = try {
            fpsPolicyDecision(ctx, fps)
        } catch (t: Throwable) {
            false to "capability check failed · ${t.javaClass.simpleName}"
        }
        CaptureDiagnostics.recordPolicyEvent(
            -1L,
            "FPS_POLICY_DECISION",
            "${if (runPolicy) "RUN" else "SKIP"} · $skipReason",
        )
        QxGoLiveTrace.ok("fps policy ${if (runPolicy) "enabled" else "skipped"}", skipReason)

        // Stays -1 when the policy is skipped; it is only reported inside the runPolicy branch,
        // where it holds the armed generation.
        var boundGeneration = -1L
        if (runPolicy) {
            // The reapply callback ends in one of three results: no advertised range contains
            // wantFps, the session is unresolved, or an apply was attempted, with an outcome
            // string either way.
            val runner = QxFpsPolicyRunner(
                reapply = { wantFps ->
                    // Re-reads the live track each time the runner applies.
                    val track = localVideoTrack()
                    val manager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager

                    // Front camera's characteristics and advertised AE ranges, best-effort.
                    var characteristics: CameraCharacteristics? = null
                    var advertised: List<Range<Int>> = emptyList()
                    runCatching {
                        // Takes the first front-facing camera in id order; runCatching absorbs
                        // failures, leaving characteristics null and advertised empty.
                        for (id in manager.cameraIdList) {
                            val candidate = manager.getCameraCharacteristics(id)
                            if (candidate.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                                characteristics = candidate
                                break
                            }
                        }
                        // The advertised array is copied into a list, which is passed to both
                        // range helpers and into every FpsApplyResult.
                        characteristics?.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
                            ?.let { advertised = it.toList() }
                    }

                    val chosen = preferredRange(wantFps, advertised)
                    val target = containingRange(wantFps, advertised)
                    if (target == null) {
                        // With no containing range, nothing is resolved or issued, so resolution,
                        // target and applied are all null.
                        FpsApplyResult(
                            null, advertised, chosen, null, null,
                            "no advertised range contains $wantFps - left WebRTC's selection alone",
                        )
                    } else {
                        // The session is resolved again on each reapply from the track just read,
                        // not cached between applies.
                        val resolution = resolveCameraSession(track)
                        if (!resolution.isResolved()) {
                            FpsApplyResult(
                                resolution, advertised, chosen, target, null,
                                "session not resolved · ${resolution.describe()}",
                            )
                        } else {
                            // Stays set if the request was built but could not be issued.
                            var applied: Range<Int>? = null
                            // Every failure below, including a null capturer hitting !!, is caught
                            // and turned into a "NOT applied" outcome instead of escaping the
                            // runner.
                            val outcome = try {
                                val capturer = resolution.capturer!!
                                // Each capturer field is read by name and type-checked with as?; a
                                // missing or wrongly typed value throws, so no request is built
                                // from partial state.
                                val device = readField(capturer, "cameraDevice") as? CameraDevice
                                    ?: throw IllegalStateException("cameraDevice not set yet")
                                val surface = readField(capturer, "surface") as? Surface
                                    ?: throw IllegalStateException("surface not set yet")
                                val session = readField(capturer, "captureSession") as? CameraCaptureSession
                                    ?: throw IllegalStateException("captureSession not set yet")
                                val handler = readField(capturer, "cameraThreadHandler") as? Handler
                                    ?: throw IllegalStateException("cameraThreadHandler not reachable")
                                // Null when no front camera was found or its characteristics could
                                // not be read above.
                                val chars = characteristics
                                    ?: throw IllegalStateException("no characteristics")

                                // The request is built fresh from the record template, not copied
                                // from the session's current request, so only the keys set here
                                // and the template's defaults apply.
                                val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
                                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, target)
                                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                                // AE runs automatically and unlocked, so exposure can adapt within
                                // the target frame-rate range.
                                builder.set(CaptureRequest.CONTROL_AE_LOCK, false)

                                // Optical stabilization wins; electronic only when OIS is unavailable.
                                val ois = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
                                val videoStabilization = chars.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
                                // Whichever stabilization is enabled, the other is explicitly
                                // switched off; when the camera offers neither, both keys keep the
                                // template defaults.
                                if (ois?.contains(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) == true) {
                                    builder.set(
                                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON,
                                    )
                                    builder.set(
                                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF,
                                    )
                                } else if (videoStabilization?.contains(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) == true) {
                                    builder.set(
                                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON,
                                    )
                                    builder.set(
                                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF,
                                    )
                                }

                                // Continuous-video autofocus is set only when advertised;
                                // otherwise the template's AF mode stays.
                                chars.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)?.let { modes ->
                                    if (modes.contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) {
                                        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
                                    }
                                }

                                // The request targets just this one surface read from the
                                // capturer.
                                builder.addTarget(surface)
                                val request = builder.build()
                                // Read back from the built request, so it equals target; it is set
                                // before issuing, which is why it can be set even when the outcome
                                // says NOT applied.
                                applied = request.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE)
                                // Replaces the session's current repeating request, with no
                                // capture callback, on the capturer's camera thread handler.
                                session.setRepeatingRequest(request, null, handler)
                                "repeating request re-issued with $target"
                            } catch (t: Throwable) {
                                "NOT applied: ${t.javaClass.simpleName} ${t.message ?: ""}"
                            }
                            FpsApplyResult(resolution, advertised, chosen, target, applied, outcome)
                        }
                    }
                },
            )
            // Stored on the view model, replacing any runner from a previous call.
            fpsRunner = runner
            // Arming records the wanted fps and yields a generation number; it does not itself
            // apply anything.
            val generation = runner.arm(fps)
            boundGeneration = generation

            // Hand the runner to the tap; it decides when to apply. No polling here.
            tap.setFpsRunner(runner)
        }

        // --- capture tap (CAPTURER_CALLBACK) ---------------------------------
        try {
            // Matches the first public method with that name on the source's runtime class,
            // without checking its parameter types.
            val setter = source.javaClass.methods.firstOrNull { it.name == "setVideoProcessor" }
            when {
                setter == null -> {
                    QxGoLiveTrace.warn("camera layer", "no setVideoProcessor on ${source.javaClass.name} · CAPTURER_CALLBACK stays uninstrumented")
                }
                else -> {
                    tap.resetFirstFrameLog()
                    setter.invoke(source, tap)
                    // The stage is marked instrumented only after invoke returns; if invoke
                    // throws, the catch below logs it and the stage is left as it was.
                    CaptureDiagnostics.capturerStage.apply {
                        deviceLabel = "QxCaptureTap on the WebRTC video source"
                        instrumented = true
                    }
                    QxGoLiveTrace.ok("capture tap installed", "trigger=${trigger.name}")
                }
            }
        } catch (t: Throwable) {
            QxGoLiveTrace.fail("capture tap install", t)
        }

        // --- camera configuration probe, only with the fps policy ------------
        if (runPolicy) {
            // A probe failure is logged and leaves policyRan false from the reset above, because
            // it is set only after the earlier fields were written.
            try {
                val probe = probeCamera(ctx, fps)
                VideoOverrideSelfTest.probeRan = true
                // An empty list is stored as null rather than an empty string; otherwise the
                // ranges are joined with single spaces.
                VideoOverrideSelfTest.probeAdvertisedRanges =
                    if (probe.advertisedRanges.isEmpty()) null else probe.advertisedRanges.joinToString(" ")
                VideoOverrideSelfTest.probeCameraId = probe.cameraId
                // Fixed to front, matching the front-facing camera the reapply callback selects.
                VideoOverrideSelfTest.probeFacing = "front"
                VideoOverrideSelfTest.probeHardwareLevel = probe.hardwareLevel
                VideoOverrideSelfTest.probeCapturerName = probe.capturerName
                VideoOverrideSelfTest.probeWebrtcRange = probe.webrtcRange?.toString()
                VideoOverrideSelfTest.probePolicyRange = probe.policyRange?.toString()
                VideoOverrideSelfTest.policyRan = true
                // Both WebRTC fields come from probe.webrtcRange and are null when it is null; a
                // range of [15, 30] is stored as "[15, 30]" and its raw form as "[15000,30000]".
                VideoOverrideSelfTest.webrtcInterpretedRange = probe.webrtcRange?.toString()
                // WebRTC's raw form of the range is in fps * 1000.
                VideoOverrideSelfTest.webrtcRawRange =
                    probe.webrtcRange?.let { "[${it.lower * 1000},${it.upper * 1000}]" }
                VideoOverrideSelfTest.policyChosenRange = probe.policyRange?.toString()
            } catch (t: Throwable) {
                QxGoLiveTrace.fail("camera configuration probe", t)
            }

            // Logged even when the probe failed, since arming happened earlier; the runner applies
            // later, when the tap decides.
            QxGoLiveTrace.ok("fps policy armed", "gen=$boundGeneration want=$fps · applies when a frame proves the session is live")
        }
    }
}
