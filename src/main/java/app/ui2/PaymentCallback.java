/*
 * Takes a payment result given as four strings: payment id, order id, signature and error text. If
 * any of the first three is null, it passes the busy state to resetFlag and sets an error message.
 * Otherwise it launches ActionCoroutine3 in the session scope with the ids, the signature, the
 * selected pack and the busy, error, balance, inventory and notice states.
 */
package app.ui2;

import com.talvovia.app2.data.EconPack;

import kotlinx.coroutines.CoroutineScope;



import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

public final class PaymentCallback implements Function4 {
    public final CoroutineScope session;
    public final EconPack pack;
    public final MutableState busy;
    public final MutableState errorMessage;
    public final MutableState balance;
    public final MutableState inventory;
    public final MutableState notice;

    public PaymentCallback(CoroutineScope session, EconPack pack, MutableState busy, MutableState errorMessage, MutableState balance, MutableState inventory, MutableState notice) {
        this.session = session;
        this.pack = pack;
        this.busy = busy;
        this.errorMessage = errorMessage;
        this.balance = balance;
        this.inventory = inventory;
        this.notice = notice;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        String paymentId = (String) first;
        String orderId = (String) second;
        String signature = (String) third;
        String error = (String) fourth;
        MutableState busyState = this.busy;
        MutableState errorState = this.errorMessage;
        // All three values are required, so a present payment id with a null signature still takes
        // this branch.
        if (paymentId == null || orderId == null || signature == null) {
            AppComponentsKt.resetFlag(busyState);
            // A null error text falls back to "Payment cancelled", so this branch never sets the
            // error state to null.
            errorState.setValue(error == null ? "Payment cancelled" : error);
        } else {
            CoroutineScope launchSession = this.session;
            EconPack selectedPack = this.pack;
            MutableState balanceState = this.balance;
            MutableState inventoryState = this.inventory;
            MutableState noticeState = this.notice;
            // The order id precedes the payment id here, the reverse of the callback's order. On
            // this path busy is not reset before the launch.
            kotlinx.coroutines.BuildersKt.launch(launchSession, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine3(orderId, paymentId, signature, selectedPack, busyState, errorState, launchSession, balanceState, inventoryState, noticeState, null));
        }
        return Unit.INSTANCE;
    }
}
