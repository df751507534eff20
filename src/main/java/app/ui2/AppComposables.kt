package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The explicit-Composer forms of the shared list pieces that ZooComposableLambdas draws
 * (`AppComposablesKt.X(..., composer, changed[, default])`), over AppComponents' composables.
 */
object AppComposablesKt {
    @Suppress("UNCHECKED_CAST")
    private fun draw(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    /**
     * EmptyState(title, subtitle, icon, modifier): the centred notice of an empty list. [icon] is a
     * composable slot drawn above the title (default bit 2: none); [modifier] default bit 3.
     */
    @JvmStatic
    fun EmptyState(title: String, subtitle: String, icon: Function2<Composer, Int, Any?>?, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        draw(composer) {
            val slot = if (default and 4 == 0) icon else null
            EmptyState(title, subtitle, if (default and 8 == 0) modifier else null, slot?.let { { it(currentComposer, 0) } })
        }

    /** SectionHeader(title): a section's heading, as [SectionTitle]. */
    @JvmStatic
    fun SectionHeader(title: String, composer: Composer, changed: Int) = draw(composer) { SectionTitle(title, Modifier) }

    /** A list row standing in while its content loads: a muted block of a row's size. */
    @JvmStatic
    fun PlaceholderItem(composer: Composer, changed: Int) = draw(composer) {
        Box(Modifier.fillMaxWidth().padding(vertical = 4.dp).height(56.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.surfaceMuted))
    }

    /** The last item of a list: room below the last row. */
    @JvmStatic
    fun TrailingItem(composer: Composer, changed: Int) = draw(composer) { Spacer(Modifier.height(80.dp)) }

    /** A thin rule between list items. */
    @JvmStatic
    fun DividerItem(composer: Composer, changed: Int) = draw(composer) { HorizontalDivider(color = AppColors.divider) }

    // region wh
    /** showLabel(text) (WalletScreens): a list's muted one-line label, e.g. DistributorCardContent's "Nothing yet.". */
    @JvmStatic
    fun showLabel(text: String, composer: Composer, changed: Int) = draw(composer) { WalletScreens.showLabel(text) }

    /**
     * A list row of DistributorCardContent: the reseller desk's [LabeledSection] with [icon] drawn through its own
     * invoke, [title] over [subtitle], and [value] with its [unit] on the right when given. [extra] is the call's
     * sixth slot, null from every caller, and draws nothing; [defaults] marks the slots left out (value, unit, extra).
     */
    @JvmStatic
    fun labeledSection(icon: (Composer, Int) -> Unit, title: String, subtitle: String, value: String?, unit: String?, extra: Any?, composer: Composer, changed: Int, defaults: Int) =
        draw(composer) { LabeledSection({ icon(currentComposer, 0) }, title, subtitle, value, unit) }
    // endregion wh
}

/** Icons the pieces above read by role. */
object AppIcons {
    /** The heart shown large over a post when it is liked with a double tap (ZooComposableLambdas 20 / 21). */
    val overlayIcon: ImageVector get() = Icons.Filled.Favorite
}
