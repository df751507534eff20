package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Qeeper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import pointer.ComposeNode;

import geometry.LayoutHolder;



import androidx.compose.runtime.MutableIntState;

import runtime.MutableIntState2;

import kotlin.Unit;

/**
 * The constructor sets the mode. Mode 0 gives content = title, detail = message, extra = items.
 * Mode 1 gives a Qeeper and two more callbacks. Mode 2 gives items, an index state and a progress
 * state.
 */
public final class SwipeGestureHandler implements Function2 {
    public final int mode;
    public final Function0 callback;
    public final Object content;
    public final Object detail;
    public final Object extra;

    public SwipeGestureHandler(String title, String message, List items, Function0 callback, int changed) {
        this.mode = 0;
        this.content = title;
        this.detail = message;
        this.extra = items;
        this.callback = callback;
    }

    public SwipeGestureHandler(Function0 callback, ArrayList items, MutableIntState index, MutableIntState progress) {
        this.mode = 2;
        this.callback = callback;
        this.content = items;
        this.detail = index;
        this.extra = progress;
    }

    public SwipeGestureHandler(Qeeper qeeper, Function0 callback, Function0 secondCallback, Function0 thirdCallback, int changed) {
        this.mode = 1;
        this.content = qeeper;
        this.callback = callback;
        this.detail = secondCallback;
        this.extra = thirdCallback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                AppComponentsKt.OrderBlockedNotice((String) this.content, (String) this.detail, (List) this.extra, this.callback, composer, ComposeUtils.changed2(49));
                return Unit.INSTANCE;
            case 1:
                Composer cardComposer = (Composer) first;
                ((Number) second).intValue();
                AppComponentsKt.QeeperCard((Qeeper) this.content, this.callback, (Function0) this.detail, (Function0) this.extra, cardComposer, ComposeUtils.changed2(1));
                return Unit.INSTANCE;
            // The drag checks run in order and at most one fires. A right drag over 60 calls
            // callback even if there is vertical movement. Left drags do nothing.
            default:
                ComposeNode pointerInput = (ComposeNode) first;
                LayoutHolder dragAmount = (LayoutHolder) second;
                pointerInput.reset();
                if (LayoutHolder.unpackX(dragAmount.packed) > 60.0f) {
                    this.callback.invoke();
                } else if (LayoutHolder.unpackY(dragAmount.packed) < -60.0f) {
                    MutableIntState2 index = (MutableIntState2) this.detail;
                    if (index.getValue() + 1 < ((ArrayList) this.content).size()) {
                        index.setValue(index.getValue() + 1);
                        AppComponentsKt.updateIntState(0, (MutableIntState) this.extra);
                    } else {
                        this.callback.invoke();
                    }
                } else if (LayoutHolder.unpackY(dragAmount.packed) > 60.0f) {
                    MutableIntState2 currentIndex = (MutableIntState2) this.detail;
                    if (currentIndex.getValue() > 0) {
                        currentIndex.setValue(currentIndex.getValue() - 1);
                        AppComponentsKt.updateIntState(0, (MutableIntState) this.extra);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
