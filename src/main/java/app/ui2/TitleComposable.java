package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleComposable implements Function2 {
    public final String someStringValue;
    public final long someColorValue;

    public TitleComposable(String someStringValue, long someColorValue) {
        this.someStringValue = someStringValue;
        this.someColorValue = someColorValue;
    }

    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Composer composerImpl;
        // Drawing is skipped only when the two low bits of the second argument equal 2 and getSkipping()
        // also returns true.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.runtime.CompositionLocal compositionLocal = v0.g6_2.a;
            androidx.compose.ui.text.TextStyle textStyle = ((androidx.compose.material3.Typography) composer.consume(compositionLocal)).getLabelMedium();
            androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            Modifier modifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.ui.Modifier.Companion, 10, 4);

            // The weight argument is passed alongside textStyle, which is read from field n of the
            // current androidx.compose.material3.Typography value.
            v0.e6_2.b(this.someStringValue, modifier, this.someColorValue, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0, textStyle, composer, 196656, 3072, 57304);
        }
        return Unit.INSTANCE;
    }
}
