package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.telemetry.RoomStatePredicate;

/**
 * variant chooses which button is drawn with onClick. Variants 4 and 5 are identical, and variants
 * 3, 6 and 7 differ only in their slot content.
 */
public final class ButtonContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onClick;

    public ButtonContent(kotlin.jvm.functions.Function0 actionCallback, int i) {
        this.variant = i;
        this.onClick = actionCallback;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer;
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                composer = (Composer) object1;
                // Every variant repeats this check. When bits 0 and 1 of the second argument equal
                // 2 (for example 6 & 3 = 2) and D() returns true, R() is called and nothing else
                // is emitted. A value of 3 (3 & 3 = 3) always draws.
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl = (z0.o) composer;
                    if (composerImpl.D()) {
                        composerImpl.R();
                        break;
                    }
                }
                e0.v0_2 paddingValues = v0.u_2.a;
                // Variants 0 and 2 build the same blue colors and pass them to z1_2.b. They differ
                // only in the content slot.
                v0.t_2 buttonColors = v0.u_2.a(ColorPalette.Blue, 0L, 0L, 0L, composer, 14);
                h1.a_2 composableLambda = ThemeComposables.slotH;
                v0.z1_2.b(this.onClick, null, false, null, buttonColors, null, null, null, composableLambda, composer, 805306368, 494);
                break;
            case 1:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl2 = (z0.o) composer;
                    if (composerImpl2.D()) {
                        composerImpl2.R();
                        break;
                    }
                }
                // Only variant 1 supplies a shape, built from 12, and it uses z1_2.f instead of b
                // or g.
                l0.d_2 roundedShape = l0.e_2.a(12);
                h1.a_2 composableLambda2 = ComposableLambdas2.lambda3;
                v0.z1_2.f(this.onClick, null, false, roundedShape, null, null, null, composableLambda2, composer, 805306368, 502);
                break;
            case 2:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl3 = (z0.o) composer;
                    if (composerImpl3.D()) {
                        composerImpl3.R();
                        break;
                    }
                }
                e0.v0_2 paddingValues2 = v0.u_2.a;
                v0.t_2 buttonColors2 = v0.u_2.a(ColorPalette.Blue, 0L, 0L, 0L, composer, 14);
                h1.a_2 composableLambda3 = ComposableSingletons2.lambda02;
                v0.z1_2.b(this.onClick, null, false, null, buttonColors2, null, null, null, composableLambda3, composer, 805306368, 494);
                break;
            case 3:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl4 = (z0.o) composer;
                    if (composerImpl4.D()) {
                        composerImpl4.R();
                        break;
                    }
                }
                h1.a_2 composableLambda4 = ComposableSingletons2.lambda03;
                v0.z1_2.g(this.onClick, null, false, null, null, null, composableLambda4, composer, 805306368, 510);
                break;
            case 4:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl5 = (z0.o) composer;
                    if (composerImpl5.D()) {
                        composerImpl5.R();
                        break;
                    }
                }
                // The label is fixed text; the trailing 6 and 60 are passed through unchanged to
                // ActionButton.
                WalletScreens.ActionButton("Create room", this.onClick, null, false, false, false, composer, 6, 60);
                break;
            case 5:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl6 = (z0.o) composer;
                    if (composerImpl6.D()) {
                        composerImpl6.R();
                        break;
                    }
                }
                WalletScreens.ActionButton("Create room", this.onClick, null, false, false, false, composer, 6, 60);
                break;
            case 6:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl7 = (z0.o) composer;
                    if (composerImpl7.D()) {
                        composerImpl7.R();
                        break;
                    }
                }
                h1.a_2 composableLambda5 = KeyHolder.ACTION_KEY;
                v0.z1_2.g(this.onClick, null, false, null, null, null, composableLambda5, composer, 805306368, 510);
                break;
            case 7:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl8 = (z0.o) composer;
                    if (composerImpl8.D()) {
                        composerImpl8.R();
                        break;
                    }
                }
                h1.a_2 composableLambda6 = CardComposables.cardBody;
                v0.z1_2.g(this.onClick, null, false, null, null, null, composableLambda6, composer, 805306368, 510);
                break;
            default:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    z0.o composerImpl9 = (z0.o) composer;
                    if (composerImpl9.D()) {
                        composerImpl9.R();
                        break;
                    }
                }
                z0.o composerImpl10 = (z0.o) composer;
                // The key and the q(false) call below bracket the remembered value; any change
                // here must keep them paired.
                composerImpl10.X(-113820192);
                kotlin.jvm.functions.Function0 actionCallback = this.onClick;
                // The RoomStatePredicate wrapper is rebuilt only when onClick changed or N()
                // returned z0.l_2.a. Otherwise the stored instance is reused.
                boolean changed = composerImpl10.g(actionCallback);
                Object rememberedValue = composerImpl10.N();
                if (changed || rememberedValue == z0.l_2.a) {
                    rememberedValue = new RoomStatePredicate(actionCallback, 8);
                    composerImpl10.h0(rememberedValue);
                }
                composerImpl10.q(false);
                h1.a_2 composableLambda7 = ComposableLambdaRegistry.lambdaSlot19;
                // Only this variant passes the remembered wrapper instead of onClick itself.
                v0.z1_2.g((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, composableLambda7, composerImpl10, 805306368, 510);
                break;
        }
        return unit;
    }
}
