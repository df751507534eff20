/*
 * Compose function object that, when invoked with a Composer and a changed mask, renders
 * WalletScreens.InfoRow with the icon, title, subtitle, color and content captured at
 * construction. The incoming changed argument is unboxed but not used; the mask passed on comes
 * from the stored flags instead.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ComposableInvoker implements Function2 {
    public final ImageVector request;
    public final String title;
    public final String subtitle;
    public final long color;
    public final Function0 content;
    public final int flags;
    public final int modifierFlags;

    public ComposableInvoker(ImageVector icon, String title, String subtitle, long color, Function0 content,
                           int flags, int modifierFlags) {
	this.request = icon;
	this.title = title;
	this.subtitle = subtitle;
	this.color = color;
	this.content = content;
	this.flags = flags;
	this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
	Composer composer = (Composer) composerArg;
	int intChanged = (Integer) changedArg;
	// ORs 1 into the stored flags before normalizing them with updateChangedFlags, e.g. flags 6
	// becomes 7 before the update.
	int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

	    WalletScreens.InfoRow(this.request, this.title, this.subtitle, this.color, this.content, composer, changed, this.modifierFlags);
	    return Unit.INSTANCE;
	}
}
