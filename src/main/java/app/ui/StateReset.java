/*
 * Writes a fixed name and subtitle into two Compose states and clears a boolean flag state, all in
 * one action. Both variants make the same three writes in the same order: name, then subtitle,
 * then flag set to false.
 */
package app.ui;

import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateReset implements Function0 {
    public final int variant;
    public final /* synthetic */ MutableState flagState;
    public final /* synthetic */ String name;
    public final /* synthetic */ MutableState nameState;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ MutableState subtitleState;

    /**
     * The strings are captured once at construction. Each invoke rewrites the same values, so
     * calling it twice leaves the states exactly as one call does.
     */
    public /* synthetic */ StateReset(String name, String subtitle, MutableState nameState, MutableState subtitleState, MutableState flagState, int variant) {
        this.variant = variant;
        this.name = name;
        this.subtitle = subtitle;
        this.nameState = nameState;
        this.subtitleState = subtitleState;
        this.flagState = flagState;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState flagHolder = this.flagState;
        MutableState subtitleHolder = this.subtitleState;
        MutableState nameHolder = this.nameState;
        String subtitleValue = this.subtitle;
        String nameValue = this.name;
        switch (this.variant) {
            case 0:
                List options = UiLogger.items;
                nameHolder.setValue(nameValue);
                subtitleHolder.setValue(subtitleValue);
                // The flag is cleared last, after both text states already hold their new values.
                flagHolder.setValue(Boolean.FALSE);
                return unit;
            default:
                nameHolder.setValue(nameValue);
                subtitleHolder.setValue(subtitleValue);
                flagHolder.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
