/*
 * Turns a chat thread action into a Function0. The one constructor stores the thread, a thread id
 * string, a Context and four states in generic fields. invoke clears state, casts the fields back
 * and launches a ThreadActionCoroutine in scope.
 */
package app.ui2;

import android.content.Context;

import com.talvovia.app2.data.DmThread;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

// Kind 0 of app.ui2.ChatActionRunner (the inbox's "Delete this chat?" confirmation); kinds 1-3 and their
// constructors are in src/pending/java/app/ui2/ChatActionRunner.java (ActionContinuation forms 10/11 and
// AuthScreens2.verifyCode, declared nowhere).
public final class ChatActionRunner implements Function0 {
    public final int kind;
    /**
     * Typed as Object and cast back in invoke. For kind 0, payload holds the DmThread, list the
     * thread id, context the Context and callback the fourth MutableState.
     */
    public final Object payload, list, context, callback;
    public final MutableState state;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * For kind 0, state2 holds pendingIn and repository holds errorIn.
     */
    public final MutableState state2, repository ;

    public ChatActionRunner(Context cardIn, DmThread threadIn, kotlinx.coroutines.CoroutineScope scope, String threadId, MutableState modifiedIn, MutableState pendingIn, MutableState errorIn, MutableState errorInState){
        this.kind = 0;
        this.payload = threadIn;
        this.list = threadId;
        this.state = modifiedIn;
        this.scope = scope;
        this.context = cardIn;
        this.state2= pendingIn;
        this.repository = errorIn;
        this.callback = errorInState;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                DmThread threadIn = (DmThread) this.payload;
                String idIn = (String) this.list;
                Context cardIn = (Context) this.context;
                MutableState errorIn = (MutableState) this.callback;
                // Cleared before launch, so state is already null when the coroutine starts.
                state.setValue(null);
                kotlinx.coroutines.CoroutineScope chatSession = this.scope;
                MutableState loading = (MutableState) this.state2;
                MutableState pending = (MutableState) this.repository;
                // Passes the thread id string and 0 where ActionRunner passes "mute" and its id;
                // the three states follow in the order state2, repository, callback.
                kotlinx.coroutines.BuildersKt.launch(chatSession, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ThreadActionCoroutine(threadIn, idIn, 0, cardIn, chatSession, loading, pending, errorIn, null));
                return Unit.INSTANCE;

        }
        // Reached only for a kind other than 0, which returns without doing anything.
        return Unit.INSTANCE;
    }
}
