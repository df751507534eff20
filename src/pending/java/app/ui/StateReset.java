package app.ui;

import java.util.List;

/**
 * Both variants restore the captured name and subtitle into their holders and then set the flag
 * holder to false.
 */
public final class StateReset implements nb.a_2 {
    public final int variant;
    public final /* synthetic */ z0.v0_2 flagState;
    public final /* synthetic */ String name;
    public final /* synthetic */ z0.v0_2 nameState;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ z0.v0_2 subtitleState;

    public /* synthetic */ StateReset(String name, String subtitle, z0.v0_2 nameState, z0.v0_2 subtitleState, z0.v0_2 flagState, int variant) {
        this.variant = variant;
        this.name = name;
        this.subtitle = subtitle;
        this.nameState = nameState;
        this.subtitleState = subtitleState;
        this.flagState = flagState;
    }

    @Override // nb.a_2
    public final Object invoke() {
        ab.j0_2 unit = ab.j0_2.a;
        z0.v0_2 flagHolder = this.flagState;
        z0.v0_2 subtitleHolder = this.subtitleState;
        z0.v0_2 nameHolder = this.nameState;
        String subtitleValue = this.subtitle;
        String nameValue = this.name;
        switch (this.variant) {
            case 0:
                List options = UiLogger.options;
                // Order is name, then subtitle, then the flag.
                nameHolder.setValue(nameValue);
                subtitleHolder.setValue(subtitleValue);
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
