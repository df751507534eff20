/*
 * Prepared callback for a MediaPlayer. Its classId picks the starter: 0 sends the prepared player
 * to DragonFxKt.startScenePlayer, and any other value sends it to DragonFxKt.startPlayer.
 */
package com.talvovia.app2.room;

import android.media.MediaPlayer;

public final class DragonPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int classId;

    public DragonPreparedListener(int classId) {
        this.classId = classId;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.classId) {
            case 0:
                DragonFxKt.startScenePlayer(mp);
                return;
            default:
                DragonFxKt.startPlayer(mp);
                return;
        }
    }
}
