/*
 * Holds audio and video call settings as a serializable value, where defaults fill any field
 * missing from decoded input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RtcConfig(
	val audio_bitrate: Int = 24000,
	val audio_dtx: Boolean = true,
	val audio_red: Boolean = false,
	val video_width: Int = 960,
	val video_height: Int = 540,
	val video_fps: Int = 25,
	val video_bitrate: Int = 800000,
	val video_codec: String = "h264",
	val simulcast: Boolean = false,
	val adaptive_stream: Boolean = true,
	val dynacast: Boolean = true,
	val degradation: String = "maintain_resolution"
)
