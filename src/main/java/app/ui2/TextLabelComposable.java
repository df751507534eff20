/*
 * Draws one fixed piece of content per kind, and 17 shared instances cover kinds 0 to 16. Every
 * invoke first casts its Composer argument, then runs the same skip check on the second argument.
 * Only after that does it make a single drawing call built from literals and that same Composer.
 * Text kinds go through v0.e6_2.b and the rest through v0.q1_2.b, so changing a label means
 * editing the string literal in its case.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable lambdas that show a fixed text or icon; the kind selects which
public final class TextLabelComposable implements Function2 {
    /**
     * Set once by the constructor and never changed, so each instance always takes the same branch
     * of invoke.
     */
    public final int kind;
    
    /**
     * Any int is accepted. Values of 17 and above, and negative values, all reach the default
     * branch.
     */
    public TextLabelComposable(int kind) {
        this.kind = kind;
    }
    
    /**
     * These instances are created in declaration order with kinds 0 to 16, one per case, so code
     * that reads them shares one object per kind. None of them reaches the default branch.
     */
    public static final TextLabelComposable codeLabel = new TextLabelComposable(0);
    public static final TextLabelComposable changeEmailLabel = new TextLabelComposable(1);
    public static final TextLabelComposable newEmailLabel = new TextLabelComposable(2);
    public static final TextLabelComposable tapToChooseLabel = new TextLabelComposable(3);
    public static final TextLabelComposable dateOfBirthLabel = new TextLabelComposable(4);
    public static final TextLabelComposable usernameLabel = new TextLabelComposable(5);
    public static final TextLabelComposable emailLabel = new TextLabelComposable(6);
    public static final TextLabelComposable referralLabel = new TextLabelComposable(7);
    public static final TextLabelComposable searchPlaceholder = new TextLabelComposable(8);
    public static final TextLabelComposable closeButton = new TextLabelComposable(9);
    public static final TextLabelComposable moreButton = new TextLabelComposable(10);
    public static final TextLabelComposable shareButton = new TextLabelComposable(11);
    public static final TextLabelComposable optionsIcon = new TextLabelComposable(12);
    public static final TextLabelComposable navigationIcon = new TextLabelComposable(13);
    public static final TextLabelComposable exchangeTitle = new TextLabelComposable(14);
    public static final TextLabelComposable citrineAmountLabel = new TextLabelComposable(15);
    public static final TextLabelComposable allFilterLabel = new TextLabelComposable(16);

    /**
     * The second argument must be a Number. Only its low two bits are checked: 2, 6 and 10 give 2
     * and reach impl.getSkipping(), while 0, 1, 3 and 7 go straight to drawing. When impl.getSkipping() returns true,
     * impl.skipToGroupEnd() runs and nothing is drawn.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // The switch looks at kind alone. The second argument is read only by the skip check and
        // never by a drawing call.
        switch (kind) {
            case 0:
                Composer c0 = (Composer)composer;
                // The cast to Composer happens only inside this branch, so it is never attempted when
                // the bits differ.
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c0;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Eleven text cases (0, 1, 2, 3, 5, 6, 7, 8, 14, 15 and 16) make this same
                // v0.e6_2.b call and differ only in the string literal. Nulls and zeros fill the
                // other parameters, and 6, 0 and 131070 are the trailing ints.
                v0.e6_2.b("Code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0, 6, 0, 131070);
                return Unit.INSTANCE;
            case 1:
                // As in every case, the cast to Composer runs as the case is entered, ahead of the
                // bit check. A first argument of another type therefore throws ClassCastException
                // before anything is drawn.
                Composer c1 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c1;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("Change e-mail", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c1, 6, 0, 131070);
                return Unit.INSTANCE;
            case 2:
                Composer c2 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c2;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("New e-mail", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c2, 6, 0, 131070);
                return Unit.INSTANCE;
            case 3:
                Composer c3 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c3;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("Tap to choose \u00b7 18+", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c3, 6, 0, 131070);
                return Unit.INSTANCE;
            case 4:
                Composer c4 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c4;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kind 4 calls v0.q1_2.b instead of v0.e6_2.b, passing the value from z8.c_2.z()
                // and the text "Choose your date of birth". Its last two ints, 48 and 12, are the
                // same pair that kinds 12 and 13 use.
                v0.q1_2.b(z8.c_2.z(), "Choose your date of birth", null, 0L, c4, 48, 12);
                return Unit.INSTANCE;
            case 5:
                Composer c5 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c5;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("Username", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c5, 6, 0, 131070);
                return Unit.INSTANCE;
            case 6:
                Composer c6 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c6;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("E-mail", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c6, 6, 0, 131070);
                return Unit.INSTANCE;
            case 7:
                Composer c7 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c7;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("Referral code (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c7, 6, 0, 131070);
                return Unit.INSTANCE;
            case 8:
                Composer c8 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c8;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("Search people, rooms, posts", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c8, 6, 0, 131070);
                return Unit.INSTANCE;
            case 9:
                Composer c9 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c9;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kinds 9 and 13 both pass s0.f_2.n(). Kind 9 adds "Close", s1.x_2.d and the ints
                // 3120 and 4, while kind 13 passes null with 48 and 12.
                v0.q1_2.b(s0.f_2.n(), "Close", null, s1.x_2.d, c9, 3120, 4);
                return Unit.INSTANCE;
            case 10:
                Composer c10 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c10;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kinds 10 and 11 share one call shape: an IconCatalog field, a text, and
                // Modifier.Companion passed with 24 through
                // androidx.compose.foundation.layout.d_2.m. They also pass AppColors.gray and the
                // ints 3510 and 0.
                v0.q1_2.b(IconCatalog.moreIcon, "More", androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier.Companion, 24), AppColors.gray, c10, 3510, 0);
                return Unit.INSTANCE;
            case 11:
                Composer c11 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c11;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Only the IconCatalog field and the text differ from kind 10: this case uses
                // sendIcon with "Share".
                v0.q1_2.b(IconCatalog.sendIcon, "Share", androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier.Companion, 24), AppColors.gray, c11, 3510, 0);
                return Unit.INSTANCE;
            case 12:
                Composer c12 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c12;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Kinds 12 and 13 pass null where the other v0.q1_2.b calls pass a text, and they
                // leave the next two parameters as null and 0L.
                v0.q1_2.b(s0.h_2.q(), null, null, 0L, c12, 48, 12);
                return Unit.INSTANCE;
            case 13:
                Composer c13 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c13;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.q1_2.b(s0.f_2.n(), null, null, 0L, c13, 48, 12);
                return Unit.INSTANCE;
            case 14:
                Composer c14 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c14;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("Exchange Citrine?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c14, 6, 0, 131070);
                return Unit.INSTANCE;
            case 15:
                Composer c15 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c15;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("Citrine amount", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c15, 6, 0, 131070);
                return Unit.INSTANCE;
            case 16:
                Composer c16 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c16;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                v0.e6_2.b("All", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c16, 6, 0, 131070);
                return Unit.INSTANCE;
            // Kind 17 and every value outside 0 to 16 land here. No static instance above has such
            // a kind, so this branch is reached only by an instance made directly with the
            // constructor.
            default:
                Composer c17 = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2) {
                    Composer impl = c17;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Unlike the other text cases, this call passes 0 instead of 6 as the first of its
                // three trailing ints. The text and every other argument follow the kind 0
                // pattern.
                v0.e6_2.b("Enter payment password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c17, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
