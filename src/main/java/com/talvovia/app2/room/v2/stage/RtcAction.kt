package com.talvovia.app2.room.v2.stage

// =============================================================================
// Aksi RTC yang diturunkan StageRtcBinder dari (before, after) StageState.
// =============================================================================
sealed interface RtcAction {
    data class GrantPublish(val uid: Int) : RtcAction
    data class RevokePublish(val uid: Int) : RtcAction
    data class RenderAt(val uid: Int, val seat: Int) : RtcAction
    data class Unrender(val uid: Int) : RtcAction
    /**
     * These carry no uid and always refer to the local user; touchesMedia matches them by
     * identity.
     */
    object StartLocalPublish : RtcAction                   // self on seat
    object StopLocalPublish : RtcAction                    // self off seat
}
