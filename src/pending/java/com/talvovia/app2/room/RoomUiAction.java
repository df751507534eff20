/*
 * Toggles room and video sheets and tool panels on a captured RoomUi through one no-argument
 * callback, so each button can get an instance with its own variant instead of its own class.
 * Values 0 to 15 come in show and hide pairs for the room screen sheets, even values showing and
 * odd hiding, and 16 hides all of them. Values 17 to 28 pair up the other way, odd showing and
 * even hiding, first for the video room's stage panels and then for themes and music; any other
 * value hides the tool panels.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomUiAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomUi ui;

    public RoomUiAction(RoomUi ui, int variant) {
        this.variant = variant;

        this.ui = ui;
    }

    @Override
    public final Object invoke() {
        // A value outside 0 to 28, negatives included, reaches hideToolPanels instead of failing,
        // so a wrong variant closes panels without any error.
        switch (this.variant) {
            case 0:
                return RoomScreenKt$RoomScreen$26.showUserCard(this.ui);
            case 1:
                return RoomScreenKt$RoomScreen$26.hideUserCard(this.ui);
            case 2:
                return RoomScreenKt$RoomScreen$26.showGifts(this.ui);
            case 3:
                return RoomScreenKt$RoomScreen$26.hideGifts(this.ui);
            case 4:
                return RoomScreenKt$RoomScreen$26.showTools(this.ui);
            case 5:
                return RoomScreenKt$RoomScreen$26.hideTools(this.ui);
            case 6:
                return RoomScreenKt$RoomScreen$26.showMore(this.ui);
            case 7:
                return RoomScreenKt$RoomScreen$26.hideMore(this.ui);
            case 8:
                return RoomScreenKt$RoomScreen$26.showMembers(this.ui);
            case 9:
                return RoomScreenKt$RoomScreen$26.hideMembers(this.ui);
            case 10:
                return RoomScreenKt$RoomScreen$26.showShare(this.ui);
            case 11:
                return RoomScreenKt$RoomScreen$26.hideShare(this.ui);
            case 12:
                return RoomScreenKt$RoomScreen$26.showSettings(this.ui);
            case 13:
                return RoomScreenKt$RoomScreen$26.hideSettings(this.ui);
            case 14:
                return RoomScreenKt$RoomScreen$26.showRankings(this.ui);
            case 15:
                return RoomScreenKt$RoomScreen$26.hideRankings(this.ui);
            case 16:
                // 16 has no paired show value; it is the only room-screen case outside the show
                // and hide pairs.
                return RoomScreenKt$RoomScreen$26.hideAllSheets(this.ui);
            case 17:
                // From here the pairing flips: the odd value of each pair shows and the following
                // even value hides.
                return VideoRoomKt$VideoRoomBody$9.showFilters(this.ui);
            case 18:
                return VideoRoomKt$VideoRoomBody$9.hideFilters(this.ui);
            case 19:
                return VideoRoomKt$VideoRoomBody$9.showStageGifts(this.ui);
            case 20:
                return VideoRoomKt$VideoRoomBody$9.hideStageGifts(this.ui);
            case 21:
                return VideoRoomKt$VideoRoomBody$9.showStageTools(this.ui);
            case 22:
                return VideoRoomKt$VideoRoomBody$9.hideStageTools(this.ui);
            case 23:
                return VideoRoomKt$VideoRoomBody$9.showStageChat(this.ui);
            case 24:
                return VideoRoomKt$VideoRoomBody$9.hideStageChat(this.ui);
            case 25:
                return RoomToolsKt.showThemes(this.ui);
            case 26:
                return RoomToolsKt.hideThemes(this.ui);
            case 27:
                return RoomToolsKt.showMusic(this.ui);
            case 28:
                return RoomToolsKt.hideMusic(this.ui);
            default:
                return RoomToolsKt.hideToolPanels(this.ui);
        }
    }
}
