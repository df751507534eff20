package com.talvovia.app2.room

import kotlinx.coroutines.flow.update

// What VideoRoom's rail and filter sheet ask of the view model: the stage steps (step down,
// take a guest off), the self-view mirror and the host's filter/beauty choice.

/**
 * Our own tile's "Leave the seat" on a video stage: the camera goes off, the seat is freed
 * (leave_seat), and the host is not put back on stage by itself (steppedDown).
 */
fun RoomViewModel.stepDown() {
    if (_s.value.camOn) setCamera(false)
    leaveSeat()
    _s.update { it.copy(onStage = false, steppedDown = true) }
}

/** The host takes a guest off the video stage: stage guests hold seats, so it is the seat kick. */
fun RoomViewModel.kickGuest(uid: Int) = kickSeat(uid)

/** Mirrors our own camera tile (the self-view) or stops mirroring it. */
fun RoomViewModel.toggleMirror() {
    _s.update { it.copy(mirror = !it.mirror) }
}

/**
 * The colour filter picked in the filter sheet (0 = none, 1..10 the preset swatches) and the
 * beauty sliders (0..1). They are kept in the room state ([RoomUiState.filterIdx],
 * [RoomUiState.beautyLevel], [RoomUiState.whitenLevel], [RoomUiState.ageLevel]); beautyOn
 * follows whether any of them is set.
 */
fun RoomViewModel.setFilter(index: Int) {
    _s.update { it.copy(filterIdx = index.coerceIn(0, PresetFilterEngine.PRESETS.size - 1)).withBeautyOn() }
}

fun RoomViewModel.setBeauty(level: Float) {
    _s.update { it.copy(beautyLevel = level.coerceIn(0f, 1f)).withBeautyOn() }
}

fun RoomViewModel.setWhiten(level: Float) {
    _s.update { it.copy(whitenLevel = level.coerceIn(0f, 1f)).withBeautyOn() }
}

fun RoomViewModel.setAge(level: Float) {
    _s.update { it.copy(ageLevel = level.coerceIn(0f, 1f)).withBeautyOn() }
}

private fun RoomUiState.withBeautyOn(): RoomUiState =
    copy(beautyOn = filterIdx > 0 || beautyLevel > 0.01f || whitenLevel > 0.01f || ageLevel > 0.01f)
