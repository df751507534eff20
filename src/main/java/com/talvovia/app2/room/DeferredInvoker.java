package com.talvovia.app2.room;

import android.content.Context;





import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.jvm.functions.Function0;

public final class DeferredInvoker implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredInvoker(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // Function0
    public final Object invoke() {
        // The payload type must match the kind: ManagedActivityResultLauncher for 0, Context for 3
        // (kinds 1, 2 and 4 are in src/pending). A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RoomToolsGridKt.launchAudioPicker((ManagedActivityResultLauncher) this.payload);
            case 3:
                return RoomToolsGridKt.launchWithContext((Context) this.payload);
            // Kinds 1 (setSeatStyleKey), 2 (shouldShowChatItem) and 4 (isWatchArmed) stay under
            // src/pending (same path): their bodies are not in the tree.
            default:
                throw new IllegalArgumentException("DeferredInvoker kind " + this.kind);
        }
    }
}
