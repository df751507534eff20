package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import app.ui2.ColorPalette;
import app.ui2.ScreenLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.navigation.NavHostController;

// The rest of app.ui.PanelContent: kind 0 (the incoming call's Accept) is in the build
// (src/main/java/app/ui/PanelContent.java); kind 1 below draws ScreenLambdas.lambda8 (app.ui2.ScreenLambdas
// is pending) over ActionCallback kind 2, whose app.actions.ActionLambda kind 4 is declared nowhere.
/**
 * Composable panel content. Kind 0 uses a ChatSession and a NavHostController; kind 1 uses a context and a
 * coroutine scope. In kind 0 the ChatSession is stored in the scope field, which compiles only
 * because ChatSession is assignable to CoroutineScope.
 */
public final class PanelContent implements Function2 {
    public final int kind;
    public final CoroutineScope scope;
    public final int index;
    public final Object target;
    public final MutableState panel;

    public PanelContent(int index, Context context, CoroutineScope scope, MutableState panel) {
        this.kind = 1;
        this.scope = scope;
        this.index = index;
        this.target = context;
        this.panel = panel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        MutableState mutableState = this.panel;
        CoroutineScope coroutineScope = this.scope;
        int i = this.index;
        Object obj3 = this.target;
        switch (kind) {
            default: {
                Composer composer2 = (Composer) obj;
                int changedFlags2 = ((Number) obj2).intValue();
                Context context = (Context) obj3;
                if ((changedFlags2 & 3) == 2) {
                    Composer composerImpl2 = composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                Composer composerImpl2 = composer2;
                composerImpl2.startReplaceGroup(-1091189985);
                // Same rebuild rule as kind 0, keyed on the scope, the index and the context.
                boolean zChanged2 = composerImpl2.changed(coroutineScope) | composerImpl2.changed(i) | composerImpl2.changed(context);
                Object objRememberedValue2 = composerImpl2.rememberedValue();
                if (zChanged2 || objRememberedValue2 == empty) {
                    objRememberedValue2 = new ActionCallback(i, context, coroutineScope, mutableState);
                    composerImpl2.updateRememberedValue(objRememberedValue2);
                }
                Function0 function02 = (Function0) objRememberedValue2;
                composerImpl2.endReplaceGroup();
                PaddingValues paddingValues2 = v0.u_2.a;
                v0.z1_2.b(function02, null, false, null, v0.u_2.a(ColorPalette.Yellow(), 0L, 0L, 0L, composerImpl2, 14), null, null, null, ScreenLambdas.lambda8, composerImpl2, 805306368, 494);
                return unit;
            }
        }
    }
}
