/*
 * Renders a button label from one integer held in Compose state, so the label recomposes whenever
 * the caller changes that integer. The variant picks which wording set to use.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/**
 * Button label content: variants 0, 2 and 3 show the resend-code countdown,
 * variant 1 shows the ticket price.
 * Variants 2 and 3 also color the label by whether the countdown is running.
 */
class ActionButtonContent(
    val variant: Int,
    val state: MutableIntState,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(button: RowScope) {
        // Any variant other than 0, 1 or 2 falls to the else branch, which renders exactly as
        // variant 2 does.
        when (variant) {
            0 -> {
                val s = state as MutableIntState
                // A positive value is read as seconds left, so 42 gives "Resend in 42s". Zero or
                // any negative value gives the resend prompt.
                Text(
                    text = if (s.value > 0) "Resend in ${s.value}s" else "Resend code"
                )
            }
            1 -> {
                val s = state as MutableIntState
                // Only exactly zero gives the free label. Any other value, negatives included,
                // goes through formatQp as a QP amount.
                Text(
                    text = if (s.value == 0) "Make it free" else "Set ticket · ${formatQp(s.value)} QP"
                )
            }
            2 -> {
                val s = state as MutableIntState
                // Text follows the variant 0 rule. The color is Black while the value is positive
                // and Blue once it reaches zero or below.
                Text(
                    text = if (s.value > 0) "Resend in ${s.value}s" else "Resend code",
                    color = if (s.value > 0) AppColors.Black else AppColors.Blue,
                )
            }
            else -> {
                val s = state as MutableIntState
                Text(
                    text = if (s.value > 0) "Resend in ${s.value}s" else "Resend code",
                    color = if (s.value > 0) AppColors.Black else AppColors.Blue,
                )
            }
        }
    }
}
