/*
 * Routes a no-argument invoke to one of thirty sheet-state operations, each given the same
 * captured MutableState. Kinds 0 through 28 each name one target. Any other value, negatives
 * included, falls through to RoomToolsKt$MoreSheet$3.dismiss. Whatever the chosen operation
 * returns is handed back unchanged.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class CallBodySupplier implements Function0 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final MutableState sheet;

    /**
     * Kind is not checked here; any int is accepted and only decides the branch later.
     */
    public CallBodySupplier(int kind, MutableState setSheet) {
        this.kind = kind;
        this.sheet = setSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 7 all act on call-screen holders, and kinds 1 to 7 share the
                // CallScreenKt$CallBody$8 holder.
                return CallScreenKt$CallBody$7.dismiss(this.sheet);
            case 1:
                // Several targets come in show and hide pairs on one holder: kinds 1 and 2, 9 and
                // 10, 16 and 17, 20 and 21, 23 and 24, and 26 and 27. Kinds 14 and 15 pair open
                // with close.
                return CallScreenKt$CallBody$8.show(this.sheet);
            case 2:
                return CallScreenKt$CallBody$8.hide(this.sheet);
            case 3:
                return CallScreenKt$CallBody$8.toggle(this.sheet);
            case 4:
                return CallScreenKt$CallBody$8.reset(this.sheet);
            case 5:
                return CallScreenKt$CallBody$8.clear(this.sheet);
            case 6:
                return CallScreenKt$CallBody$8.confirm(this.sheet);
            case 7:
                return CallScreenKt$CallBody$8.cancel(this.sheet);
            case 8:
                // From kind 8 on, the targets move to other holders: the live bubble (8), the PK
                // sheet (9 to 13), the room screen (14 to 22) and the tools sheets (23 and up).
                return LiveBubbleKt$LiveBubble$4.dismiss(this.sheet);
            case 9:
                return PkKt$PkSheet$1.show(this.sheet);
            case 10:
                return PkKt$PkSheet$1.hide(this.sheet);
            case 11:
                return PkKt$PkSheet$3.dismiss(this.sheet);
            case 12:
                return PkKt$PkSheet$5.dismiss(this.sheet);
            case 13:
                return PkKt$PkSheet$8.dismiss(this.sheet);
            case 14:
                return RoomScreenKt$ChatComposer$2.open(this.sheet);
            case 15:
                return RoomScreenKt$ChatComposer$2.close(this.sheet);
            case 16:
                return RoomScreenKt$GiftSheet$1.show(this.sheet);
            case 17:
                return RoomScreenKt$GiftSheet$1.hide(this.sheet);
            case 18:
                return RoomScreenKt$GiftSheet$1$1$1$1$1$1.dismiss(this.sheet);
            case 19:
                return RoomScreenKt$RoomScreen$12.dismiss(this.sheet);
            case 20:
                return RoomScreenKt$RoomScreen$26.show(this.sheet);
            case 21:
                return RoomScreenKt$RoomScreen$26.hide(this.sheet);
            case 22:
                return RoomScreenKt$RoomScreen$26$1$30.dismiss(this.sheet);
            case 23:
                return RoomToolsGridKt$ManageSheet$2.show(this.sheet);
            case 24:
                return RoomToolsGridKt$ManageSheet$2.hide(this.sheet);
            case 25:
                return RoomToolsGridKt$TopicSheet$1.dismiss(this.sheet);
            case 26:
                return RoomToolsKt$ExitSheet$1.show(this.sheet);
            case 27:
                return RoomToolsKt$ExitSheet$1.hide(this.sheet);
            case 28:
                return RoomToolsKt$ExitSheet$4.dismiss(this.sheet);
            default:
                // Also reached by any kind above 28 or below 0.
                return RoomToolsKt$MoreSheet$3.dismiss(this.sheet);
        }
    }
}
