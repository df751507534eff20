package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import app.ui2.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.navigation.NavHostController;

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

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        MutableState panel = this.panel;
        CoroutineScope coroutineScope = this.scope;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                NavHostController navController = (NavHostController) target;
                CoroutineScope chatSession = coroutineScope;
                // When the low two bits of the flags equal 2 and getSkipping() returns true, this pass draws
                // nothing.
                if ((changedFlags & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Composer composerImpl = composer;
                composerImpl.startReplaceGroup(1361266690);
                // The single | makes all three checks run every time. The callback is rebuilt when
                // any check reports true or when the value read back equals the Composer.Empty marker. startReplaceGroup
                // and endReplaceGroup stay paired around this block.
                boolean changed = composerImpl.changed(index) | composerImpl.changed(chatSession) | composerImpl.changed(navController);
                Object remembered = composerImpl.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new ActionCallback(index, navController, chatSession, panel);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composerImpl.endReplaceGroup();
                PaddingValues paddingValues = v0.u_2.a;
                // Kind 0 pairs a Purple button with ComposableSingletons.lambda15. Kind 1 below
                // uses Yellow with ScreenLambdas.lambda8.
                v0.z1_2.b(onClick, null, false, null, v0.u_2.a(ColorPalette.Purple(), 0L, 0L, 0L, composerImpl, 14), null, null, null, ComposableSingletons.lambda15, composerImpl, 805306368, 494);
                return unit;
            }
            default:
                // Kind 1 (the "Edit page" button: ScreenLambdas.lambda8, ActionCallback kind 2), with its
                // constructor, waits in src/pending/java/app/ui/PanelContent.java.
                throw new IllegalArgumentException("PanelContent kind " + kind);
        }
    }

    public PanelContent(int index, NavHostController navController, CoroutineScope chatSession, MutableState panel) {
        this.kind = 0;
        this.index = index;
        this.scope = chatSession;
        this.target = navController;
        this.panel = panel;
    }
}
