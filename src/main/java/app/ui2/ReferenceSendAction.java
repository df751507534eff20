/*
 * A click callback that sends a reference for one item through WalletScreens.launchIfIdle. Each
 * call builds a SendReferenceJob from the item and the sending flag and passes it, with the scope,
 * the id, six state holders and a fixed confirmation text, to launchIfIdle, which decides whether
 * and when the job runs.
 */
package app.ui2;

import com.talvovia.app2.data.RrDetail;

public final class ReferenceSendAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final androidx.compose.runtime.MutableState $errorState;
    public final int $id;
    public final RrDetail $item;
    public final androidx.compose.runtime.MutableState $loading;
    public final androidx.compose.runtime.MutableState $message;
    /**
     * Holds the constructor's scope argument; it is the scope handed to launchIfIdle.
     */
    public final kotlinx.coroutines.CoroutineScope $nav;
    public final androidx.compose.runtime.MutableState $ref;
    public final androidx.compose.runtime.MutableState $request;
    public final androidx.compose.runtime.MutableState $sending;

    public ReferenceSendAction(int id, RrDetail item, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState sending, androidx.compose.runtime.MutableState loading, androidx.compose.runtime.MutableState request, androidx.compose.runtime.MutableState ref, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState message) {
        this.$item = item;
        this.$sending = sending;
        this.$nav = scope;
        this.$loading = loading;
        this.$request = request;
        this.$id = id;
        this.$ref = ref;
        this.$errorState = errorState;
        this.$message = message;
    }

    @Override
    public final kotlin.Unit invoke() {
        // A new job object is made on every click, each bound to the item and sending flag this
        // callback captured.
        SendReferenceJob sendJob = new SendReferenceJob(this.$item, this.$sending);
        // The job goes in as a Function1; the text after it is the message passed for a successful
        // send.
        WalletScreens.launchIfIdle(this.$nav, this.$loading, this.$request, this.$id, this.$ref, this.$errorState, this.$sending, this.$message, (kotlin.jvm.functions.Function1) sendJob, "Reference sent \u00b7 the reseller will verify it");
        return kotlin.Unit.INSTANCE;
    }
}
