/*
 * Supplies the slot contents of many screens through one Function2 class, where index picks a
 * branch in invoke. Each static instance fixes one index. Callers pass a Composer and a
 * changed-flags Number. Each branch either skips its group when the flags and the composer allow
 * it, or passes a fixed string, icon or style to a rendering call. Instances hold nothing but the
 * final index, so one object always takes the same branch.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;

// Composable slot contents (labels, placeholders and icons), chosen by index.
public final class ScreenContents implements Function2 {
    /**
     * The number given here is the only link to a branch of invoke, so renumbering one constant
     * changes what every user of it gets.
     */
    public static final ScreenContents topicLabel = new ScreenContents(0);
    public static final ScreenContents codeLabel = new ScreenContents(1);
    public static final ScreenContents mobileLabel = new ScreenContents(2);
    public static final ScreenContents placeholderLabel = new ScreenContents(3);
    /**
     * emptyContent is the only instance whose branch never calls a rendering function.
     */
    public static final ScreenContents emptyContent = new ScreenContents(4);
    public static final ScreenContents countryLabel = new ScreenContents(5);
    public static final ScreenContents searchLabel = new ScreenContents(6);
    /**
     * Indexes 7 to 15 mix emoji and text. 11 and 12 pass text to v0.e6_2.b, while the rest pass
     * strings to WalletScreens.EmojiIcon.
     */
    public static final ScreenContents packageIcon = new ScreenContents(7);
    public static final ScreenContents triangleIcon = new ScreenContents(8);
    public static final ScreenContents ticketIcon = new ScreenContents(9);
    public static final ScreenContents memoIcon = new ScreenContents(10);
    public static final ScreenContents rateLabel = new ScreenContents(11);
    public static final ScreenContents confirmLabel = new ScreenContents(12);
    public static final ScreenContents alertIcon = new ScreenContents(13);
    public static final ScreenContents personIcon = new ScreenContents(14);
    public static final ScreenContents arrowIcon = new ScreenContents(15);
    /**
     * Indexes 17 and 18 run identical code, as do 24 and 25, and 5 and 19, so each pair gives the
     * same output under different names.
     */
    public static final ScreenContents leadingIconA = new ScreenContents(16);
    public static final ScreenContents leadingIconB = new ScreenContents(17);
    public static final ScreenContents leadingIconC = new ScreenContents(18);
    public static final ScreenContents countryFieldLabel = new ScreenContents(19);
    public static final ScreenContents countryCodeChooser = new ScreenContents(20);
    /**
     * Among the v0.q1_2.b calls (16, 17, 18, 20, 23, 24, 25, 27), only 20, 24 and 25 pass a string
     * as the second argument; the others pass null.
     */
    public static final ScreenContents phoneLabel = new ScreenContents(21);
    public static final ScreenContents passwordLabel = new ScreenContents(22);
    public static final ScreenContents iconD = new ScreenContents(23);
    public static final ScreenContents closeButton = new ScreenContents(24);
    public static final ScreenContents closeButtonAlt = new ScreenContents(25);
    public static final ScreenContents pinLabel = new ScreenContents(26);
    public static final ScreenContents iconE = new ScreenContents(27);
    public static final ScreenContents onceOnlyNote = new ScreenContents(28);
    public static final ScreenContents profilePhotoLabel = new ScreenContents(29);
    /**
     * Read only by invoke; being final, an instance never changes branch.
     */
    public final int index;

    /**
     * The constructor is public and accepts any int. Values of 29 and up, and negative ones, all
     * reach the default branch.
     */
    public ScreenContents(int index) {
        this.index = index;
    }

    // Each case skips when the changed flags say nothing changed and the composer may skip.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer and changedArg a Number, or the casts throw ClassCastException. Every
        // branch returns Unit.INSTANCE, so callers get no result back.
        switch (this.index) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    // Only the low two bits of the flags are tested. Flags 6 give 6 & 3 = 2 and
                    // may take the first branch; flags 7 give 3 and always draw. The cast to Composer
                    // sits after && and so runs only when the bit test passes; in that case the
                    // composer must be a Composer or the cast throws.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        // skipToGroupEnd leaves the content composed earlier for this group in
                        // place instead of running the rendering call again.
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Only the first argument and the composer vary between the plain text
                        // cases. The values 0L, 0L, 6, 0 and 131070 stay unchanged in indexes 0,
                        // 1, 2, 3, 5, 6, 12, 19, 21, 22 and the default branch.
                        v0.e6_2.b("Topic (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    // A null changedArg passes the Number cast and then throws
                    // NullPointerException at intValue(), before any branch work.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("6 digit code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    // Flags 2 with a composer that is not skipping give 2 & 3 = 2 but getSkipping
                    // false, so the call still runs. Skipping needs both conditions.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("Mobile number with country code", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // This string is passed literally; nothing in this class builds it from a
                        // number or a locale.
                        v0.e6_2.b("+91 98765 43210", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            // Index 4 adds no content of its own on either path. When the bit test fails, or the
            // composer is not skipping, the branch just returns.
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    // Unlike the other cases, the test is split into nested ifs. The result is the
                    // same because there is no else branch to reach.
                    if ((((Number) changedArg).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // countryLabel and countryFieldLabel are separate instances, so comparing them with ==
            // gives false even though their output matches.
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("Country", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    // With flags 0 the test gives 0 & 3 = 0, so the rendering call runs no matter
                    // what getSkipping returns.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("Search", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Indexes 7 to 10 and 13 to 15 all call WalletScreens.EmojiIcon with one
                        // string, the composer and 6; only the string differs.
                        WalletScreens.EmojiIcon("\ud83d\udce6", composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Indexes 8 and 13 pass the same string, so triangleIcon and alertIcon
                        // give the same result through different instances.
                        WalletScreens.EmojiIcon("\ud83d\udd3a", composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        WalletScreens.EmojiIcon("\ud83c\udfab", composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        WalletScreens.EmojiIcon("\ud83d\udcdd", composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // This is the only text branch that passes a computed fourth argument,
                        // pb.a_2.N(10), in place of 0L. Here the first flag is 3078 (6 + 3072) and
                        // the last is 131062, which is 8 less than the 131070 of the plain text
                        // cases.
                        v0.e6_2.b("rate", null, 0L, pb.a_2.N(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 3078, 0, 131062);
                    }
                    return Unit.INSTANCE;
                }
            // confirmLabel's wording is fixed here, so a dialog using it cannot change the text
            // through this class.
            case 12:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("Are you sure?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        WalletScreens.EmojiIcon("\ud83d\udd3a", composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        WalletScreens.EmojiIcon("\ud83d\udc64", composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        WalletScreens.EmojiIcon("\u2197", composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Indexes 16, 17, 18 and 23 share one shape. Each passes an ImageVector
                        // from a static getter, null, the result of handing Modifier.Companion and
                        // 44 to androidx.compose.foundation.layout.d_2.m, the tint from
                        // ColorPalette.Gray(), and flags 3504 and 0. Only the getter differs.
                        ImageVector icon = s0.f_2.p();
                        // The tint is fetched on every draw, not cached in the instance.
                        long tint = ColorPalette.Gray();
                        v0.q1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier.Companion, 44), tint, composer, 3504,
                                0);
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Indexes 17 and 18 use the same getter, s0.a_2.n(), while index 16 uses
                        // s0.f_2.p().
                        ImageVector icon = s0.a_2.n();
                        long tint = ColorPalette.Gray();
                        v0.q1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier.Companion, 44), tint, composer, 3504,
                                0);
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        ImageVector icon = s0.a_2.n();
                        long tint = ColorPalette.Gray();
                        v0.q1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier.Companion, 44), tint, composer, 3504,
                                0);
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("Country", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // This call is shorter than the other icon cases. The ImageVector comes
                        // from w7.a_2.E() and the second argument is the text "Choose the country
                        // code" instead of null. The third and fourth arguments are null and 0L,
                        // and the flags are 48 and 12.
                        v0.q1_2.b(w7.a_2.E(), "Choose the country code", null, 0L, composer, 48, 12);
                    }
                    return Unit.INSTANCE;
                }
            // phoneLabel and mobileLabel pass different strings to the same call, so they are not
            // interchangeable.
            case 21:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("Phone number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("Your Brightway password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Same shape as indexes 16 to 18, with the getter m6.a_2.x().
                        ImageVector icon = m6.a_2.x();
                        long tint = ColorPalette.Gray();
                        v0.q1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier.Companion, 44), tint, composer, 3504,
                                0);
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Indexes 24 and 25 differ from the other icon cases in three ways. They
                        // pass "Close" as the second argument instead of null, 18 instead of 44 to
                        // d_2.m, and the tint s1.x_2.d instead of ColorPalette.Gray(). The flags
                        // stay 3504 and 0.
                        ImageVector icon = s0.f_2.n();
                        long tint = s1.x_2.d;
                        v0.q1_2.b(icon, "Close", androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier.Companion, 18), tint, composer,
                                3504, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // An exact copy of index 24. Editing one without the other makes
                        // closeButton and closeButtonAlt drift apart.
                        ImageVector icon = s0.f_2.n();
                        long tint = s1.x_2.d;
                        v0.q1_2.b(icon, "Close", androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier.Companion, 18), tint, composer,
                                3504, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The third argument is computed from s1.x_2.c(0.4F, s1.x_2.d) each time
                        // this runs. The flags are 390 (6 + 384) and 131066, which is 131070 minus
                        // 4.
                        v0.e6_2.b("PIN", null, s1.x_2.c(0.4F, s1.x_2.d), 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 390, 0, 131066);
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Passes an icon from s0.d_2.i(), null, null and AppColors.iconTint, with
                        // flags 3120 and 4. The third argument is null where indexes 16 to 18 pass
                        // the d_2.m result.
                        v0.q1_2.b(s0.d_2.i(), null, null, AppColors.iconTint, composer, 3120, 4);
                    }
                    return Unit.INSTANCE;
                }
            // onceOnlyNote is the only branch that reads a composition local itself, apart from
            // the skip check.
            case 28:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The last argument before composer is the object the composer returns for
                        // v0.g6_2.a, cast to androidx.compose.material3.Typography. Any other type there throws
                        // ClassCastException.
                        androidx.compose.runtime.CompositionLocal typographyLocal = v0.g6_2.a;
                        // The style is looked up through composer.consume on each draw, so it
                        // follows the Typography provided at this point in the composition. The
                        // last flag here is 65534, which is 131070 minus 65536.
                        v0.e6_2.b("You can do this only once. After that it can be changed only through support with an ID.",
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((androidx.compose.material3.Typography) composer.consume(typographyLocal)).getBodyMedium(), composer, 6, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            // Reached by profilePhotoLabel and by any index not matched above, so a wrong index
            // passes "Profile photo" rather than throwing.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        v0.e6_2.b("Profile photo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
