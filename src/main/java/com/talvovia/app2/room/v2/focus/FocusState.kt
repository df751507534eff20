package com.talvovia.app2.room.v2.focus

/**
 * Who is big. PURE.
 *
 * `focusedUid == null` means no explicit promotion: the caller's list passed
 * to [FocusReducer.bigUid] decides; this type holds only the explicit
 * promotion, if any.
 */
data class FocusState(val focusedUid: Int? = null)
