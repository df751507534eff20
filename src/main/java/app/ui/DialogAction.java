/*
 * Runs one of four actions chosen by kind: kind 0 opens a date picker, kind 1 handles a double
 * back press using a stored timestamp, kind 2 copies the state's text to the clipboard, and any
 * other kind opens the state's string as a link. The first constructor takes the kind explicitly,
 * while the second always builds kind 2. The shared MutableState means something different for
 * each kind: it is handed to the picker's listener, or it holds a Number of milliseconds, or it
 * holds a String.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.ui2.WalletScreens;
import kotlin.ResultKt;

import com.talvovia.app2.R;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogAction implements Function0 {
    public final int kind;
    public final Context ctx;
    public final MutableState state;

    public DialogAction(int kind, Context context, MutableState state) {
        this.kind = kind;
        this.ctx = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // the latest selectable birth date is 18 years ago
                Calendar calendar = Calendar.getInstance();
                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the shifted date is both the
                // picker's initial selection and, through setMaxDate, its upper bound, and a
                // throwable from show() is caught and dropped.
                calendar.add(1, -18);
                MutableState mutableState = this.state;
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.ctx, R.style.QxDatePicker, new WorkerThreadFactory(mutableState, 0), calendar.get(1), calendar.get(2), calendar.get(5));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                try {
                    datePickerDialog.show();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            case 1:
                // a second back press within two seconds closes the activity
                long jCurrentTimeMillis = System.currentTimeMillis();
                MutableState mutableState2 = this.state;
                long jLongValue = jCurrentTimeMillis - ((Number) mutableState2.getValue()).longValue();
                Context context = this.ctx;
                // Example: with the last press stored at T, a press at T+1500 gives 1500, which is
                // in range, so the activity finishes; at T+2001, or within the same millisecond
                // (0), the new time is stored and the toast is shown instead. A context that is
                // not an Activity skips finish.
                if (1 <= jLongValue && jLongValue < 2001) {
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    mutableState2.setValue(Long.valueOf(jCurrentTimeMillis));
                    Toast.makeText(context, "Press back again to leave Tavro", 0).show();
                }
                return Unit.INSTANCE;
            case 2:
                WalletScreens.copyToClipboard(this.ctx, "Tavro key", (String) this.state.getValue());
                return Unit.INSTANCE;
            default:
                Context context2 = this.ctx;
                State link = this.state;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    Uri uri = Uri.parse((String) link.getValue());
                    context2.startActivity(new Intent("android.intent.action.VIEW", uri));
                    result = unit;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // result is Unit on success and the logger's return value on failure. The toast
                // depends only on what Result.exceptionOrNull returns for it.
                if (result instanceof kotlin.Result.Failure) {
                    Toast.makeText(context2, "Install Google Authenticator first", 0).show();
                }
                return unit;
        }
    }

    public DialogAction(MutableState state, Context context) {
        this.kind = 2;
        this.state = state;
        this.ctx = context;
    }
}
