/*
 * Wraps four fixed screen actions as one no-argument Kotlin function, picked by index. Indices 0
 * to 2 pass the scope, context and state to WalletScreens.launchWithContext with a string key and
 * no extra pairs. Every other index runs a guarded export that launches ExportJob in the same
 * scope. The second constructor sets index 3, so its instances always take the export path.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class AgencyActions implements Function0 {
    public final int index;
    /**
     * Despite its name, this holds the CoroutineScope passed to the constructor, and every branch
     * uses it.
     */
    public final CoroutineScope uiState;
    public final Context context;
    public final MutableState state;

    public AgencyActions(CoroutineScope scope, Context context, MutableState state, int index) {
        this.index = index;
        this.uiState = scope;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                WalletScreens.launchWithContext(this.uiState, this.context, this.state, "cancel_noc", new Pair[0]);
                break;
            case 1:
                WalletScreens.launchWithContext(this.uiState, this.context, this.state, "noc", new Pair[0]);
                break;
            case 2:
                WalletScreens.launchWithContext(this.uiState, this.context, this.state, "noc", new Pair[0]);
                break;
            default:
                MutableState state = this.state;
                // Only start once until the state is reset.
                if (!(Boolean) state.getValue()) {
                    // Setting true before the launch means a repeat invoke sees true and launches
                    // nothing, and ExportJob receives this same state object.
                    state.setValue(Boolean.TRUE);
                    ExportJob task = new ExportJob(1, this.context, null, state);
                    kotlinx.coroutines.BuildersKt.launch(this.uiState, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                }
                break;
        }
        return Unit.INSTANCE;
    }

    public AgencyActions(CoroutineScope scope, MutableState state, Context context) {
        this.index = 3;
        this.uiState = scope;
        this.state = state;
        this.context = context;
    }
}
