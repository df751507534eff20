/*
 * Builds one line of text from code and suffix and passes it to v0.e6_2.b. The variant chooses
 * between a bracketed code label and a flag-plus-country label. Both branches share the same skip
 * check and the same trailing constants.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import java.util.Locale;

import app.ui2.WalletScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelText implements Function2 {
    public final int variant;
    public final /* synthetic */ String code;
    public final /* synthetic */ String suffix;

    public /* synthetic */ LabelText(String code, String suffix, int variant) {
        this.variant = variant;
        this.code = code;
        this.suffix = suffix;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed = ((Number) changedArg).intValue();
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // When the low two bits equal 2 and the composer is skipping, skipToGroupEnd() is
                // called and no string is built. The default branch repeats this check.
                if ((changed & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Example: code "US" and suffix "+1" give "US  (+1)", with two spaces before the
                // parenthesis.
                v0.e6_2.b((this.code + "  (" + this.suffix + ")"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((changed & 3) == 2) {
                    Composer composerImpl2 = composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String flag = WalletScreens.countryFlag(this.code);
                // new Locale("", code) creates a region-only locale, and getDisplayCountry() names
                // that region in the default locale. For "DE" under an English default this gives
                // "Germany", so the text reads flag, two spaces, "Germany", two spaces, suffix.
                v0.e6_2.b((flag + "  " + new Locale("", this.code).getDisplayCountry() + "  " + this.suffix), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
