/*
 * Opens one tools panel from the tools sheet as a no-argument callback, handing the captured
 * action and RoomUi to a dismiss-and-open helper. Variants 0 to 3 open settings, music, games or
 * theme, and any other value opens share.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomToolsSheetAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final Function0 action;

    public final RoomUi ui;

    /**
     * action is only passed along to each helper together with ui; this class never calls it
     * itself.
     */
    public RoomToolsSheetAction(Function0 action, RoomUi ui, int variant) {
        this.variant = variant;

        this.action = action;

        this.ui = ui;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RoomToolsKt$ToolsSheet$2.dismissAndOpenSettings(this.action, this.ui);
            case 1:
                return RoomToolsKt$ToolsSheet$2.dismissAndOpenMusic(this.action, this.ui);
            case 2:
                return RoomToolsKt$ToolsSheet$2.dismissAndOpenGames(this.action, this.ui);
            case 3:
                return RoomToolsKt$ToolsSheet$2.dismissAndOpenTheme(this.action, this.ui);
            default:
                return RoomToolsKt$ToolsSheet$2.dismissAndOpenShare(this.action, this.ui);
        }
    }
}
