package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable sheet lambdas that capture the UI state, the view model and a
 * dismiss callback.
 */
public final class RoomStateComposeLambda implements Function2 {
    public final int kind;
    public final RoomUiState state;
    public final RoomViewModel viewModel;
    public final Function0 content;
    public final int flags;

    public RoomStateComposeLambda(RoomUiState state, RoomViewModel viewModel,
                           Function0 content, int flags, int kind) {
        // Both constructors fill the same fields, so the parameter order only decides which
        // overload is picked. kindHint uses the same numbering as kind.
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
        this.content = content;
        this.flags = flags;
    }

    // Same captures, taken in the other order.
    public RoomStateComposeLambda(RoomViewModel viewModel, RoomUiState state,
                           Function0 content, int flags, int kindHint) {
        this.kind = kindHint;
        this.viewModel = viewModel;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Kinds 0 to 8 each pick one sheet, and any other kind shows the filter sheet. Every sheet
        // gets state, viewModel, content and flags in the same order.
        switch (kind) {
            case 0: {
                Composer c = (Composer) o;
                // o1 must be a non-null Integer: unboxing null throws NullPointerException, and
                // any other type fails the cast.
                Object fo = o1;
                return RoomToolsGridKt.musicSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
            case 2: {
                Composer c = (Composer) o;
                Object fo = o1;
                return RoomToolsGridKt.showPerfSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
            case 6: {
                Composer c = (Composer) o;
                Object fo = o1;
                return RoomToolsGridKt.topicSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
            case 8: {
                Composer c = (Composer) o;
                Object fo = o1;
                return RoomToolsKt.handsSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
            // Kinds 1, 3 to 5 and 7 (link, PIN, room settings in this form, mixer, manage in this
            // form) stay under src/pending (same path), word for word: the tree has no such sheet or
            // none of this shape.
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
                throw new IllegalArgumentException("RoomStateComposeLambda kind " + kind);
            default: {
                Composer c = (Composer) o;
                Object fo = o1;
                return VideoRoomKt.filterSheet(state, viewModel, content, flags, c, ((Integer) fo).intValue());
            }
        }
    }
}
