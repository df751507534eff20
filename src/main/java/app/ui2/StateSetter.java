/*
 * Sets a shared MutableState to a fixed value chosen by variant, so one class covers many small
 * toggle, set, clear and reset actions.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class StateSetter implements Function0 {
    public final int variant;
    /**
     * The value type it must accept depends on variant. It is Boolean for 0 to 11, 13 and 15 (null
     * for 4 to 6), String for 16, and Integer for 19 and the default. Variants 12, 14, 17 and 18
     * hand it to WalletScreens helpers.
     */
    public final MutableState state;

    public StateSetter(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                // Toggles the value. The state must already hold a Boolean: a null value throws
                // NullPointerException on unboxing, and any other type fails the cast.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                // Variants 1, 2, 3, 8, 11, 13 and 15 all set TRUE; 7, 9 and 10 set FALSE.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                // Variants 4, 5 and 6 clear the state to null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                // Variants 12 and 14 pass 0 and the state to WalletScreens.setIntState.
                WalletScreens.setIntState(0, this.state);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                WalletScreens.setIntState(0, this.state);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 17:
                // Variants 17 and 18 go through WalletScreens.setBooleanState, with true and false
                // respectively.
                WalletScreens.setBooleanState(this.state, true);
                return Unit.INSTANCE;
            case 18:
                WalletScreens.setBooleanState(this.state, false);
                return Unit.INSTANCE;
            case 19:
                // The int is boxed to an Integer: 19 stores 0, and the default branch, reached by
                // 20 or any other unlisted variant, stores 1.
                this.state.setValue(0);
                return Unit.INSTANCE;
            default:
                this.state.setValue(1);
                return Unit.INSTANCE;
        }
    }
}
