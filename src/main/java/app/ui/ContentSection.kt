/*
 * Renders one of two text panels from an untyped list. Kind 0 lists partner to-do items and flags
 * returned ones in the warning colour. Any other kind shows codes two per line in a monospace
 * block. Only kind decides the element type, so the caller must pass PartnerTodo items for kind 0.
 */
package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.PartnerTodo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontFamily
import app.ui2.AppColors

@Composable
fun ContentSection(kind: Int, holders: List<*>) {
    // Only 0 is matched. Every other value, negative ones included, takes the codes branch.
    when (kind) {
        0 ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Before stock can move to or from you, TalvoVia needs:",
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The list cast is unchecked. A list of another element type fails with
                // ClassCastException only when p is read, not at the cast.
                for (p in holders as List<PartnerTodo>) {
                    // Only the exact state "returned" gets the ⚠ prefix and the warning colour.
                    // Any other state, such as "pending", gets a plain bullet in the primary text
                    // colour.
                    Text(
                        text = (if (p.state == "returned") "⚠ " else "• ") + p.title,
                        color = if (p.state == "returned") AppColors.warning else AppColors.textPrimary,
                        fontSize = 13.sp,
                        modifier = Modifier.padding(vertical = 3.dp)
                    )
                }
            }

        else ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Each code signs you in once if you lose the authenticator. They are shown only now.",
                    color = AppColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Recovery codes are shown two per line.
                val formatRow = remember { { row: List<Any?> -> row.joinToString("    ") } }
                // Example: five codes A to E chunk into [A,B], [C,D], [E], so the text has three
                // lines and the last line holds one code. The remembered lambda reuses one
                // instance across recompositions.
                Text(
                    text = holders.chunked(2).joinToString(
                        separator = "\n",
                        transform = formatRow
                    ),
                    style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace)
                )
            }
    }
}
