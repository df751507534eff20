/*
 * Runs three more ChatActionRunner kinds, and each constructor fixes which one, so the branch in
 * invoke follows from the constructor used. The kinds share generic Object fields whose contents
 * differ by kind, and invoke casts them back before acting. Kinds 1 and 2 set state to TRUE and
 * launch a coroutine in scope. Any other kind checks the String in state before calling the verify
 * step.
 */
package app.ui2;

import android.content.Context;

import com.talvovia.app2.data.DmThread;
import com.talvovia.app2.data.Post;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import app.feed.actions.ActionContinuation;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

// The rest of app.ui2.ChatActionRunner: its kind 0 (the inbox's "Delete this chat?" confirmation) and that
// kind's constructor are in the build (src/main/java/app/ui2/ChatActionRunner.java); kinds 1/2 launch
// ActionContinuation forms 10/11 and kind 3 AuthScreens2.verifyCode, declared nowhere.
public final class ChatActionRunner implements Function0 {
    public final int kind;
    /**
     * Contents by kind: kind 1 holds a Post in payload, a List in list, a Context in context and a
     * Function0 in callback. Kind 2 holds a Post in payload, a Function1 in context and
     * MutableStates in list and callback. Kind 3 holds MutableStates in all four.
     */
    public final Object payload, list, context, callback;
    public final MutableState state;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * repository holds pendingIn for kind 1, errorIn for kind 3 and the repository argument for
     * kind 2.
     */
    public final MutableState state2, repository ;

    public ChatActionRunner(kotlinx.coroutines.CoroutineScope scope, MutableState state, MutableState state2,Post postIn, List listIn, MutableState pendingIn, Context contextIn, Function0 callbackIn){
        this.kind = 1;
        this.scope = scope;
        this.state = state;
        this.state2 = state2;
        this.payload = postIn;
        this.list = listIn;
        this.repository = pendingIn;
        this.context = contextIn;
        this.callback = callbackIn;

    }

    /**
     * Kind 3: nextIn goes to context, pendingIn to state2, errorIn to repository, errorState to
     * callback, errorMessageState to payload and loading to list.
     */
    public ChatActionRunner(kotlinx.coroutines.CoroutineScope scopeIn, MutableState nextIn, MutableState state, MutableState pendingIn, MutableState errorIn, MutableState errorState, MutableState errorMessageState, MutableState loading ){
        this.kind = 3;
        this.state =  state;
        this.scope = scopeIn;
        this.state2 = pendingIn;
        this.repository = errorIn;
        this.callback = errorState;
        this.payload = errorMessageState;
        this.list = loading;
        this.context = nextIn;
    }

    /**
     * Kind 2: the Function1 goes to context, the list argument to list and the callback argument
     * to callback.
     */
    public ChatActionRunner(Post postIn, kotlinx.coroutines.CoroutineScope scope, Function1 activeIn, MutableState state, MutableState state2, MutableState repository, MutableState callback, MutableState list){
        this.kind = 2;
        this.scope = scope;
        this.state = state;
        this.payload = postIn;
        this.state2 = state2;
        this.repository = repository;
        this.callback = callback;
        this.list = list;
        this.context = activeIn;

    }


    @Override
    public final Object invoke() {
        switch(this.kind) {
    case 1:
        Post post = (Post) this.payload;
        List activeUsers = (List) this.list;
        MutableState intState = (MutableState) this.repository;
        Context context2 = (Context) this.context;
        Function0 actionCallback = (Function0) this.callback;
        Boolean bool = (Boolean) Boolean.TRUE;
        MutableState refState = this.state;
        // state is set to TRUE and state2 is cleared before launch, so both hold their new values
        // when launch is called.
        refState.setValue(bool);
        MutableState errorIn1 = this.state2;
        errorIn1.setValue(null);
        // The argument order is post, list, repository, state, context, callback, state2, then
        // null and 10.
        ActionContinuation item = new ActionContinuation(post, activeUsers, intState, refState, context2, actionCallback, errorIn1, null, 10);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, item);
        return Unit.INSTANCE;


            case 2:
            Post post2 = (Post) this.payload;
            Function1 activeIn = (Function1) this.context;
            MutableState pendingIn = (MutableState) this.list;
            MutableState pendingIn2 = (MutableState) this.callback;
            Boolean ref2In = (Boolean) Boolean.TRUE;

            MutableState refIn = this.state;
            refIn.setValue(ref2In);
            MutableState visibleIn = this.state2;
            MutableState refState2 = this.repository;
            // Here the order is post, state2, repository, callback, list, state, context, then
            // null and 11; this kind does not clear state2.
            ActionContinuation actionIn = new ActionContinuation(post2, visibleIn, refState2, pendingIn2, pendingIn, refIn, activeIn, null, 11);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, actionIn);
        return Unit.INSTANCE;


            // Taken by any kind other than 1 and 2.
            default:
                MutableState state2In = (MutableState) this.callback;
                MutableState ref2i3n2 = (MutableState) this.payload;
                MutableState innerstate = (MutableState) this.list;
                MutableState next = (MutableState) this.context;
                MutableState state = this.state;
                // A null value in state makes length() throw NullPointerException, and a
                // non-String value fails the cast.
                String status = (String) state.getValue();
               int length = status.length();
               // verification only runs once all six characters are entered
               if(length == 6 ){
                   // For example, "12345" and "1234567" are skipped and "123456" proceeds. The
                   // arguments go in the order scope, context, state2, repository, callback,
                   // state, payload, list.
                   AuthScreens2.verifyCode(this.scope, next, this.state2, this.repository, state2In, state, ref2i3n2, innerstate);
               }
               return Unit.INSTANCE;
        }
    }
}
