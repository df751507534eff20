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
     * The error and text parameters are stored crosswise: error goes to textState and text goes to
     * errorState.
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
  public final Object invoke(Object obj, Object obj2) {
    Composer p0 = (Composer) obj;
    // Branches on the low two bits of obj2. For example, 6 & 3 = 2, which takes the skipToGroupEnd() path when
    // getSkipping() is true.
    if ((((Number) obj2).intValue() & 3) == 2 && ((Composer) p0).getSkipping()) {
      ((Composer) p0).skipToGroupEnd();
    } else {
      Composer it = (Composer) p0;
      it.startReplaceGroup(-1603714626);
      String str = this.title;
      // The non-short-circuit | makes all four checks always run. The MutableState fields are not
      // checked, so new state objects alone never rebuild the action.
      boolean changed = it.changedInstance(str) | it.changed(this.scope) | it.changed(this.index) | it.changedInstance(this.rrDetail);
      Object N = it.rememberedValue();
      if (changed || N == Composer.Companion.getEmpty()) {
        N = new RrOrderAction(this.index, this.rrDetail, str, this.scope, this.expandedState, this.selectedState, this.checkedState, this.textState, this.errorState, this.focusState, this.submitState);
        it.updateRememberedValue(N);
      }
      Function0 action = (Function0) N;
      it.endReplaceGroup();
      v0.z1_2.g(action, null, false, null, null, null, ScreenComposables.slotP, it, 805306368, 510);
    }
    return Unit.INSTANCE;
  }
}
