/*
 * Composable content that shows one host agency as a text line: its name, a spaced middle dot,
 * then its host count followed by " hosts". Both variants render the same text.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.HostAgency;

public final class HostAgencyLabel implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final HostAgency agencyFreq;

    public HostAgencyLabel(HostAgency hostAgency, int variant) {
        this.variant = variant;
        this.agencyFreq = hostAgency;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer3 = (Composer) composer;
        Composer composerImpl;
        switch (this.variant) {
            case 0:
                // Only a changed mask whose low two bits are 2, with a composer that can skip,
                // jumps straight to the group end; any other mask renders the label.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = composer3).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    HostAgency hostAgency = this.agencyFreq;
                    // getHosts() is joined through string conversion, so an agency "North" with 12
                    // hosts reads "North · 12 hosts"; a count of 1 still gets the plural word.
                    String str = hostAgency.getName() + " \u00b7 " + hostAgency.getHosts() + " hosts";
                    v0.e6_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer3, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = composer3).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    HostAgency hostAgency2 = this.agencyFreq;
                    String str2 = hostAgency2.getName() + " \u00b7 " + hostAgency2.getHosts() + " hosts";
                    v0.e6_2.b(str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer3, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
