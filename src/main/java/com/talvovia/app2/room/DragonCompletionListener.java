/*
 * Completion callback for a MediaPlayer that hands the finished player to
 * DragonFxKt.releasePlayer.
 */
package com.talvovia.app2.room;

import android.media.MediaPlayer;

public final class DragonCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer it) {
        DragonFxKt.releasePlayer(it);
    }
}
