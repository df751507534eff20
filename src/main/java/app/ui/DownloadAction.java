/*
 * Runs one of two click actions chosen by kind. Kind 0 opens the app's download URL with a VIEW
 * intent, logs any failure and then clears busy unless confirm is set. Any other kind reads ctx as
 * a Function1 and info as a Function0, calling them in that order when confirm is set and
 * otherwise setting busy to TRUE. ctx and info are typed Object so that each kind can cast them
 * its own way.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.ui2.CommentViewKt;
import app.logging.ErrorLogger;

import com.talvovia.app2.data.AppInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DownloadAction implements Function0 {
    public final int kind;
    public final boolean confirm;
    public final Object ctx;
    public final Object info;
    public final MutableState busy;

    public DownloadAction(boolean confirm, Object ctx, Object info, MutableState busy, int kind) {
        this.kind = kind;
        this.confirm = confirm;
        this.ctx = ctx;
        this.info = info;
        this.busy = busy;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Context context = (Context) this.ctx;
                AppInfo appInfo = (AppInfo) this.info;
                try {
                    String url = appInfo.getUrl();
                    // When StringsKt.isBlank accepts the given URL, a fixed download.php path built from
                    // the backend address is opened instead.
                    Uri uri = Uri.parse(StringsKt.isBlank(url)
                            ? kotlin.text.StringsKt.substringBefore("https://backend.example/api/mobile/v1/", "/api/", "https://backend.example/api/mobile/v1/").concat("/download.php")
                            : url);
                    // The fallback keeps the backend address only up to its first /api/ (or the
                    // whole address if it has none) and then appends /download.php.
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Throwable th) {
                    ErrorLogger.log(th);
                }
                // This runs even when opening the link failed, because the catch only logs; when
                // built with forced true, as UpdateBannerContent kind 0 does, busy is left as it
                // was.
                if (!this.confirm) {
                    List items = UiLogger.items;
                    this.busy.setValue(null);
                }
                return unit;
            default:
                Function1 function1 = (Function1) this.ctx;
                Function0 function0 = (Function0) this.info;
                MutableState mutableState = this.busy;
                if (this.confirm) {
                    function1.invoke(Boolean.FALSE);
                    function0.invoke();
                } else {
                    List entries = CommentViewKt.entries;
                    mutableState.setValue(Boolean.TRUE);
                }
                return unit;
        }
    }
}
