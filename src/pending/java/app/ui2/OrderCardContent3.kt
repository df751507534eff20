/*
 * Holds two composable bodies in one Function3, chosen by kind. Kind 0 builds a horizontal layout
 * of an avatar, a column of role and subtitle text, and a cached ActionCallback. Kind 1 passes a
 * cached ItemClickAction to v0.z1_2.g. Each secondary constructor fixes the kind and the concrete
 * types stored in the shared fields, and invoke casts them back. Both branches read the composer
 * from p2 and a change mask from p3, and both rebuild their callback only when an input check
 * reports a change.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.talvovia.app2.data.RrOrderDetail
import kotlinx.coroutines.CoroutineScope
import java.io.Serializable
import androidx.compose.material3.Typography
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.X
import z0.b0
import z0.e
import z0.f
import z0.g
import z0.h0
import z0.i
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q

/**
 * Fields are typed Any or Serializable so both constructors can share them: secondary holds a
 * String for kind 0 and an ArrayList for kind 1, and each cast in invoke is valid only for the
 * matching kind.
 */
class OrderCardContent3 private constructor(
    val kind: Int,
    val title: Any,
    val secondary: Serializable,
    val name: Any,
    val index: Int,
    val detail: Any,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 0: title and secondary are the avatar texts, name is the callback handed to
     * ActionCallback with index, and detail supplies i_am_buyer.
     */
    constructor(title: String, secondary: String, name: Function1<*, *>, index: Int, detail: RrOrderDetail) :
        this(0, title, secondary, name, index, detail)

    /**
     * Kind 1: title carries the CoroutineScope, and all five values are captured by
     * ItemClickAction.
     */
    constructor(title: CoroutineScope, index: Int, secondary: ArrayList<*>, name: SnapshotStateList<Any?>, detail: MutableState<*>) :
        this(1, title, secondary, name, index, detail)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Only kind 0 has its own branch, and every other value falls into else, though the public
        // constructors can set only 0 or 1.
        return when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // p1 is never read; when the bits of changed under 0x11 equal 16 and D() is true,
                // only composer.R() runs and the rest of the branch is bypassed.
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    composer.R()
                } else {
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val titleText = title as String
                    val subtitleText = secondary as String
                    val onAction = name as Function1<*, *>
                    val orderDetail = detail as RrOrderDetail
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composer, 48)
                    val impl = composer as z0.o
                    val rowKey = impl.P
                    val rowLocals = impl.n()
                    val rowModifier = l1.a_2.c(composer, Modifier)
                    val createNode = k2.i_2.b
                    // Row node
                    impl.b0()
                    if (impl.O) {
                        impl.m(createNode)
                    } else {
                        impl.k0()
                    }
                    val setMeasurePolicy = k2.i_2.e
                    z0.d_2.Y(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = k2.i_2.d
                    z0.d_2.Y(composer, rowLocals, setLocals)
                    val setKeyHash = k2.i_2.f
                    // The key hash setter runs only when impl.O is true or N() returns something
                    // other than rowKey; the column repeats this check with columnKey.
                    if (impl.O || impl.N() != rowKey) {
                        w5.c_2.j(rowKey, impl, rowKey, setKeyHash)
                    }
                    val setModifier = k2.i_2.c
                    z0.d_2.Y(composer, rowModifier, setModifier)
                    AvatarComponent(titleText, subtitleText, 44, null, null, null, composer, 384, 56)
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(Modifier, 10f))
                    val weightModifier = e0.c1_2.a(1.0f)
                    val columnPolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnKey = impl.P
                    val columnLocals = impl.n()
                    val columnModifier = l1.a_2.c(composer, weightModifier)
                    // Column node
                    impl.b0()
                    if (impl.O) {
                        impl.m(createNode)
                    } else {
                        impl.k0()
                    }
                    // The column reuses createNode and the three setter references taken for the
                    // row, applied to its own policy, locals and modifier.
                    z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
                    z0.d_2.Y(composer, columnLocals, setLocals)
                    if (impl.O || impl.N() != columnKey) {
                        w5.c_2.j(columnKey, impl, columnKey, setKeyHash)
                    }
                    z0.d_2.Y(composer, columnModifier, setModifier)
                    // i_am_buyer true gives the label Reseller and false gives Buyer; it is drawn
                    // in labelSmall with the secondary text colour, above the bold subtitle.
                    val role = if (orderDetail.i_am_buyer) "Reseller" else "Buyer"
                    val localTypography = v0.g6_2.a
                    val roleStyle = (impl.l(localTypography) as Typography).labelSmall
                    v0.e6_2.b(role, null, AppColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        roleStyle, composer, 384, 0, 65530)
                    val subtitleStyle = (impl.l(localTypography) as Typography).titleSmall
                    v0.e6_2.b(subtitleText, null, AppColors.primaryText, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                        false, 1, 0, subtitleStyle, composer, 196992, 3072, 57306)
                    val actionChanged = d5.r0.x(impl, true, 214821411, onAction)
                    // Kotlin's or on Booleans evaluates both sides, so impl.e(index) is called
                    // even when actionChanged is already true.
                    val invalid = actionChanged or impl.e(index)
                    var action = impl.N()
                    // The ActionCallback is rebuilt only when onAction or index reports a change
                    // or the slot holds Composer.Empty; otherwise the stored instance is reused
                    // across recompositions.
                    if (invalid || action === androidx.compose.runtime.Composer.Empty) {
                        action = ActionCallback(onAction, index, 1)
                        impl.h0(action)
                    }
                    // impl.q is called with false before the button call and with true after it,
                    // while the kind 1 branch makes only the q(false) call.
                    impl.q(false)
                    v0.z1_2.f(action as Function0, null, false, null, null, null, null, OrderCardComposables.buttonContent,
                        composer, 805306368, 510)
                    impl.q(true)
                }
                Unit
            }

            else -> {
                val d1 = secondary as ArrayList<*>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    composer.R()
                } else {
                    val impl = composer as z0.o
                    impl.X(724102751)
                    // All five checks run each time because or does not short-circuit, and any one
                    // returning true makes invalid true.
                    val invalid = impl.i(title as CoroutineScope) or impl.e(index) or impl.i(d1) or
                        impl.g(name as SnapshotStateList<Any?>) or impl.g(detail as MutableState<*>)
                    val scope = title as CoroutineScope
                    val itemState = name as SnapshotStateList<Any?>
                    val state = detail as MutableState<*>
                    var action = impl.N()
                    // This follows the same caching rule as the row: the stored action is replaced
                    // only when invalid is true or the slot holds androidx.compose.runtime.Composer.Empty.
                    if (invalid || action === androidx.compose.runtime.Composer.Empty) {
                        action = ItemClickAction(scope, index, d1, itemState, state)
                        impl.h0(action)
                    }
                    impl.q(false)
                    // The call gets a modifier built from 8f and 0f plus
                    // ItemListComposables.buttonContent, and the branch returns Unit on either
                    // path.
                    v0.z1_2.g(action as Function0, androidx.compose.foundation.layout.a_2.n(Modifier, 8f, 0f), false, null,
                        null, null, ItemListComposables.buttonContent, impl, 805306416, 508)
                }
                Unit
            }
        }
    }
}
