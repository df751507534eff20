package app.ui;

import androidx.compose.runtime.Composer;

import java.util.Locale;

import app.ui2.WalletScreens;

public final class LabelText implements nb.d_2 {
    public final int variant;
    public final /* synthetic */ String code;
    public final /* synthetic */ String suffix;

    public /* synthetic */ LabelText(String code, String suffix, int variant) {
        this.variant = variant;
        this.code = code;
        this.suffix = suffix;
    }

    /**
     * Two single-line labels built from code and suffix. The second argument is read as an Int for
     * the skip check.
     */
    @Override // nb.d_2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits equal 2 and D() is true, R() is called and no text is
                // emitted.
                if ((intValue & 3) == 2) {
                    z0.o composerImpl = (z0.o) composer;
                    if (composerImpl.D()) {
                        composerImpl.R();
                        return ab.j0_2.a;
                    }
                }
                // Label is assembled from code, "  (", suffix and ")".
                v0.e6_2.b(a3.t_2.B(this.code, "  (", this.suffix, ")"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return ab.j0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                if ((intValue & 3) == 2) {
                    z0.o composerImpl2 = (z0.o) composer2;
                    if (composerImpl2.D()) {
                        composerImpl2.R();
                        return ab.j0_2.a;
                    }
                }
                // Default joins the flag from countryFlag, the region name of code in the default
                // locale (for example "FR" gives "France" in English), and suffix, separated by
                // two spaces.
                String flag = WalletScreens.countryFlag(this.code);
                v0.e6_2.b(a3.t_2.j(flag, "  ", new Locale("", this.code).getDisplayCountry(), "  ", this.suffix), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                return ab.j0_2.a;
        }
    }
}
