/*
 * Turns a one-argument callback into a call on a captured RoomViewModel, with kind choosing among
 * thirty handlers. The type of the argument depends on kind: it may be a String, Integer, Long,
 * Boolean, Float, JoinRequest, LayoutHolder or Map. invoke casts or unboxes the argument before
 * the call, so the wrong type throws ClassCastException, and null in an unboxing branch throws
 * NullPointerException. Any kind above 28 or below 0 goes to applyResults with a Map.
 */
package com.talvovia.app2.room;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import layout.LayoutHolder;

public final class RoomEventHandler implements Function1 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final RoomViewModel viewModel;

    public RoomEventHandler(RoomViewModel roomViewModel, int kind) {
        this.kind = kind;
        this.viewModel = roomViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CallScreenKt$CallBody$8.sendText(this.viewModel, (String) obj);
            case 1:
                // The Integer kinds are 1 to 5, 16, 20 and 23. Each unboxes with intValue, so the
                // handler receives a primitive int.
                return CallScreenKt$CallBody$8.selectIndex(this.viewModel, ((Integer) obj).intValue());
            case 2:
                return RoomScreenKt$RoomScreen$26.selectIndex(this.viewModel, ((Integer) obj).intValue());
            case 3:
                return RoomScreenKt$RoomScreen$26.removeIndex(this.viewModel, ((Integer) obj).intValue());
            case 4:
                return RoomScreenKt$RoomScreen$26.openIndex(this.viewModel, ((Integer) obj).intValue());
            case 5:
                return RoomScreenKt$RoomScreen$26.toggleIndex(this.viewModel, ((Integer) obj).intValue());
            case 6:
                // Long ids arrive only for kinds 6 and 24, and each is unboxed to a primitive
                // long.
                return RoomScreenKt$RoomScreen$26.selectId(this.viewModel, ((Long) obj).longValue());
            case 7:
                // Kinds 7 to 10 and 25 to 28 are the same four text actions (submit, open, copy,
                // share) sent to two holders. Kind 0 is the only other String kind.
                return RoomScreenKt$RoomScreen$26.submitText(this.viewModel, (String) obj);
            case 8:
                return RoomScreenKt$RoomScreen$26.openText(this.viewModel, (String) obj);
            case 9:
                return RoomScreenKt$RoomScreen$26.copyText(this.viewModel, (String) obj);
            case 10:
                return RoomScreenKt$RoomScreen$26.shareText(this.viewModel, (String) obj);
            case 11:
                // Kinds 11 to 14 take a Boolean and unbox it with booleanValue; kinds 12 to 14
                // share one holder.
                return RoomToolsGridKt$CommentSheet$2.setEnabled(this.viewModel, ((Boolean) obj).booleanValue());
            case 12:
                return RoomToolsGridKt$ManageSheet$2.setEnabled(this.viewModel, ((Boolean) obj).booleanValue());
            case 13:
                return RoomToolsGridKt$ManageSheet$2.setVisible(this.viewModel, ((Boolean) obj).booleanValue());
            case 14:
                return RoomToolsGridKt$ManageSheet$2.setAllowed(this.viewModel, ((Boolean) obj).booleanValue());
            case 15:
                return RoomToolsKt$TapHearts$1$1.onLayout(this.viewModel, (LayoutHolder) obj);
            case 16:
                return RoomToolsKt$ToolsSheet$2.selectIndex(this.viewModel, ((Integer) obj).intValue());
            case 17:
                // Kinds 17 to 19 take a Float and pass it on as a primitive float.
                return VideoRoomKt$FilterSheet$1.setLevel(this.viewModel, ((Float) obj).floatValue());
            case 18:
                return VideoRoomKt$FilterSheet$1.setStrength(this.viewModel, ((Float) obj).floatValue());
            case 19:
                return VideoRoomKt$FilterSheet$1.setIntensity(this.viewModel, ((Float) obj).floatValue());
            case 20:
                return VideoRoomKt$VideoRoomBody$9.selectIndex(this.viewModel, ((Integer) obj).intValue());
            case 21:
                // Kinds 21 and 22 both take a JoinRequest, accepting or rejecting it.
                return VideoRoomKt$VideoRoomBody$9.acceptRequest(this.viewModel, (JoinRequest) obj);
            case 22:
                return VideoRoomKt$VideoRoomBody$9.rejectRequest(this.viewModel, (JoinRequest) obj);
            case 23:
                return VideoRoomKt$VideoRoomBody$9.removeIndex(this.viewModel, ((Integer) obj).intValue());
            case 24:
                return VideoRoomKt$VideoRoomBody$9.selectId(this.viewModel, ((Long) obj).longValue());
            case 25:
                return VideoRoomKt$VideoRoomBody$9.submitText(this.viewModel, (String) obj);
            case 26:
                return VideoRoomKt$VideoRoomBody$9.openText(this.viewModel, (String) obj);
            case 27:
                return VideoRoomKt$VideoRoomBody$9.copyText(this.viewModel, (String) obj);
            case 28:
                return VideoRoomKt$VideoRoomBody$9.shareText(this.viewModel, (String) obj);
            default:
                // The Map is passed as a raw type, so its key and value types are not checked
                // here.
                return CallScreenKt.applyResults(this.viewModel, (Map) obj);
        }
    }
}
