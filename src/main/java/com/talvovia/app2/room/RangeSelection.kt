package com.talvovia.app2.room

import android.util.Range

/**
 * One attempt of the fps policy's applier (what QxFpsPolicyRunner's applier returns): how far
 * the walk to the live Camera2 session got ([resolveResult], null when it was not tried), the AE
 * ranges the camera advertises ([labels]), the range WebRTC would pick on its own, the range the
 * policy selected (null: no advertised range contains the target), the range the re-issued
 * repeating request carries (null: nothing was applied) and what happened, as text.
 */
class RangeSelection(
    val resolveResult: CameraSessionResolution?,
    val labels: List<Range<Int>>,
    val webrtcRange: Range<Int>?,
    val policyRange: Range<Int>?,
    val requestRange: Range<Int>?,
    val failureReason: String,
)
