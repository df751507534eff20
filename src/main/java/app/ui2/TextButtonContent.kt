package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Button labels as shared composable bodies (VerifyLambdas wraps them, the way TextLabelComposable's
 * instances are wrapped): one instance per label, built once.
 */
class TextButtonContent private constructor(private val label: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Text(label) }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed)
    }

    companion object {
        /** "Cancel" of the confirmation dialogs that use the second cancel slot. */
        @JvmField val CANCEL_BUTTON_ALT = TextButtonContent("Cancel")

        /** Opens the wallet records. */
        @JvmField val RECORDS_BUTTON = TextButtonContent("Records")
    }
}
