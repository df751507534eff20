/*
 * Supplies the content drawn inside buttons, a list header and a six-slot code entry, as one
 * three-argument function whose mode picks the branch. Every branch casts p1 to its receiver type,
 * p2 to Composer and p3 to a Number. The same label is either the text to show or, in the code
 * row, the characters typed so far. In each branch a masked check can lead to a path that only
 * calls R(). Otherwise text branches pass their string to e6_2.b, and the code row builds its row
 * and cell nodes through the composer step by step.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import app.ui2.AppColors

import v0.e6_2
import v0.g6_2

import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.X
import z0.b0
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q
import z0.e
import z0.i

// Button and header content lambdas, chosen by mode.
// mode: 0=open/go-live label, 1=styled label, 2=delete/clear label, 3=section header,
//       4=message label, 5,6=message-your label, else=row of six code slots
class ButtonContent2(
    val label: String,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Always returns Unit, because the work is done through calls on the composer. A p1 of the
     * wrong receiver type, or a p3 that is not a Number, throws ClassCastException before anything
     * is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The skip path is taken only when the masked bits equal exactly 16 and D()
                // returns true. Example: changed = 16 gives 16 and 0x11 = 16, so D() is consulted.
                // Changed = 17 gives 17, which is not 16, so the label is drawn without calling
                // D(). Every other branch uses the same test.
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    // Only the exact, case-sensitive label "Video Live" shows "Go Live". Any other
                    // label, such as "video live", shows "Open". The label itself is never
                    // displayed in this mode.
                    e6_2.b(if (label == "Video Live") "Go Live" else "Open", null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    val typographyLocal: ProvidableCompositionLocal<Typography> = g6_2.a
                    // Mode 1 takes the labelLarge style from the Typography read through g6_2.a.
                    // Mode 3 takes the titleSmall style from the same source.
                    val style = ((composer as z0.o).l(typographyLocal) as Typography).labelLarge
                    // Unlike modes 0 and 2, the label is shown as given, and the style read above
                    // is passed in place of null.
                    e6_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer,
                            0, 0, 65534)
                }
            }
            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    // Only the exact lowercase "delete" gives "Delete". Any other label, including
                    // "Delete" itself, shows "Clear".
                    e6_2.b(if (label == "delete") "Delete" else "Clear", null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            3 -> {
                // Mode 3 expects LazyItemScope as its receiver where the other label modes expect
                // RowScope. Passing the other type throws.
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    val typographyLocal: ProvidableCompositionLocal<Typography> = g6_2.a
                    val style = ((composer as z0.o).l(typographyLocal) as Typography).titleSmall
                    // Mode 1 passes null for the font weight, so this header differs from it in
                    // both style and weight.
                    val fontWeight = FontWeight.Bold
                    val horizontal = 16f
                    // The four values are 16, 12, 16 and 4. The first and third both come from
                    // horizontal, so changing horizontal moves both together.
                    val modifier: Modifier = androidx.compose.foundation.layout.a_2.p(Modifier, horizontal, 12f, horizontal, 4f)
                    e6_2.b(label, modifier, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                            composer, 196656, 0, 65500)
                }
            }
            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    // Modes 4 to 6 put the same two-character prefix before the text and pass
                    // pb.a_2.N(12) where the other label modes pass 0L. Modes 5 and 6 draw
                    // identical text, which differs from mode 4 only by the word "your".
                    e6_2.b("\uD83D\uDCAC Message $label", null, 0L, pb.a_2.N(12), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062)
                }
            }
            5, 6 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    e6_2.b("\uD83D\uDCAC Message your $label", null, 0L, pb.a_2.N(12), null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062)
                }
            }
            else -> {
                // The code row takes a Function2 as its receiver and treats label as the characters
                // entered so far.
                p1 as Function2<*, *, *>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    val spacing = 8f
                    // The same 8f spacing is passed here and later to each cell's l0.e_2.a call,
                    // so changing spacing affects both.
                    val rowPolicy = e0.z0_2.a(e0.j.i(spacing), Alignment.Top, composer, 6)
                    val composerImpl = composer as z0.o
                    // The key is read before the node is emitted so that it can be compared with
                    // N() afterwards. When O is true or the two differ, w5.c_2.j receives it.
                    val compoundKey = composerImpl.P
                    val localMap = composerImpl.n()
                    val emptyModifier = Modifier
                    val rowModifier: Modifier = l1.a_2.c(composer, emptyModifier)
                    val constructor = k2.i_2.b
                    composerImpl.b0()
                    // When O is true the constructor is handed to m; otherwise k0() is called. The
                    // Y calls below run on both paths.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                    z0.d_2.Y(composer, localMap, k2.i_2.d)
                    val setCompositeKey = k2.i_2.f
                    if (composerImpl.O || composerImpl.N() != compoundKey) {
                        w5.c_2.j(compoundKey, composerImpl, compoundKey, setCompositeKey)
                    }
                    z0.d_2.Y(composer, rowModifier, k2.i_2.c)
                    composerImpl.X(-2135035109)
                    // Six slots: entered characters show a dot, the next free slot gets the accent border
                    for (index in 0 until 6) {
                        val cellModifier: Modifier = pb.a_2.m(androidx.compose.foundation.layout.d_2.m(emptyModifier, 40f), l0.e_2.a(spacing))
                        val background = AppColors.fieldBackground
                        val rectangleShape = s1.p0_2.a_3
                        val cellBackground: Modifier = androidx.compose.foundation.a_2.b(cellModifier, background, rectangleShape)
                        val text = label
                        // Only the slot whose index equals the label length gets the accent
                        // border. Example: label "12" (length 2) accents slot 2 and gives slots 0,
                        // 1, 3, 4 and 5 the subtle colour. A label of six or more characters
                        // matches no slot, so none is accented.
                        val cellBordered: Modifier = s0.g_2.e(cellBackground, 1.5f,
                                if (index == text.length) AppColors.accent else AppColors.subtle, l0.e_2.a(spacing))
                        val boxPolicy = e0.q_2.e(Alignment.Center, false)
                        // Each cell repeats the row's emit sequence with its own key, local map
                        // and modifier.
                        val cellKey = composerImpl.P
                        val cellLocalMap = composerImpl.n()
                        val cellMaterialized: Modifier = l1.a_2.c(composer, cellBordered)
                        val cellConstructor = k2.i_2.b
                        composerImpl.b0()
                        if (composerImpl.O) {
                            composerImpl.m(cellConstructor)
                        } else {
                            composerImpl.k0()
                        }
                        z0.d_2.Y(composer, boxPolicy, k2.i_2.e)
                        z0.d_2.Y(composer, cellLocalMap, k2.i_2.d)
                        val cellSetCompositeKey = k2.i_2.f
                        if (composerImpl.O || composerImpl.N() != cellKey) {
                            w5.c_2.j(cellKey, composerImpl, cellKey, cellSetCompositeKey)
                        }
                        z0.d_2.Y(composer, cellMaterialized, k2.i_2.c)
                        composerImpl.X(160236376)
                        // A filled dot is drawn when the index is below the label length, so "12"
                        // fills slots 0 and 1. With six or more characters all six slots fill, and
                        // further characters add nothing.
                        if (index < text.length) {
                            e0.q_2.a(androidx.compose.foundation.a_2.b(pb.a_2.m(androidx.compose.foundation.layout.d_2.m(emptyModifier,
                                    10f), l0.e_2.a), AppColors.filled, rectangleShape), composer, 0)
                        }
                        composerImpl.q(false)
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
        }
        return Unit
    }
}
