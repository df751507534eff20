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
// The rest of app.ui2.SwipeGestureHandler: its mode 1 (QeeperCard's restart) and mode 2 (the story viewer's drag:
// right closes, up the next story, down the previous) are in the build (src/main/java/app/ui2/SwipeGestureHandler.java);
// mode 0 below waits on AppComponentsKt.OrderBlockedNotice (declared nowhere).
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

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                AppComponentsKt.OrderBlockedNotice((String) this.content, (String) this.detail, (List) this.extra, this.callback, composer, ComposeUtils.changed2(49));
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
