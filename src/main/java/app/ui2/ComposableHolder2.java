package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;


/**
 * Holds the composable lambda that wraps {@link WalletComposables#spinnerRow}.
 */
public abstract class ComposableHolder2 {
    /**
     * Created once when the class loads; every caller shares this instance.
     */
    public static final ComposableLambda composableLambda = new h1.a_2(867620762, WalletComposables.spinnerRow, false);
}
