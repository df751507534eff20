/*
 * Draws one text element for a business page, chosen by the kind fixed at construction and checked
 * by a single when on each composition. The class implements a Composable function type, so an
 * instance can be passed wherever a content lambda is expected, and the scope argument is ignored.
 * Labels come from the page's fields each time it is composed.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.BizPage

// kind 0: follow button label, 1: call-to-action button label, else: review status card body
class BizPageComposables(
    private val page: BizPage,
    private val kind: Int,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(
        scope: Any,
    ) {
        when (kind) {
            0 -> {
                // The label follows is_following at composition time, so it changes when the
                // caller passes a page with a different flag.
                Text(
                    text = if (page.is_following) "Following" else "Follow",
                )
            }
            1 -> {
                // ifBlank treats whitespace-only labels as blank too, so a label of "  " also
                // falls back to "Visit".
                Text(
                    text = page.cta_label.ifBlank { "Visit" },
                    fontSize = 12.sp,
                )
            }
            else -> {
                // Only the exact string "rejected" picks the rejection title, and any other
                // status, including different casing, shows the pending title.
                Text(
                    text = if (page.status == "rejected") {
                        "Page not approved"
                    } else {
                        "Waiting for review"
                    },
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                )
                // The body uses the same status test as the title, so the two texts always
                // describe the same state.
                Text(
                    text = if (page.status == "rejected") {
                        "Edit the page and our team looks again."
                    } else {
                        "TalvoVia checks new business pages within a day. After approval you can run location-targeted GAIA ads."
                    },
                    color = AppColors.white,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
