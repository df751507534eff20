/*
 * Draws one incoming-payments entry in one of two forms picked by mode. Mode 0 lays out a row
 * whose modifier carries a click action, then fills it in order: an icon, a column holding a bold
 * title and a subtitle, and a trailing muted icon. The first icon's tint, the subtitle's text and
 * the subtitle's color all follow incoming.payinfo_set. Any other mode builds a fresh instance
 * with mode 0 and passes it to QeeperUi.QxCard, so the card form always takes its contents from
 * the row form.
 */
package app.ui2

import z0.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.talvovia.app2.data.RrIncoming
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.X
import z0.b0
import z0.f
import z0.g
import z0.h0
import z0.i
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q

// Mode 0: the payment-details row inside the card; other modes: the list item wrapping it in a QxCard.
class IncomingDetailsContent(
    val onClick: Function1<Any?, Unit>,
    val incoming: RrIncoming,
    val mode: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (mode) {
            0 -> {
                // Masking p3 with 0x11 keeps bits 0 and 4, and R() replaces the row only when the
                // result is exactly 16 and D() is true. For example, p3 = 16 can reach D(), but p3
                // = 17 gives 17 and always draws.
                if ((p3 and 0x11) == 16 && (p2 as z0.o).D()) {
                    (p2 as z0.o).R()
                } else {
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val composerImpl = p2 as z0.o
                    composerImpl.X(1019198039)
                    val onClick = this.onClick
                    val clickChanged = composerImpl.g(onClick)
                    var clickAction = composerImpl.N()
                    // The click action from N() is reused unless g(onClick) reports a change or
                    // nothing has been stored yet (Composer.Empty).
                    if (clickChanged || clickAction === androidx.compose.runtime.Composer.Empty) {
                        clickAction = SettingsNavigationLambda(onClick, 4)
                        composerImpl.h0(clickAction)
                    }
                    composerImpl.q(false)
                    val baseModifier = androidx.compose.ui.Modifier
                    val modifier: Modifier =
                        androidx.compose.foundation.a_2.f(baseModifier, false, null, clickAction as () -> Any?, 7)
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowModifier = l1.a_2.c(composerImpl, modifier)
                    val nodeFactory = k2.i_2.b
                    // Node setup runs in a fixed order: m or k0 depending on O, then measure
                    // policy, locals, key hash and modifier. The column below repeats the same
                    // sequence with its own values.
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = k2.i_2.e
                    z0.d_2.Y(composerImpl, rowPolicy, setMeasurePolicy)
                    val setLocals = k2.i_2.d
                    z0.d_2.Y(composerImpl, rowLocals, setLocals)
                    val setKeyHash = k2.i_2.f
                    // The key hash is written only when O is true or N() differs from rowKeyHash,
                    // so an unchanged hash is not written again.
                    if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                        w5.c_2.j(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = k2.i_2.c
                    z0.d_2.Y(composerImpl, rowModifier, setModifier)
                    val icon = pb.a_2.H()
                    val incoming = this.incoming
                    // If payinfo_set is true the tint is AppColors.accent, and if false it is
                    // AppColors.warning. The subtitle below switches on the same flag, so the icon
                    // and the text always show the same state.
                    val iconTint = if (incoming.payinfo_set) AppColors.accent else AppColors.warning
                    v0.q1_2.b(
                        icon, null, androidx.compose.foundation.layout.d_2.m(baseModifier, 22f), iconTint,
                        composerImpl, 432, 0,
                    )
                    val columnModifier = androidx.media3.common.util.a_2.c(baseModifier, 10, composerImpl, 1.0f)
                    val columnPolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
                    // The column reuses nodeFactory and the three setters captured for the row;
                    // only its policy, locals, hash and modifier are new.
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnMaterialized = l1.a_2.c(composerImpl, columnModifier)
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    z0.d_2.Y(composerImpl, columnPolicy, setMeasurePolicy)
                    z0.d_2.Y(composerImpl, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                        w5.c_2.j(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    z0.d_2.Y(composerImpl, columnMaterialized, setModifier)
                    val typographyLocal = v0.g6_2.a
                    val titleStyle = (composerImpl.l(typographyLocal) as androidx.compose.material3.Typography).titleSmall
                    v0.e6_2.b(
                        "My payment details", null, AppColors.textPrimary, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null,
                        0L, 0, false, 0, 0, titleStyle, composerImpl, 196998, 0, 65498,
                    )
                    val subtitle = if (incoming.payinfo_set) {
                        "Buyers see your GPay / bank details on their order"
                    } else {
                        "Not set \u00b7 add your GPay / UPI or bank so buyers can pay you"
                    }
                    val subtitleStyle = (composerImpl.l(typographyLocal) as androidx.compose.material3.Typography).labelSmall
                    // The subtitle color follows the same flag: textMuted when details are set,
                    // and warning when they are not.
                    v0.e6_2.b(
                        subtitle, null, if (incoming.payinfo_set) AppColors.textMuted else AppColors.warning, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, subtitleStyle, composerImpl, 0, 0,
                        65530,
                    )
                    // The trailing icon sits between the q(true) after the column and the q(true)
                    // after the row, matching the column's b0() and then the row's b0() in reverse
                    // order.
                    composerImpl.q(true)
                    v0.q1_2.b(s0.d_2.i(), null, null, AppColors.textMuted, composerImpl, 3120, 4)
                    composerImpl.q(true)
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && (p2 as z0.o).D()) {
                    (p2 as z0.o).R()
                } else {
                    val incoming = this.incoming
                    // The card's content is the mode-0 instance wrapped by h1.b_2.c under key
                    // -37570859. The values 384 and 3 are passed as given.
                    QeeperUi.QxCard(
                        null, 0.0f, h1.b_2.c(-37570859, IncomingDetailsContent(onClick, incoming, 0), p2), p2,
                        384, 3,
                    )
                }
            }
        }
    }
}
