/*
 * A composable content lambda: when invoked with a Composer, it calls one of eight WalletScreens
 * composables chosen by kind. It passes its three stored objects cast to the types that composable
 * expects. Each constructor fixes kind and decides which argument lands in first, second or third,
 * and invoke reads those slots back in the matching order. Each branch passes its own fixed
 * integer through updateChangedFlags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.data.AdCampaign;
import com.talvovia.app2.data.RrPack;

import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ComposeDispatch implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Builds kind 7, which invoke reaches through default. The RrPack goes in first, the modifier
     * in third and the callback in second, matching the order RrPackItem is called with.
     */
    public ComposeDispatch(RrPack rrPack, Modifier modifier, kotlin.jvm.functions.Function0 actionCallback, int changed) {
        this.kind = 7;
        this.first = rrPack;
        this.third = modifier;
        this.second = actionCallback;
    }

    /**
     * General constructor, which fills first, second and third in argument order, unlike the
     * specific constructors. The caller picks kind and must supply objects of the types that
     * branch casts to, or invoke throws ClassCastException.
     */
    public ComposeDispatch(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 1: options go in second and selected in first, which is how case 1 reads them for
     * chipRows.
     */
    public ComposeDispatch(List options, String selected, Function1 onSelect, int changed) {
        this.kind = 1;
        this.second = options;
        this.first = selected;
        this.third = onSelect;
    }

    /**
     * Kind 3: icon goes in third, label in first and value in second, matching the showIconLabel
     * call in case 3.
     */
    public ComposeDispatch(ImageVector icon, String label, String value, int changed) {
        this.kind = 3;
        this.third = icon;
        this.first = label;
        this.second = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind outside 0 to 6 falls to default, so an unexpected kind from the general
        // constructor draws RrPackItem and applies its casts.
        switch (this.kind) {
            case 0:
                // Example: kind 0 built with the Strings "A" and "B" and a Modifier calls
                // InfoCard("A", "B", modifier).
                WalletScreens.InfoCard((String) this.first, (String) this.second, (Modifier) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 1:
                WalletScreens.chipRows((List) this.second, (String) this.first, (Function1) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(391));
                break;
            case 2:
                WalletScreens.AdCampaignDialog((AdCampaign) this.first, (kotlin.jvm.functions.Function0) this.second, (Function1) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 3:
                WalletScreens.showIconLabel((ImageVector) this.third, (String) this.first, (String) this.second, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 4:
                WalletScreens.showNotifications((Function1) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function2) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 5:
                WalletScreens.TitledBanner((String) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(433));
                break;
            case 6:
                WalletScreens.ShowsSection((List) this.first, (Function1) this.second, (kotlin.jvm.functions.Function2) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                WalletScreens.RrPackItem((RrPack) this.first, (Modifier) this.third, (kotlin.jvm.functions.Function0) this.second, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
