/*
 * Puts two roles behind one two-argument function, chosen by the constructor. Mode 1 composes a
 * QeeperCard from a stored Qeeper and three callbacks. Mode 2 handles a pointer drag. It consumes
 * the change, then a rightward drag past 60 runs the callback. An upward one moves to the next
 * item, or runs the callback at the last item, and a downward one moves back. Each index move also
 * passes 0 and the progress state to updateIntState.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Qeeper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.input.pointer.PointerInputChange;

import androidx.compose.ui.geometry.Offset;

import geometry.LayoutHolder;



import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;

/**
 * The constructor sets the mode. Mode 0 gives content = title, detail = message, extra = items.
 * Mode 1 gives a Qeeper and two more callbacks. Mode 2 gives items, an index state and a progress
 * state.
 */
// The rest of this class (mode 0) is under src/pending/java/app/ui2/SwipeGestureHandler.java.
public final class SwipeGestureHandler implements Function2 {
    /**
     * Each constructor fixes the mode, 1 or 2 here, and the mode decides how invoke casts the
     * three Object fields.
     */
    public final int mode;
    public final Function0 callback;
    /**
     * Holds the Qeeper in mode 1 and the item list in mode 2. The detail and extra fields hold
     * callbacks in mode 1, and the index and progress states in mode 2.
     */
    public final Object content;
    public final Object detail;
    public final Object extra;

    /**
     * In mode 2, callback is the exit action and the size of items bounds the index.
     */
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
            // Mode 0 stays under src/pending (same path): AppComponentsKt.OrderBlockedNotice is declared nowhere.
            case 0:
                throw new IllegalArgumentException("SwipeGestureHandler mode " + this.mode);
            case 1:
                Composer cardComposer = (Composer) first;
                ((Number) second).intValue();
                // These casts hold only for instances built by the mode 1 constructor.
                QeeperUi.QeeperCard((Qeeper) this.content, this.callback, (Function0) this.detail, (Function0) this.extra, cardComposer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                PointerInputChange pointerInput = (PointerInputChange) first;
                Offset dragAmount = (Offset) second;
                // The change is consumed before any check, so even a drag below every threshold is
                // consumed.
                pointerInput.consume();
                // Checks run in order and only the first match acts. A drag of (80, -90) counts as
                // rightward and runs the callback without advancing. Thresholds are strict, so a
                // drag of exactly 60 does nothing.
                if (LayoutHolder.unpackX(dragAmount) > 60.0f) {
                    this.callback.invoke();
                } else if (LayoutHolder.unpackY(dragAmount) < -60.0f) {
                    MutableIntState index = (MutableIntState) this.detail;
                    // With 5 items at index 3, 4 < 5, so the index becomes 4. At index 4, 5 is not
                    // below 5, so the callback runs instead.
                    if (index.getIntValue() + 1 < ((ArrayList) this.content).size()) {
                        index.setIntValue(index.getIntValue() + 1);
                        AppComponentsKt.updateIntState(0, (MutableIntState) this.extra);
                    } else {
                        this.callback.invoke();
                    }
                } else if (LayoutHolder.unpackY(dragAmount) > 60.0f) {
                    MutableIntState currentIndex = (MutableIntState) this.detail;
                    // At index 0 a downward drag changes nothing, so the index never drops below
                    // 0.
                    if (currentIndex.getIntValue() > 0) {
                        currentIndex.setIntValue(currentIndex.getIntValue() - 1);
                        AppComponentsKt.updateIntState(0, (MutableIntState) this.extra);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
