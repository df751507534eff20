package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Composable slots the screens share (the compiled singletons' lambdas). */
object ScreenComposables {
    /** The payment reference field's label (ReferenceEntryContent). */
    val slotS: @Composable () -> Unit = { Text("UTR / reference number") }
    /**
     * The confirm button's label of the reseller order's cancel / decline dialog (RrDetailContent,
     * one label for both actions).
     */
    @JvmField
    val slotP: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text("Confirm") }
}
