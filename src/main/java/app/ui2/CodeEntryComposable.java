package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Submit button for a six-character code; enabled once the code is complete and codeState is false
public final class CodeEntryComposable implements Function2 {
    public final String code;
    public final boolean enabled;
    public final MutableState codeState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState visibleState;
    public final MutableState focusState;
    public final MutableState resultState;
    public final Function0 onSubmit;
    public final kotlinx.coroutines.CoroutineScope scope;

    public CodeEntryComposable(String code, kotlinx.coroutines.CoroutineScope scope, Function0 onSubmit, boolean enabled, MutableState codeState, MutableState errorState, MutableState loadingState, MutableState visibleState, MutableState focusState, MutableState resultState) {
        this.code = code;
        this.scope = scope;
        this.onSubmit = onSubmit;
        this.enabled = enabled;
        this.codeState = codeState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.visibleState = visibleState;
        this.focusState = focusState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // When the low two bits of the second argument equal 2 and impl.getSkipping() returns true, impl.skipToGroupEnd()
        // runs and no button is built.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            Composer impl = (Composer) composerArg;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        
        // Needs exactly six characters, so five or seven give false; codeState must hold a
        // non-null Boolean or unboxing throws NullPointerException.
        boolean hasValidCode = code.length() == 6 && !(Boolean)codeState.getValue();
        
        Composer impl = (Composer) composerArg;
        impl.startReplaceGroup(-1937644020);
        kotlinx.coroutines.CoroutineScope currentScope = scope;
        // The single | makes impl.i, impl.g and impl.h all run every time, even after one reports
        // true.
        boolean dependenciesChanged = ((impl.changed(currentScope) | impl.changedInstance(onSubmit)) | impl.changed(enabled));
        Object submitAction = impl.rememberedValue();
        MutableState remembered = loadingState;
        
        // A new SignUpAction is stored via impl.h0 only when a dependency changed or impl.rememberedValue()
        // returned Composer.Empty; otherwise the stored instance is reused.
        if (dependenciesChanged || submitAction == Composer.Companion.getEmpty()) {
            submitAction = new SignUpAction(
                currentScope, errorState, remembered, visibleState, focusState, codeState, resultState, onSubmit, enabled);
            impl.updateRememberedValue(submitAction);
        }
        impl.endReplaceGroup();
        
        // loadingState reaches both SignUpAction and OnboardingContent, so both read and write the
        // same state.
        v0.z1_2.g((Function0)submitAction, null, hasValidCode, null, null, null, h1.b_2.c(-2077357481, new OnboardingContent(1, remembered, codeState), impl), impl, 805306368, 506);
        return Unit.INSTANCE;
    }
}
