/*
 * Replays one of two composable calls with arguments captured at construction: mode 0 calls tile
 * and mode 1 calls AchievementCard. The two constructors set the mode and fill the same generic
 * fields with different types; for example, room holds a Room in mode 0 and a title String in mode
 * 1. So invoke must cast by mode, and the fields have no fixed meaning on their own.
 */
package com.talvovia.app2.room.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.VideoTrack;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VideoLiveV2Composable implements Function2 {
    public final int mode;
    public final int index;
    public final Object uiState;
    public final Object room;
    public final Object track;
    public final Object participants;
    public final int flags;
    public final Object modifier;
    public final Function onAction;
    public final int bits;

    /**
     * Fixes mode 0 and stores every argument for a later tile call.
     */
    public VideoLiveV2Composable(int index, VideoLiveV2ViewModel.V2UiState uiState, Room room, VideoTrack track, Map participants, int flags, Modifier modifier, Function0 onAction, int bits) {
        this.mode = 0;
        this.index = index;
        this.uiState = uiState;
        this.room = room;
        this.track = track;
        this.participants = participants;
        this.flags = flags;
        this.modifier = modifier;
        this.onAction = onAction;
        this.bits = bits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                VideoLiveV2ViewModel.V2UiState state = (VideoLiveV2ViewModel.V2UiState) this.uiState;
                Room room = (Room) this.room;
                VideoTrack track = (VideoTrack) this.track;
                Map drawables = (Map) this.participants;
                Modifier modifier = (Modifier) this.modifier;
                Function0 onAction = (Function0) this.onAction;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Mode 0 forwards the incoming change mask and the stored bits unchanged.
                return VideoLiveV2ScreenKt.tile(this.index, state, room, track, drawables, this.flags, modifier, onAction, this.bits, composer, changed);
            default:
                // Mode 1 reads the fields back in the order the second constructor filled them:
                // uiState is the id, room the title, track the description, participants the
                // value, modifier the unlock date and onAction the content.
                String id = (String) this.uiState;
                String title = (String) this.room;
                String description = (String) this.track;
                String achievementValue = (String) this.participants;
                String unlockDate = (String) this.modifier;
                h1.a_2 content = (h1.a_2) this.onAction;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Only this branch ORs bit 0 into bits and passes it through updateChangedFlags.
                // index and flags reach AchievementCard as plain arguments after id and title.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.bits | 1);
                WalletScreens.AchievementCard(id, title, this.index, this.flags, description, achievementValue, unlockDate, content, composer2, updatedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes mode 1. The stored fields do not line up with their names, as the mode 1 branch of
     * invoke shows.
     */
    public VideoLiveV2Composable(String id, String title, int index, int flags, String description, String achievementValue, String unlockDate, h1.a_2 content, int bits) {
        this.mode = 1;
        this.uiState = id;
        this.room = title;
        this.index = index;
        this.flags = flags;
        this.track = description;
        this.participants = achievementValue;
        this.modifier = unlockDate;
        this.onAction = content;
        this.bits = bits;
    }
}
