package app.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// The rest of app.ui.ComposableBlock: variant 1 (the incoming call's Decline) is in the build
// (src/main/java/app/ui/ComposableBlock.java); variant 0 below needs BadgeContent as a class (key, kind)
// and ScreenContent in a (0, ImageVector, String) form, declared nowhere (app.ui's BadgeContent.kt holds
// functions, its ScreenContent the host-earnings rows), and nothing builds a variant-0 block.
/**
 * Two composable bodies. For variant 0, route must be an ImageVector and screen a String. Otherwise
 * route must be a CoroutineScope and screen a MutableState.
 */
public final class ComposableBlock implements Function2 {
    public final int variant;
    public final int key;
    public final /* synthetic */ Object route;
    public final Object screen;

    public /* synthetic */ ComposableBlock(Object obj, int key, int variant, Object obj2) {
        this.variant = variant;
        this.route = obj;
        this.key = key;
        this.screen = obj2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument equal 2 and getSkipping() is true, skipToGroupEnd() is
                // called and nothing is emitted on this pass.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.p_2.b(h1.b_2.c(1676064266, new BadgeContent(this.key, 1), composer), null, h1.b_2.c(270872588, new ScreenContent(0, (ImageVector) this.route, (String) this.screen), composer), composer, 390);
                return Unit.INSTANCE;
        }
    }
}
