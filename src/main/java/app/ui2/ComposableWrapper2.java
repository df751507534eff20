/*
 * Function object invoked with a Composer and a changed mask that renders one of two WalletScreens
 * composables for the captured EconPack, chosen by caseIndex. The extra field is typed by the
 * case: a String label for case 0 and a Modifier for every other value.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.talvovia.app2.data.EconPack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Compose lambda wrapper that renders an EconPack summary or badge.
public final class ComposableWrapper2 implements Function2 {
    public final EconPack pack;
    public final int caseIndex;
    public final boolean flag;
    public final Object extra;
    public final Function0 content;

    /**
     * The changed argument is accepted but not stored; invoke derives its own mask from
     * updateChangedFlags(1) every time.
     */
    public ComposableWrapper2(EconPack pack, boolean flag, Object extra, Function0 content, int changed, int caseIndex) {
	this.caseIndex = caseIndex;
	this.pack = pack;
	this.flag = flag;
	this.extra = extra;
	this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
	int changedInt = (Integer) changedArg;
	int changed = RecomposeScopeImplKt.updateChangedFlags(1);

	switch (this.caseIndex) {
	    case 0:
		String text = (String) this.extra;
		WalletScreens.PackSummary(pack, flag, text, content, (Composer) composerArg, changed);
		break;

	    default:
		Modifier modifier = (Modifier) this.extra;
		WalletScreens.EconPackBadge(pack, flag, modifier, content, (Composer) composerArg, changed);
		break;
	}

	return Unit.INSTANCE;
    }
}
