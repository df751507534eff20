package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the state's text to the callback, trimmed for kinds 1 and 2
public final class TextCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MutableState state;
    
    public TextCallbackAction(int kind, Function1 callback, MutableState state) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }
    
    /**
     * The state must hold a String or null; anything else throws ClassCastException. Kinds 1 and 2
     * pass kotlin.text.StringsKt.trim((CharSequence) value).toString(), while kind 0 and every other value pass the text
     * unchanged, null included.
     */
    @Override
    public final Object invoke() {
        String value;
        switch (kind) {
            case 0:
                value = (String)state.getValue();
                callback.invoke(value);
                return Unit.INSTANCE;
            case 1:
                value = (String)state.getValue();
                callback.invoke(kotlin.text.StringsKt.trim((CharSequence) value).toString());
                return Unit.INSTANCE;
            case 2:
                value = (String)state.getValue();
                callback.invoke(kotlin.text.StringsKt.trim((CharSequence) value).toString());
                return Unit.INSTANCE;
            default:
                value = (String)state.getValue();
                callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
