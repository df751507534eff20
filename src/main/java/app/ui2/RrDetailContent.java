/*
 * Draws one piece of UI as a Function2 that takes (Composer, Integer). Unless the changed bits
 * allow skipping, it remembers an RrOrderAction built from the title, scope, index, RrDetail and
 * seven states. It then passes that Function0 with ScreenComposables.slotP to v0.z1_2.g.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.RrDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class RrDetailContent implements Function2 {
  public final String title;
  public final CoroutineScope scope;
  public final int index;
  public final RrDetail rrDetail;
  public final MutableState expandedState;
  public final MutableState selectedState;
  public final MutableState checkedState;
    public final MutableState textState , errorState, focusState, submitState;

    /**
     * The parameter error is stored in textState and text in errorState; RrOrderAction receives
     * textState before errorState.
     */
    public RrDetailContent(int index, RrDetail rrDetail, String title, CoroutineScope scope, MutableState expandedState,
                           MutableState selectedState, MutableState checkedState, MutableState error, MutableState text, MutableState focusManager, MutableState state){
        this.title = title;
        this.scope = scope;
        this.index = index;
        this.rrDetail = rrDetail;
        this.expandedState = expandedState;
        this.selectedState = selectedState;
        this.checkedState = checkedState;
        this.textState = error;
        this.errorState = text;
        this.focusState = focusManager;
        this.submitState = state;

    }
  
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    // Branches on the low two bits of changedArg. For example, 6 & 3 = 2, which takes the skipToGroupEnd() path when
    // getSkipping() is true.
    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      composer.startReplaceGroup(-1603714626);
      String str = this.title;
      // Only title, scope, index and rrDetail are keys, so new state objects alone do not rebuild
      // the action. The non-short-circuit | makes all four comparisons run every time.
      boolean changed = composer.changedInstance(str) | composer.changed(this.scope) | composer.changed(this.index) | composer.changedInstance(this.rrDetail);
      Object remembered = composer.rememberedValue();
      // The action is rebuilt when a key changed, or on the first pass, when rememberedValue
      // returns Composer.Companion.getEmpty().
      if (changed || remembered == Composer.Companion.getEmpty()) {
        remembered = new RrOrderAction(this.index, this.rrDetail, str, this.scope, this.expandedState, this.selectedState, this.checkedState, this.textState, this.errorState, this.focusState, this.submitState);
        composer.updateRememberedValue(remembered);
      }
      Function0 action = (Function0) remembered;
      composer.endReplaceGroup();
      // The remembered action is the first argument; the other arguments are the same on every
      // call.
      v0.z1_2.g(action, null, false, null, null, null, ScreenComposables.slotP, composer, 805306368, 510);
    }
    return Unit.INSTANCE;
  }
}
