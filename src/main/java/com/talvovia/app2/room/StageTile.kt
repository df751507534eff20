package com.talvovia.app2.room

import io.livekit.android.room.track.VideoTrack

/**
 * Un loc pe scenă: un participant, cu numele, avatarul şi, dacă există, pista video.
 */
data class StageTile(
  val uid: Int,
  val name: String,
  val avatar: String?,
  val video: VideoTrack?,
  val isLocal: Boolean,
  /** Video-ul se afişează oglindit. */
  val mirror: Boolean = false,
  /** Microfonul e oprit. */
  val micOff: Boolean = false,
  val waiting: Boolean = false,
)
