package app.ui;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.room.v2.ScreenTask;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two composable bodies. For variant 0, route must be an ImageVector and screen a String. Otherwise
 * route must be a CoroutineScope and screen a MutableState.
 */
public final class ComposableBlock implements Function2 {
    public final int variant;
    public final int key;
    public final /* synthetic */ Object route;
    public final Object screen;

    public /* synthetic */ ComposableBlock(Object route, int key, int variant, Object screen) {
        this.variant = variant;
        this.route = route;
        this.key = key;
        this.screen = screen;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                // Variant 0 (a BadgedBox over BadgeContent and ScreenContent in forms declared nowhere) waits
                // in src/pending/java/app/ui/ComposableBlock.java.
                throw new IllegalArgumentException("ComposableBlock variant 0");
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    Composer composer = composer2;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                CoroutineScope scope = (CoroutineScope) this.route;
                Composer composer = composer2;
                // startReplaceGroup(1361277838) and endReplaceGroup() bracket the cached onClick lookup. Move or remove
                // them together.
                composer.startReplaceGroup(1361277838);
                // A new ScreenTask is built only when changed(key) or changed(scope) reports true, or when
                // nothing is stored yet (Composer.Empty). state is not part of this check, so a changed
                // state alone reuses the stored task.
                boolean changed = composer.changed(this.key) | composer.changed(scope);
                MutableState state = (MutableState) this.screen;
                Object onClick = composer.rememberedValue();
                if (changed || onClick == Composer.Companion.getEmpty()) {
                    onClick = new ScreenTask(scope, this.key, 1, state);
                    composer.updateRememberedValue(onClick);
                }
                composer.endReplaceGroup();
                v0.z1_2.g((Function0) onClick, null, false, null, null, null, ComposableSingletons.lambda16, composer2, 805306368, 510);
                return Unit.INSTANCE;
        }
    }
}
