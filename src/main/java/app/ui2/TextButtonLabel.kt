package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun TextButtonLabel(role: Int, galleryPicker: Boolean) {
    // role values other than 0–3 fall through to the gallery label. galleryPicker switches the
    // wording for every role.
    when (role) {
        0 -> PaymentMethodRow(galleryPicker)
        1 -> Text(if (galleryPicker) "Use my e-mail instead" else "Use Google or e-mail instead", color = AppColors.Blue)
        2 -> Text(if (galleryPicker) "Back" else "Not now")
        3 -> Text(if (galleryPicker) "Sending…" else "Confirm")
        else -> Text(if (galleryPicker) "Gallery" else "Gallery (up to 10)", color = AppColors.Blue)
    }
}

/**
 * The same labels as Button content for Java callers (InputFieldContent: `new TextButtonLabel(sending, 3)` inside
 * h1.b_2.c): [flag] is the wording switch, [role] picks the label as above.
 */
class TextButtonLabel(private val flag: Boolean, private val role: Int) : Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @Composable () -> Unit = { TextButtonLabel(role, flag) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
