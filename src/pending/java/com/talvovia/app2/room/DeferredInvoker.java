package com.talvovia.app2.room;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;



import io.livekit.android.room.track.RemoteTrackPublication;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.jvm.functions.Function0;

// The rest of DeferredInvoker: kinds 0 (the music sheet's "Add songs", RoomToolsGridKt.launchAudioPicker)
// and 3 (the Tools grid's microphone line, launchWithContext) are in the build (src/main/java, same
// path); kind 1 waits on the first commit's paged ToolsSheet (setSeatStyleKey), kind 2 on
// shouldShowChatItem(LazyListState) and kind 4 on RoomViewModel.isWatchArmed (declared nowhere).
public final class DeferredInvoker implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredInvoker(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // Function0
    public final Object invoke() {
        // The payload type must match the kind: ManagedActivityResultLauncher, String, LazyListState or Context for 0 to 3, otherwise
        // RemoteTrackPublication. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RoomToolsGridKt$MusicSheet$1.launchAudioPicker((ManagedActivityResultLauncher) this.payload);
            case 1:
                return RoomToolsKt$ToolsSheet$2.setSeatStyleKey((String) this.payload);
            case 2:
                return RoomScreenKt.shouldShowChatItem((LazyListState) this.payload);
            case 3:
                return RoomToolsGridKt.launchWithContext((Context) this.payload);
            default:
                return RoomViewModel.isWatchArmed((RemoteTrackPublication) this.payload);
        }
    }
}
