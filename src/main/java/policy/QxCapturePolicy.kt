package policy

import android.util.Range
import livekit.org.webrtc.CameraEnumerationAndroid
import livekit.org.webrtc.CameraEnumerationAndroid.CaptureFormat.FramerateRange

/**
 * The capture fps decision. A fixed range is only forced where the camera advertises it; otherwise
 * WebRTC's own selection is left alone.
 */
object QxCapturePolicy {

    /** The fixed [want, want] range when the camera advertises it, else null (nothing is forced). */
    fun chooseRange(want: Int, advertised: List<Range<Int>>): Range<Int>? =
        advertised.firstOrNull { it.lower == want && it.upper == want }

    /**
     * The range WebRTC picks by itself for [want] fps (its closest-supported-range rule). Camera2
     * ranges are in fps, WebRTC's in thousandths of a frame per second. Null when nothing is advertised.
     */
    fun chooseWebrtcRange(want: Int, advertised: List<Range<Int>>): Range<Int>? {
        if (advertised.isEmpty()) return null
        val ranges = advertised.map { FramerateRange(it.lower * 1000, it.upper * 1000) }
        val best = CameraEnumerationAndroid.getClosestSupportedFramerateRange(ranges, want)
        return Range(best.min / 1000, best.max / 1000)
    }
}
