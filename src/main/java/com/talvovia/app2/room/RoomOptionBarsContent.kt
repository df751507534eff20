/*
 * Shows the stage rail icons only for a user who is on stage with icons in the bar, and routes
 * their camera and mic toggles through wantCam and wantMic with the permission launcher.
 */
package com.talvovia.app2.room

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable

@Composable
internal fun mainRoomOptionBars(
    st: RoomUiState,
    iconsInBar: Boolean,
    isHost: Boolean,
    ctx: Context,
    vm: RoomViewModel,
    perms: ManagedActivityResultLauncher<*, *>,
) {
    when {
        st.onStage && iconsInBar -> StageRailIcons(
            st,
            isHost,
            { wantCam(vm, perms, ctx, it) },
            { wantMic(vm, perms, ctx, it) },
            vm,
        )
    }
}
