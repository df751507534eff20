/*
 * Holds one Compose integer state, index, which starts at zero.
 */
package app.state;

public final class IndexHolder {

    public final androidx.compose.runtime.MutableIntState index = app.ui2.ComposeUtils.createIntState(0);
}
