package com.talvovia.app2.room;

import callbacks.ActionCallback;

/**
 * Zero-argument callback that passes the stored action to one of ten sheet or screen handlers
 * picked by kind.
 */
public final class RoomSupplierFunction implements ActionCallback {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final ActionCallback action;

    public RoomSupplierFunction(ActionCallback actionCallback, int kind) {
        this.kind = kind;
        this.action = actionCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoomScreenKt$GiftSheet$1.confirm(this.action);
            case 1:
                return RoomToolsKt$ExitSheet$1.confirm(this.action);
            case 2:
                return RoomToolsKt$ExitSheet$1.cancel(this.action);
            case 3:
                return RoomToolsKt$ExitSheet$1.minimize(this.action);
            case 4:
                return RoomToolsKt$ExitSheet$1.leave(this.action);
            case 5:
                return RoomToolsKt$ExitSheet$1.close(this.action);
            case 6:
                return RoomScreenKt.handleBack(this.action);
            case 7:
                return RoomScreenKt.handleClose(this.action);
            case 8:
                return RoomScreenKt.handleDismiss(this.action);
            // Kind 9 and every value outside 0 to 8 end up here, so an unexpected kind runs
            // handleConfirm instead of failing.
            default:
                return RoomScreenKt.handleConfirm(this.action);
        }
    }
}
