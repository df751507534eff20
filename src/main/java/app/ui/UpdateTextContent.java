/*
 * Produces the text of an update prompt. Kind 0 builds a title with the new version name, prefixed
 * by one of two wordings depending on forced; any other kind builds a longer message with the
 * download size in MB and a fixed current-version sentence. Both pass the string to v0.e6_2.b and
 * skip drawing when Compose reports that the group can be skipped.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.AppInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateTextContent implements Function2 {
    public final int kind;
    public final boolean forced;
    public final AppInfo info;

    public UpdateTextContent(boolean forced, AppInfo appInfo, int kind) {
        this.kind = kind;
        this.forced = forced;
        this.info = appInfo;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    boolean forced = this.forced;
                    AppInfo appInfo = this.info;
                    // version_name comes from AppInfo; only the leading words depend on forced, so
                    // the same version appears in both wordings.
                    v0.e6_2.b(forced ? "Update required \u00b7 v" + appInfo.getVersion_name() : "Update Tavro \u00b7 v" + appInfo.getVersion_name(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    boolean forced = this.forced;
                    AppInfo appInfo = this.info;
                    // size is shown in megabytes
                    String text = (forced ? "This version is retired. Install the new build to continue (" : "A new build is out (") + appInfo.getSize() / 1048576 + (forced ? " MB): tap Download, open the file, install \u00b7 your login stays." : " MB). Tap download, open the file and install \u00b7 your login stays.") + " You are on v0.44.72.";
                    v0.e6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
