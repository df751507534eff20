package com.talvovia.app2.room;

import android.widget.FrameLayout;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;


/**
 * Runs one of two bodies chosen by kind: 0 draws a label on a DrawScope and 1 updates a zoom
 * FrameLayout. The argument given to invoke must match that kind, or the cast throws
 * ClassCastException.
 */
public final class ToolsGridFunction implements Function1 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final Object subject;

    public final Object state;

    public final boolean flag;

    public final boolean extraFlag;

    /**
     * Builds the kind-1 instance, so invoke then expects a FrameLayout.
     */
    public ToolsGridFunction(RoomViewModel roomViewModel, YtState roomState, boolean z, boolean z2) {
        this.kind = 1;
        this.subject = roomViewModel;
        this.state = roomState;
        this.flag = z;
        this.extraFlag = z2;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                {
                    String label = (String) this.subject;
                    State observed = (State) this.state;
                    boolean z2 = this.extraFlag;
                    DrawScope scope = (DrawScope) p0;
                    return LudoKt.drawLabel(label, flag, observed, z2, scope);
                }
            default:
                {
                    RoomViewModel roomViewModel = (RoomViewModel) this.subject;
                    YtState roomState = (YtState) this.state;
                    boolean z2 = this.extraFlag;
                    FrameLayout zoomLayout = (FrameLayout) p0;
                    return RoomToolsGridKt.updateZoomLayout(roomViewModel, roomState, flag, z2, zoomLayout);
                }
        }
    }

    /**
     * Builds the kind-0 instance, so invoke then expects a DrawScope.
     */
    public ToolsGridFunction(String str, boolean z, State colorScheme, boolean z2) {
        this.kind = 0;
        this.subject = str;
        this.flag = z;
        this.state = colorScheme;
        this.extraFlag = z2;
    }
}
