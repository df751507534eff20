package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// The rest of RoomComposableWrapper: variants 0 (SvgaLoop, the rail faces' skin), 3 (LayoutSheet, the
// stage layout sheet) and 4 (reactionItem, a floating reaction) are in the build (src/main/java, same
// path); variant 1 comboBar(ComboState, onClick) is declared nowhere (RoomUiState.combo is drawn by
// nothing), variant 2 roomLabel(vm, String) fits no composable in the tree.
// Shared composable lambda; the constructor used picks the target through variant.
public final class RoomComposableWrapper implements Function2 {
    /**
     * The names fit only some variants. viewModel holds a Modifier in case 0, an ActionCallback in
     * cases 1 and 3, and a Function1 in case 4.
     */
    public final Object viewModel;
    public final Object value;
    public final int changed;
    public final int variant;

    @Override
    public final Object invoke(Object aDefault, Object aChangedFlags) {
        return switch (variant) {
            case 0 -> RoomScreenKt.svgaOverlayPanel((String) value, (Modifier) viewModel, changed, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            case 1 -> RoomToolsGridKt.comboBar((ComboState) value, (Function0) viewModel, changed, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            case 2 -> RoomToolsGridKt.roomLabel((RoomViewModel) viewModel, (String) value, changed, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            // optionPicker takes changed first, before the two slots.
            case 3 -> RoomToolsGridKt.optionPicker(changed, (Function1) value, (Function0) viewModel, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            default -> RoomToolsKt.reactionItem((Reaction) value, (Function1) viewModel, changed, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
        };
    }

    /**
     * The caller supplies variant, so any value outside 0 to 3 reaches reactionItem.
     */
    public RoomComposableWrapper(final Object o, final int changed, final int variant, final Object viewModel) {
        this.variant = variant;
        this.value = o;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    public RoomComposableWrapper(final RoomViewModel viewModel, final int changed, final String value) {
        this.variant = 2;
        this.viewModel = viewModel;
        this.value = value;
        this.changed = changed;
    }
}
