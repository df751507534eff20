package com.talvovia.app2.room.v2.state

/** Per-participant state. */
data class ParticipantStateV2(
    val uid: Int,
    val sid: String? = null,
    val displayName: String = "",
    val avatar: String? = null,
    val role: Role = Role.AUDIENCE,
    val isLocal: Boolean = false,
    val generation: Long = 0L,
    val presence: PresenceState = PresenceState.AUDIENCE,
    val seatId: Int? = null,
    val camPub: CameraPublicationState = CameraPublicationState.NOT_PUBLISHED,
    val camSub: CameraSubscriptionState = CameraSubscriptionState.NOT_REQUIRED,
    val renderer: RendererState = RendererState.DETACHED,
    val mic: MicrophoneState = MicrophoneState.NOT_PUBLISHED,
    val speaking: Boolean = false,
    val network: NetworkQuality = NetworkQuality.GOOD,
    val firstFrameReceived: Boolean = false,
    val lastFrameAtMs: Long = 0L,
) {
    /** True when the camera is not published or published muted. */
    val cameraOff: Boolean
        get() = camPub == CameraPublicationState.NOT_PUBLISHED ||
            camPub == CameraPublicationState.PUBLISHED_MUTED
}
