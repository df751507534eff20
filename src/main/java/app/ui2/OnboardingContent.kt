/*
 * Renders one of several small onboarding and wallet UI fragments, chosen by kind, taking text,
 * labels and tints from two shared MutableState holders. What those holders must contain depends
 * on the kind. invoke builds a composable body and calls it straight away with the caller's
 * composer, so an instance can be passed wherever composable content is expected. Kind 3 nests a
 * new kind-2 instance inside a card, so both read the same two states. Each branch casts the state
 * values without checks, so a holder of the wrong type throws ClassCastException during
 * composition.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Casts per kind: 0 reads String and String; 1 reads Number and Boolean; 2 and 3 need
 * secondaryState to be a Boolean; any other kind reads valueState as a Boolean and compares
 * secondaryState with a string.
 */
class OnboardingContent(
    val kind: Int,
    val valueState: MutableState<*>,
    val secondaryState: MutableState<*>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // The content lambda's body, run with the caller's composer (a class can't implement a
        // composable function type: the compiled content lambda is this Function3).
        val body: @androidx.compose.runtime.Composable () -> Unit = {
        when (kind) {
            0 -> {
                // An empty or whitespace-only market name falls back to the fixed default label.
                val marketName = (valueState.value as String).ifBlank { "Brightmark Platform" }
                val accountCountry = secondaryState.value as String
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(s0.g_2.v(), null, Modifier.size(18.dp), tint = AppColors.Accent)
                    Spacer(Modifier.width(6.dp))
                    Column {
                        Text(marketName, style = MaterialTheme.typography.titleSmall)
                        // The country segment is added only when it is non-blank. For example,
                        // "FR" gives "Your home market · FR · every host…", while a blank country
                        // gives "Your home market · every host…".
                        Text(
                            "Your home market" +
                                (if (accountCountry.isBlank()) "" else " · $accountCountry") +
                                " · every host belongs to a country platform.",
                            color = AppColors.White,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // Step 2 shows Save, or Saving… while secondaryState is true; every other step shows
            // Next. Because toInt truncates, a value of 2.7 also counts as step 2.
            1 -> Text(
                if ((valueState.value as Number).toInt() == 2) {
                    if (secondaryState.value as Boolean) "Saving…" else "Save"
                } else {
                    "Next"
                },
            )
            2 -> {
                // remember keeps the same reset action across recompositions of this branch, so
                // the clickable row gets a stable callback.
                val onClick = remember { StateResetAction2(22, valueState) }
                Row(
                    modifier = Modifier.clickable(onClick = { onClick() }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Accent marks the password as set and gray as not set. The same flag also
                    // picks both texts and the second text's colour below.
                    Icon(
                        s0.c_2.o(),
                        null,
                        Modifier.size(22.dp),
                        tint = if (secondaryState.value as Boolean) AppColors.Accent else AppColors.Gray,
                    )
                    Spacer(Modifier.width(10.dp))
                    // weight(1f) gives the text column all the width the two icons leave, which
                    // pushes the trailing icon to the end of the row.
                    Column(Modifier.weight(1f)) {
                        Text(
                            "Payment password",
                            color = AppColors.Indigo,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        Text(
                            if (secondaryState.value as Boolean) {
                                "Set · needed every time you send QP · tap to change"
                            } else {
                                "Not set · you need it to send QP to buyers"
                            },
                            color = if (secondaryState.value as Boolean) AppColors.Black else AppColors.Gray,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    Icon(s0.d_2.i(), null, tint = AppColors.Black)
                }
            }
            // The instance can stand in as the card's ColumnScope content because it is a
            // Function3, and invoke ignores its scope argument.
            3 -> WalletScreens.QxCard(content = OnboardingContent(2, valueState, secondaryState) as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit)
            else -> Text(
                when {
                    // The Boolean check runs first, so while valueState is true the label is the
                    // ellipsis whatever secondaryState holds.
                    valueState.value as Boolean -> "…"
                    secondaryState.value == "email" -> "Send code"
                    else -> "Change"
                },
            )
        }
        }
        // Runs the body with the caller's composer and a changed mask of 0, so the incoming
        // changed argument is not passed on.
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer as androidx.compose.runtime.Composer, 0)
    }
}
