package app.ui2;

import com.talvovia.app2.data.RrDetail;

/**
 * Click handler that sends the reference for one RrDetail. All request and UI state is shared with
 * the screen through the captured MutableState cells.
 */
public final class ReferenceSendAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final androidx.compose.runtime.MutableState $errorState;
    public final int $id;
    public final RrDetail $item;
    public final androidx.compose.runtime.MutableState $loading;
    public final androidx.compose.runtime.MutableState $message;
    public final kotlinx.coroutines.CoroutineScope $nav;
    public final androidx.compose.runtime.MutableState $ref;
    public final androidx.compose.runtime.MutableState $request;
    public final androidx.compose.runtime.MutableState $sending;

    public ReferenceSendAction(int i, RrDetail rrDetail, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6) {
        this.$item = rrDetail;
        this.$sending = mutableState;
        this.$nav = coroutineScope;
        this.$loading = mutableState2;
        this.$request = mutableState3;
        this.$id = i;
        this.$ref = mutableState4;
        this.$errorState = mutableState5;
        this.$message = mutableState6;
    }

    @Override
    public final kotlin.Unit invoke() {
        // SendReferenceJob gets the item and the sending cell. It is only built here; launchIfIdle
        // decides whether it runs.
        SendReferenceJob sendJob = new SendReferenceJob(this.$item, this.$sending);
        // The success text travels with the job. This handler does nothing more once that call
        // returns.
        WalletScreens.launchIfIdle(this.$nav, this.$loading, this.$request, this.$id, this.$ref, this.$errorState, this.$sending, this.$message, (kotlin.jvm.functions.Function1) sendJob, "Reference sent \u00b7 the reseller will verify it");
        return kotlin.Unit.INSTANCE;
    }
}
