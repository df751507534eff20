/*
 * Composable content lambda that draws one agency host's avatar at size 32 through
 * WalletScreens.showAvatar, using the captured AgencyHost's picture and name. classId 0 also picks
 * a status ring colour, while classId 1 and every other value draw the plain avatar. Each branch
 * first checks whether Compose may skip the call.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import com.talvovia.app2.data.AgencyHost;


public final class AgencyAvatar implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final AgencyHost host;

    public AgencyAvatar(AgencyHost host, int classId) {
        this.$r8$classId = classId;
        this.host = host;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.ui.graphics.Color colorValue;
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                // The call is skipped only when the low two bits of the changed value equal 2 and
                // the composer reports skipping. For example, changed 6 gives 6 & 3 = 2 and may
                // skip, while changed 3 gives 3 & 3 = 3 and always redraws.
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AgencyHost agencyHost = this.host;
                String avatar = agencyHost.getAvatar();
                String name = agencyHost.getName();
                float size = 32;
                // Live hosts get one ring colour, online hosts another, the rest none
                if (agencyHost.getLive()) {
                    // Live is tested before online, so a host that is both gets the LIVE colour.
                    // boxValue turns the raw long into a Color object, which lets null stand for
                    // no ring.
                    long live = ColorPalette.LIVE();
                    colorValue = ColorPalette.boxValue(live);
                } else if (agencyHost.getOnline()) {
                    long online = ColorPalette.ONLINE();
                    colorValue = ColorPalette.boxValue(online);
                } else {
                    colorValue = null;
                }
                // A null colour reaches showAvatar when the host is neither live nor online. This
                // branch passes 48 as the final argument, where the other two branches pass 56.
                WalletScreens.showAvatar(avatar, name, size, colorValue, null, null, composer, 384, 48);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AgencyHost agencyHost2 = this.host;
                // This uses the same skip rule as above, but no ring colour is passed, whatever
                // the host's live or online status.
                WalletScreens.showAvatar(agencyHost2.getAvatar(), agencyHost2.getName(), 32, null, null, null, composer2, 384, 56);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    Composer composerImpl3 = (Composer) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AgencyHost agencyHost3 = this.host;
                WalletScreens.showAvatar(agencyHost3.getAvatar(), agencyHost3.getName(), 32, null, null, null, composer3, 384, 56);
                return Unit.INSTANCE;
        }
    }
}
