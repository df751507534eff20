/*
 * Composable content lambda that renders one of nine bodies around the captured onClick callback,
 * chosen by variant. Each variant first applies the same skip check. It then calls one of the
 * functions b, f or g on v0.z1_2 with onClick and a slot lambda, or calls
 * WalletScreens.ActionButton. Variants 0 and 2 build ButtonColors from ColorPalette.Blue and
 * differ only in their slot lambda. Variants 4 and 5 are identical. The default variant wraps
 * onClick in a remembered RoomStatePredicate before passing it on.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.telemetry.RoomStatePredicate;
import androidx.compose.foundation.layout.PaddingValues;

public final class ButtonContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * The int selects the body. Values above 7, including negatives, fall to the default case.
     */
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
                // 2 (for example 6 & 3 = 2) and getSkipping() returns true, skipToGroupEnd() is called and nothing else
                // is emitted. A value of 3 (3 & 3 = 3) always draws.
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                PaddingValues paddingValues = v0.u_2.a;
                // Variants 0 and 2 build their colors the same way: ColorPalette.Blue, three 0L
                // values, the current composer and 14. Changing one case does not change the
                // other.
                androidx.compose.material3.ButtonColors buttonColors = v0.u_2.a(ColorPalette.Blue, 0L, 0L, 0L, composer, 14);
                h1.a_2 composableLambda = ThemeComposables.slotH;
                // Every v0.z1_2 call passes 805306368 and a second int as its final two arguments.
                // The second int differs by function: 494 for b, 502 for f and 510 for g. Keep
                // these ints aligned with the argument lists if any argument is added or changed.
                v0.z1_2.b(this.onClick, null, false, null, buttonColors, null, null, null, composableLambda, composer, 805306368, 494);
                break;
            case 1:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl2 = composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        break;
                    }
                }
                // Variant 1 is the only one that passes a shape, a RoundedCornerShape from
                // l0.e_2.a with 12, in the fourth argument position.
                androidx.compose.foundation.shape.RoundedCornerShape roundedShape = l0.e_2.a(12);
                h1.a_2 composableLambda2 = ComposableLambdas2.lambda3;
                v0.z1_2.f(this.onClick, null, false, roundedShape, null, null, null, composableLambda2, composer, 805306368, 502);
                break;
            case 2:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl3 = composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        break;
                    }
                }
                PaddingValues paddingValues2 = v0.u_2.a;
                androidx.compose.material3.ButtonColors buttonColors2 = v0.u_2.a(ColorPalette.Blue, 0L, 0L, 0L, composer, 14);
                h1.a_2 composableLambda3 = ComposableSingletons2.lambda02;
                v0.z1_2.b(this.onClick, null, false, null, buttonColors2, null, null, null, composableLambda3, composer, 805306368, 494);
                break;
            case 3:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl4 = composer;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        break;
                    }
                }
                h1.a_2 composableLambda4 = ComposableSingletons2.lambda03;
                // Variants 3, 6 and 7 call v0.z1_2.g with the same arguments and differ only in
                // the slot lambda. They use ComposableSingletons2.lambda03, KeyHolder.ACTION_KEY
                // and CardComposables.cardBody respectively.
                v0.z1_2.g(this.onClick, null, false, null, null, null, composableLambda4, composer, 805306368, 510);
                break;
            case 4:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl5 = composer;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        break;
                    }
                }
                // Variants 4 and 5 both call ActionButton with the literal label "Create room" and
                // onClick. They also pass null and three false flags, then 6 and 60 as the final
                // ints. Editing one case leaves the other unchanged.
                WalletScreens.ActionButton("Create room", this.onClick, null, false, false, false, composer, 6, 60);
                break;
            case 5:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl6 = composer;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        break;
                    }
                }
                WalletScreens.ActionButton("Create room", this.onClick, null, false, false, false, composer, 6, 60);
                break;
            case 6:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl7 = composer;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        break;
                    }
                }
                h1.a_2 composableLambda5 = KeyHolder.ACTION_KEY;
                v0.z1_2.g(this.onClick, null, false, null, null, null, composableLambda5, composer, 805306368, 510);
                break;
            case 7:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl8 = composer;
                    if (composerImpl8.getSkipping()) {
                        composerImpl8.skipToGroupEnd();
                        break;
                    }
                }
                h1.a_2 composableLambda6 = CardComposables.cardBody;
                v0.z1_2.g(this.onClick, null, false, null, null, null, composableLambda6, composer, 805306368, 510);
                break;
            default:
                composer = (Composer) object1;
                if ((((Number) object2).intValue() & 3) == 2) {
                    Composer composerImpl9 = composer;
                    if (composerImpl9.getSkipping()) {
                        composerImpl9.skipToGroupEnd();
                        break;
                    }
                }
                Composer composerImpl10 = composer;
                // The key and the endReplaceGroup() call below bracket the remembered value; any change
                // here must keep them paired.
                composerImpl10.startReplaceGroup(-113820192);
                kotlin.jvm.functions.Function0 actionCallback = this.onClick;
                // The RoomStatePredicate wrapper is rebuilt only when onClick changed or rememberedValue()
                // returned Composer.Empty. Otherwise the stored instance is reused.
                boolean changed = composerImpl10.changedInstance(actionCallback);
                Object rememberedValue = composerImpl10.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new RoomStatePredicate(actionCallback, 8);
                    composerImpl10.updateRememberedValue(rememberedValue);
                }
                composerImpl10.endReplaceGroup();
                h1.a_2 composableLambda7 = ComposableLambdaRegistry.lambdaSlot19;
                // The remembered wrapper, not onClick itself, becomes the callback. It therefore
                // keeps the same instance across recompositions as long as onClick is the same
                // instance.
                v0.z1_2.g((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, composableLambda7, composerImpl10, 805306368, 510);
                break;
        }
        // Every case, including the skipped ones, returns Unit.
        return unit;
    }
}
