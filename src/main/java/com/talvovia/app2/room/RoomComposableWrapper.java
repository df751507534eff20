package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// Shared composable lambda; the constructor used picks the target through variant.
public final class RoomComposableWrapper implements Function2 {
    /**
     * The names fit only some variants. viewModel holds a Modifier in case 0, an action in case 3
     * and a Function1 in case 4 (cases 1 and 2 are in src/pending).
     */
    public final Object viewModel;
    public final Object value;
    public final int changed;
    public final int variant;

    @Override
    public final Object invoke(Object aDefault, Object aChangedFlags) {
        return switch (variant) {
            case 0 -> RoomScreenKt.svgaOverlayPanel((String) value, (Modifier) viewModel, changed, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            // optionPicker takes changed first, before the two slots.
            case 3 -> RoomToolsGridKt.optionPicker(changed, (Function1) value, (Function0) viewModel, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            case 4 -> RoomToolsKt.reactionItem((Reaction) value, (Function1) viewModel, changed, (Composer) aDefault, ((Integer) aChangedFlags).intValue());
            // Variants 1 (comboBar) and 2 (roomLabel, with its constructor) stay under src/pending
            // (same path): those composables are declared nowhere.
            default -> throw new IllegalArgumentException("RoomComposableWrapper variant " + variant);
        };
    }

    /**
     * The caller supplies variant: 0 (the rail's SVGA skin), 3 (the stage layout sheet) or 4 (a
     * floating reaction).
     */
    public RoomComposableWrapper(final Object o, final int changed, final int variant, final Object viewModel) {
        this.variant = variant;
        this.value = o;
        this.viewModel = viewModel;
        this.changed = changed;
    }
}
