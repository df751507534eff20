/*
 * Runs one user-card action through RoomToolsKt with the captured view model, card and content
 * callback, returning the action's result. caseIndex 0 to 7 pick followUser, inviteOnCamera,
 * kickGuest, inviteToMic, muteChat, makeCohost, makeAdmin and clearRole in that order. Index 8
 * calls muteCardInChat, and any other value calls blockUser.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda for user card actions; caseIndex picks the body.
public final class UserCardThunk implements Function0 {
    public final int caseIndex;
    public final UserCard card;
    public final Function0 content;
    public final RoomViewModel model;

    public UserCardThunk(RoomViewModel roomViewModel, UserCard userCard, Function0 content, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = roomViewModel;
        this.card = userCard;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // The default label is listed first but only taken for indexes outside 0 to 8. For
            // example, 9 or -1 calls blockUser.
            default: {
                return RoomToolsKt.blockUser(this.model, this.card, this.content);
            }
            case 0: {
                return RoomToolsKt.followUser(this.model, this.card, this.content);
            }
            case 1: {
                return RoomToolsKt.inviteOnCamera(this.model, this.card, this.content);
            }
            case 2: {
                return RoomToolsKt.kickGuest(this.model, this.card, this.content);
            }
            case 3: {
                return RoomToolsKt.inviteToMic(this.model, this.card, this.content);
            }
            case 4: {
                return RoomToolsKt.muteChat(this.model, this.card, this.content);
            }
            case 5: {
                return RoomToolsKt.makeCohost(this.model, this.card, this.content);
            }
            case 6: {
                return RoomToolsKt.makeAdmin(this.model, this.card, this.content);
            }
            case 7: {
                return RoomToolsKt.clearRole(this.model, this.card, this.content);
            }
            // Case 8 is empty, so it leaves the switch and reaches muteCardInChat below.
            case 8: 
        }
        return RoomToolsKt.muteCardInChat(this.model, this.card, this.content);
    }
}
