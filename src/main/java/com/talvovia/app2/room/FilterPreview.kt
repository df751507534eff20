package com.talvovia.app2.room

import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import livekit.org.webrtc.SurfaceViewRenderer

/** The filter sheet's preview renderer and the camera track it was attached to (one preview at a time). */
private var filterPreview: Pair<SurfaceViewRenderer, LocalVideoTrack?>? = null

/**
 * Shows my own camera in the filter sheet's preview [renderer] (VideoStageKt's preview view); null
 * detaches the renderer shown before. Without a published camera the renderer stays blank.
 */
internal fun RoomViewModel.setFilterPreview(renderer: SurfaceViewRenderer?) {
    filterPreview?.let { (r, track) -> runCatching { track?.removeRenderer(r) } }
    filterPreview = null
    if (renderer == null) return
    val track = lk?.localParticipant?.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack
    runCatching { track?.addRenderer(renderer) }
    filterPreview = renderer to track
}
