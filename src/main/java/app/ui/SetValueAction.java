/*
 * Writes its stored string into a MutableState when invoked. Every kind, 0 through 16 and the
 * default, ends in the same setValue call, so the kind only decides which branch runs; kinds 1 and
 * 3 also read a static option list from StagePrivacyScreens or AdminScreens before writing.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.ui2.AdminScreens;
import app.ui2.StagePrivacyScreens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {
    public final int kind;
    public final String value;
    public final MutableState state;

    /**
     * value is written as is, including null or empty. Each call writes the same value, so
     * invoking the action after another writer has changed the state puts this value back.
     */
    public SetValueAction(String value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = this.value;
        MutableState mutableState = this.state;
        // The static list reads in kinds 1 and 3 load their class on first access, which runs its
        // static initialiser before the state is written.
        switch (this.kind) {
            case 0:
                mutableState.setValue(str);
                break;
            case 1:
                List list = StagePrivacyScreens.privacyOptions;
                mutableState.setValue(str);
                break;
            case 2:
                mutableState.setValue(str);
                break;
            case 3:
                List list2 = AdminScreens.reportReasons;
                mutableState.setValue(str);
                break;
            case 4:
                mutableState.setValue(str);
                break;
            case 5:
                mutableState.setValue(str);
                break;
            case 6:
                mutableState.setValue(str);
                break;
            case 7:
                mutableState.setValue(str);
                break;
            case 8:
                mutableState.setValue(str);
                break;
            case 9:
                mutableState.setValue(str);
                break;
            case 10:
                mutableState.setValue(str);
                break;
            case 11:
                mutableState.setValue(str);
                break;
            case 12:
                mutableState.setValue(str);
                break;
            case 13:
                mutableState.setValue(str);
                break;
            case 14:
                mutableState.setValue(str);
                break;
            case 15:
                mutableState.setValue(str);
                break;
            case 16:
                mutableState.setValue(str);
                break;
            default:
                mutableState.setValue(str);
                break;
        }
        return unit;
    }
}
