/*
 * Draws one of two buttons of an update banner, chosen by the constructor. Kind 0 passes a
 * callback running DownloadAction kind 0, together with ColorPalette.Blue() and
 * ComposableSingletons.lambda3, to v0.z1_2.b. Kind 1 passes a UiAction callback and lambda4 to
 * v0.z1_2.g, but only when forced is false. Each branch keeps its callback in the composition
 * through rememberedValue and updateRememberedValue inside a replace group, rebuilding it only
 * when a key changes, so recompositions reuse one instance.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.ui2.ColorPalette;

import com.talvovia.app2.data.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;

public final class UpdateBannerContent implements Function2 {
    public final int kind;
    public final Context ctx;
    public final AppInfo info;
    public final boolean forced;
    /**
     * Handed to the callbacks as is but never used as a key, so a different busy passed later is
     * ignored until context, info or (in kind 0) forced changes.
     */
    public final MutableState busy;

    public UpdateBannerContent(Context context, AppInfo appInfo, boolean forced, MutableState busy) {
        this.kind = 0;
        this.ctx = context;
        this.info = appInfo;
        this.forced = forced;
        this.busy = busy;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // When the low two flag bits equal 2 and getSkipping() is true, the pass returns without
                // drawing.
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Composer composerImpl = composer;
                composerImpl.startReplaceGroup(1648935246);
                Context context = this.ctx;
                boolean changedContext = composerImpl.changed(context);
                AppInfo appInfo = this.info;
                // changedInstance compares by reference, so a new but equal AppInfo object still
                // rebuilds the callback, while changed(context) compares the Context by equality.
                boolean changedInfo = changedContext | composerImpl.changedInstance(appInfo);
                boolean isForced = this.forced;
                boolean changed = changedInfo | composerImpl.changed(isForced);
                Object remembered = composerImpl.rememberedValue();
                // The Empty marker means nothing has been stored in this slot yet, as on the first
                // composition. Example: the first pass stores a DownloadAction, and later passes
                // with the same context, info and forced reuse it.
                if (changed || remembered == empty) {
                    DownloadAction downloadAction = new DownloadAction(isForced, context, appInfo, this.busy, 0);
                    composerImpl.updateRememberedValue(downloadAction);
                    remembered = downloadAction;
                }
                Function0 onClick = (Function0) remembered;
                composerImpl.endReplaceGroup();
                PaddingValues paddingValues = v0.u_2.a;
                v0.z1_2.b(onClick, null, false, null, v0.u_2.a(ColorPalette.Blue(), 0L, 0L, 0L, composerImpl, 14), null, null, null, ComposableSingletons.lambda3, composerImpl, 805306368, 494);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // a forced update offers no way to postpone it
                if (!this.forced) {
                    Composer composerImpl = composer;
                    // The group key differs from kind 0's, and the group is opened only when the
                    // button is drawn, so start and end stay paired inside this block.
                    composerImpl.startReplaceGroup(1648949701);
                    Context context = this.ctx;
                    boolean changedContext = composerImpl.changed(context);
                    AppInfo appInfo = this.info;
                    boolean changed = changedContext | composerImpl.changedInstance(appInfo);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        // Only context and info are keys here: forced is always false on this
                        // path, and busy comes from the first build.
                        remembered = new UiAction(context, appInfo, this.busy, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    v0.z1_2.g(onClick, null, false, null, null, null, ComposableSingletons.lambda4, composerImpl, 805306368, 510);
                }
                return unit;
            }
        }
    }

    public UpdateBannerContent(boolean forced, Context context, AppInfo appInfo, MutableState busy) {
        this.kind = 1;
        this.forced = forced;
        this.ctx = context;
        this.info = appInfo;
        this.busy = busy;
    }
}
