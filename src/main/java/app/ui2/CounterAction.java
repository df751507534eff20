/*
 * One callback class for several controls that act on a single shared MutableIntState: step it
 * down or up by one, read it as a fraction, or set it to a fixed value. The kind picked at
 * construction decides which, and each call reads the state's value at that moment.
 */
package app.ui2;

import androidx.compose.runtime.MutableIntState;

public final class CounterAction implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final androidx.compose.runtime.MutableIntState $counter;

    public CounterAction(int kind, androidx.compose.runtime.MutableIntState mutableIntState) {
        this.kind = kind;
        this.$counter = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.compose.runtime.MutableIntState mutableIntState = this.$counter;
        switch (this.kind) {
            case 0:
                MutableIntState intState = (MutableIntState) mutableIntState;
                // No lower limit is applied; at 0 a call leaves -1.
                intState.setIntValue(intState.getIntValue() - 1);
                break;
            case 1:
                MutableIntState intState2 = (MutableIntState) mutableIntState;
                intState2.setIntValue(intState2.getIntValue() + 1);
                break;
            case 2:
                // Kind 2 returns a Float instead of Unit: the count divided by 100, so 45 gives
                // 0.45f and 150 gives 1.5f.
                return Float.valueOf(((MutableIntState) mutableIntState).getIntValue() / 100.0f);
            // Kinds 3 and 5 set the value to 7; kind 4 and any kind from 6 up, or below 0, set it
            // to 30.
            case 3:
                ((MutableIntState) mutableIntState).setIntValue(7);
                break;
            case 4:
                ((MutableIntState) mutableIntState).setIntValue(30);
                break;
            case 5:
                ((MutableIntState) mutableIntState).setIntValue(7);
                break;
            default:
                ((MutableIntState) mutableIntState).setIntValue(30);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
