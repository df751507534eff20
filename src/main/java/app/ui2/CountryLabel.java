/*
 * Composable content that shows one country as a single line of text, its name and currency joined
 * by a spaced middle dot; both variants build and render the same string.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.CdCountry;

public final class CountryLabel implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final CdCountry country;

    public CountryLabel(CdCountry cdCountry, int variant) {
        this.variant = variant;
        this.country = cdCountry;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer3 = (Composer) composer;
        Composer composerImpl;
        switch (this.variant) {
            case 0:
                // Skips only when the low two bits of the changed mask equal 2 and the composer
                // reports it may skip: changed 2 can skip, while 0 or 3 falls through and renders.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = composer3).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    CdCountry cdCountry = this.country;
                    // For a name "Chile" and currency "CLP" this yields "Chile · CLP"; the string
                    // goes to v0.e6_2.b with the composer, and every other argument is fixed.
                    String str = (cdCountry.getName() + " \u00b7 " + cdCountry.getCur());
                    v0.e6_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer3, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = composer3).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    CdCountry cdCountry2 = this.country;
                    String str3 = (cdCountry2.getName() + " \u00b7 " + cdCountry2.getCur());
                    v0.e6_2.b(str3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer3, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
