/*
 * Picks a screen body by index as a Function2 that takes (Composer, Integer). Indexes 0 and 1 call
 * AppScreens.ResellerDashboard, and 2 and any other index call AppScreens.InsightsContent. Every
 * branch passes the three stored Function1 callbacks and flags computed from a constant.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationContent implements Function2 {
  public final Function1 onFirst;
  public final Function1 onSecond;
  public final Function1 onThird;
    public final int index;

    /**
     * The $changed argument is not stored; invoke derives its flags from a constant 1 instead.
     */
    public NavigationContent(Function1 onFirst, Function1 onSecond, Function1 onThird, int $changed, int index) {
        this.index = index;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
    }

    @Override
  public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.index) {
          case 0:
              Composer composer = (Composer) composerArg;
              ((Integer) changedArg).getClass();
              // Uses a constant 1. changedArg is only cast, so it must be a non-null Integer.
              int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
              // All four branches pass the callbacks in the same order: onFirst, onSecond,
              // onThird.
              AppScreens.ResellerDashboard(this.onFirst, this.onSecond, this.onThird, composer, $changed);
              break;
          case 1:
              Composer composer2 = (Composer) composerArg;
              ((Integer) changedArg).getClass();
              int $changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
              AppScreens.ResellerDashboard(this.onFirst, this.onSecond, this.onThird, composer2, $changed2);
              break;

          case 2:
              Composer composer3 = (Composer) composerArg;
              ((Integer) changedArg).getClass();
              int $changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
              // Index 2 shares this screen with the default branch, which takes any other index,
              // such as 7 or -1.
              AppScreens.InsightsContent(this.onFirst, this.onSecond, this.onThird, composer3, $changed3);
              break;

          default:
              Composer composer4 = (Composer) composerArg;
              ((Integer) changedArg).getClass();
              int $changed4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
              AppScreens.InsightsContent(this.onFirst, this.onSecond, this.onThird, composer4, $changed4);
              break;

      }
      return Unit.INSTANCE;
  }
}
