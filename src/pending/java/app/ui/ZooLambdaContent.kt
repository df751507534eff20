/*
 * Draws one of twelve Compose bodies, chosen by the integer index fixed in each ZooLambdaContent
 * instance: a NavHostController button, an ad card, a monthly host card, a captioned row, two
 * danger-colored buttons, a balance header, a zoo card, an item list, a username field, a username
 * warning text and a search user card. The untyped fields primary, secondary and tertiary carry
 * that body's inputs, and each branch casts them to the types it needs, so an index paired with
 * mistyped arguments throws ClassCastException at a cast. invoke gets the composer and a flags
 * number and returns after R() when the low two bits are 2 and D() is true; otherwise it lays out
 * nested rows, columns and boxes with one repeated sequence of composer calls. Click handlers are
 * built only when an input reports a change or N() yields Composer.Empty, and are passed to h0;
 * otherwise the object N() returned is used again.
 */
package app.ui

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.talvovia.app2.data.HostMonth
import com.talvovia.app2.data.HostResponse
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.SearchUser
import com.talvovia.app2.data.ServedAd
import com.talvovia.app2.data.ZooCard
import com.talvovia.app2.data.ZooUser
import com.talvovia.app2.room.v2.CardAction

import app.ui2.AppColors
import ui.AppFonts
import ui.CardContent
import ui.ContextAction
import ui.DialogLambdas
import ui.ScopedAction
import ui.ScopedCallback
import ui.StateSetter
import ui.UserContent
import ui.Widgets

import v0.e6_2
import v0.g6_2
import v0.z1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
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
import z0.h
import z0.h0
import z0.i
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q
import z0.r
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Brush


/**
 * Composable body shared by several screens; [index] selects which one is drawn.
 */
public class ZooLambdaContent : Function2<Any?, Any?, Any?> {
    /**
     * Selects the body drawn by invoke. Values 0 to 10 have their own branches, with 6, 7, 9 and
     * 10 handed to the private helpers, and every other value, negatives included, falls through
     * to the search user card in the else branch. The field is a val set once by a constructor, so
     * an instance can never switch to a different body.
     */
    @JvmField
    public val index: Int

    /**
     * First input of the selected body; its type depends on index: the NavHostController for 0,
     * the Context for 1, the HostResponse for 2, the title String for 3 and 6, a callback for 4,
     * 5, 7 and 8, the label for 9, a nullable Me for 10 and the SearchUser for the fallback.
     * secondary and tertiary follow the same per-index scheme, and nothing checks any of their
     * types until a branch casts them.
     */
    @JvmField
    public val primary: Any?

    @JvmField
    public val secondary: Any?

    @JvmField
    public val tertiary: Any?

    public constructor(index: Int, primary: Any?, secondary: Any?, tertiary: MutableState<*>) {
        // tertiary is declared here as MutableState but stored untyped. Only indexes 0, 4, 5, 8, 9, 10
        // and the fallback read tertiary as MutableState, so only those bodies can be built with this
        // constructor.
        this.index = index
        // The values are stored as given, with no validation; a wrongly typed argument only
        // surfaces when invoke casts it, possibly long after construction.
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Index 6 body: a box whose modifier is built from a linear gradient, holding a column with an
     * icon and primary as the title, then a row reading secondary followed by " Balance", plus a
     * round element placed by Alignment.TopEnd in the box's corner. The balance row and the corner
     * element both receive the Function0 from tertiary, so two separate parts of the header lead
     * to the same callback.
     */
    private fun balanceHeader(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // The flags are cast to Number and masked with 3. For example 6 gives 6 and 3 = 2, so when
        // D() also returns true, R() is called and nothing below runs; flags 0 (mask 0) or 7 (mask
        // 3) always redraw the whole header. The same test opens every branch in this class.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
            (composer as z0.o).R()
        } else {
            // The gradient runs from AppColors.gradientStart to AppColors.primary; branch 2 builds
            // the same two-color gradient for its card, so changing one of these colors affects
            // both bodies.
            val colorList = listOf(AppColors.gradientStart, AppColors.primary)
            val gradient = Brush.linearGradient(colorList)
            val modifierCompanion = Modifier
            val background: Modifier = androidx.compose.foundation.a_2.a(modifierCompanion, gradient)
            val padding = 16f
            val boxModifier: Modifier = androidx.compose.foundation.layout.a_2.m(background, padding)
            // The casts sit after the skip check, so on a skipped pass the three fields are never
            // read; on a drawing pass a non-String title or currency, or a tertiary that is not a
            // Function0, throws ClassCastException here.
            val onClick = tertiary as Function0<Unit>
            val title = primary as String
            val currency = secondary as String

            // Outer box
            val boxPolicy = e0.q_2.e(Alignment.TopStart, false)
            val node = composer as z0.o
            val boxKey = node.P
            val boxLocals = node.n()
            val boxMaterialized = l1.a_2.c(composer, boxModifier)
            val constructor = k2.i_2.b
            node.b0()
            if (node.O) {
                node.m(constructor)
            } else {
                node.k0()
            }
            val setMeasurePolicy = k2.i_2.e
            z0.d_2.Y(composer, boxPolicy, setMeasurePolicy)
            val setLocals = k2.i_2.d
            z0.d_2.Y(composer, boxLocals, setLocals)
            val setKeyHash = k2.i_2.f
            // w5.c_2.j runs only when node.O is true or N() returns something other than the key
            // read from node.P at the start of this element; an equal key skips that write.
            if (node.O || node.N() != boxKey) {
                w5.c_2.j(boxKey, node, boxKey, setKeyHash)
            }
            val setModifier = k2.i_2.c
            z0.d_2.Y(composer, boxMaterialized, setModifier)

            // Column with the title row and the balance row
            val columnPolicy = e0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKey = node.P
            val columnLocals = node.n()
            val columnMaterialized = l1.a_2.c(composer, modifierCompanion)
            node.b0()
            if (node.O) {
                node.m(constructor)
            } else {
                node.k0()
            }
            z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
            z0.d_2.Y(composer, columnLocals, setLocals)
            if (node.O || node.N() != columnKey) {
                w5.c_2.j(columnKey, node, columnKey, setKeyHash)
            }
            z0.d_2.Y(composer, columnMaterialized, setModifier)

            val centerVertically = Alignment.CenterVertically
            val start = Arrangement.Start
            val titleRowPolicy = e0.z0_2.a(start, centerVertically, composer, 48)
            val titleRowKey = node.P
            val titleRowLocals = node.n()
            val titleRowMaterialized = l1.a_2.c(composer, modifierCompanion)
            node.b0()
            if (node.O) {
                node.m(constructor)
            } else {
                node.k0()
            }
            z0.d_2.Y(composer, titleRowPolicy, setMeasurePolicy)
            z0.d_2.Y(composer, titleRowLocals, setLocals)
            if (node.O || node.N() != titleRowKey) {
                w5.c_2.j(titleRowKey, node, titleRowKey, setKeyHash)
            }
            z0.d_2.Y(composer, titleRowMaterialized, setModifier)
            val icon = s0.b_2.f()
            val accent = AppColors.highlight
            val iconSize = 30f
            // iconSize (30) is passed here and again to the corner element's modifier chain, so
            // changing it changes both places at once.
            v0.q1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, iconSize), accent, composer, 3504, 0)
            e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 8f))
            val white = s1.x_2.d
            val typography: ProvidableCompositionLocal<*> = g6_2.a
            // The title takes displaySmall from the Typography read through node.l(g6_2.a) and
            // uses s1.x_2.d as its color; that same value is passed with 0.15f to s1.x_2.c for the
            // corner element and used as the corner icon's color.
            e6_2.b(title, null, white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (node.l(typography) as Typography).displaySmall, composer,
                    384, 0, 65530)
            // Matches the title row's opening, which makes the spacer and balance row below
            // siblings of the title row inside the column rather than its children.
            node.q(true)

            e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 4f))
            // The row's modifier combines pb.a_2.m with l0.e_2.a(6f) and receives the tertiary
            // callback through androidx.compose.foundation.a_2.f; the corner element at the end of
            // this method receives the same callback in the same way.
            val balanceModifier = androidx.compose.foundation.a_2.f(pb.a_2.m(modifierCompanion, l0.e_2.a(6f)), false, null, onClick, 7)
            val balanceRowPolicy = e0.z0_2.a(start, centerVertically, composer, 48)
            val balanceRowKey = node.P
            val balanceRowLocals = node.n()
            val balanceRowMaterialized = l1.a_2.c(composer, balanceModifier)
            node.b0()
            if (node.O) {
                node.m(constructor)
            } else {
                node.k0()
            }
            z0.d_2.Y(composer, balanceRowPolicy, setMeasurePolicy)
            z0.d_2.Y(composer, balanceRowLocals, setLocals)
            if (node.O || node.N() != balanceRowKey) {
                w5.c_2.j(balanceRowKey, node, balanceRowKey, setKeyHash)
            }
            z0.d_2.Y(composer, balanceRowMaterialized, setModifier)
            // Plain concatenation with only the literal's own space: a currency of "USD" yields
            // "USD Balance", and an empty currency yields " Balance" with a leading space.
            val balanceText = currency + " Balance"
            val balanceStyle = (node.l(typography) as Typography).labelLarge
            e6_2.b(balanceText, null, accent, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, balanceStyle, composer, 196992, 0,
                    65498)
            // The trailing icon reuses padding (16) as its d_2.m argument, so editing the box
            // padding value also changes this icon and the corner icon, which take the same
            // variable.
            v0.q1_2.b(s0.d_2.i(), null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, padding), accent, composer, 3504, 0)
            node.q(true)
            // Two matches in a row: the first ends the balance row and the second the column
            // holding both rows, leaving only the outer box open for the corner element.
            node.q(true)

            // Round button in the top end corner
            val topEnd = Alignment.TopEnd
            // The corner element is placed with Alignment.TopEnd in the outer box, gets iconSize
            // (30) through d_2.m and l0.e_2.a(15f), exactly half of that 30, and then the tertiary
            // callback through a_2.f.
            val cornerModifier = androidx.compose.foundation.a_2.f(androidx.compose.foundation.a_2.b(pb.a_2.m(androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.layout.b_2.a.a(modifierCompanion,
                    topEnd), iconSize), l0.e_2.a(15f)), s1.x_2.c(0.15f, white), s1.p0_2.a_3), false, null, onClick, 7)
            val cornerPolicy = e0.q_2.e(Alignment.Center, false)
            val cornerKey = node.P
            val cornerLocals = node.n()
            val cornerMaterialized = l1.a_2.c(composer, cornerModifier)
            node.b0()
            if (node.O) {
                node.m(constructor)
            } else {
                node.k0()
            }
            z0.d_2.Y(composer, cornerPolicy, setMeasurePolicy)
            z0.d_2.Y(composer, cornerLocals, setLocals)
            if (node.O || node.N() != cornerKey) {
                w5.c_2.j(cornerKey, node, cornerKey, setKeyHash)
            }
            z0.d_2.Y(composer, cornerMaterialized, setModifier)
            v0.q1_2.b(s0.a_2.r(), null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, padding), white, composer, 3504, 0)
            node.q(true)
            // Matches the outer box opened at the top of the method; after this every element this
            // header opened has its q(true).
            node.q(true)
        }
        return Unit
    }

    /**
     * Index 7 body: a centered column for one ZooCard from tertiary showing the subject's avatar
     * and name, an owner caption, the card value with a currency icon, the trade count and then
     * either a trade button or an ownership pill. primary is the Function1 handed to CardAction
     * for the avatar, and secondary is an optional Function0 used for the trade button.
     */
    private fun zooCardContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
            (composer as z0.o).R()
        } else {
            val padding = 12f
            val modifierCompanion = Modifier
            val cardModifier: Modifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, padding)
            val centerHorizontally = Alignment.CenterHorizontally
            val card = tertiary as ZooCard
            val onOpen = primary as Function1<*, *>
            // secondary may be null; a null onTrade removes the trade button even for cards that
            // are neither the user's own nor in the user's zoo.
            val onTrade = secondary as Function0<Unit>?
            val columnPolicy = e0.w_2.a(Arrangement.Top, centerHorizontally, composer, 48)
            val node = composer as z0.o
            val columnKey = node.P
            val columnLocals = node.n()
            val columnMaterialized = l1.a_2.c(composer, cardModifier)
            val constructor = k2.i_2.b
            node.b0()
            if (node.O) {
                node.m(constructor)
            } else {
                node.k0()
            }
            val setMeasurePolicy = k2.i_2.e
            z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
            val setLocals = k2.i_2.d
            z0.d_2.Y(composer, columnLocals, setLocals)
            val setKeyHash = k2.i_2.f
            if (node.O || node.N() != columnKey) {
                w5.c_2.j(columnKey, node, columnKey, setKeyHash)
            }
            val setModifier = k2.i_2.c
            z0.d_2.Y(composer, columnMaterialized, setModifier)

            val avatar = card.subject.avatar
            val name = card.subject.name
            val avatarSize = 56f
            // Ring color: own card first, then cards in the user's zoo
            val ring: Color? =
                if (card.mine) {
                    // A card with both mine and owned_by_me true gets the vip ring because mine is
                    // tested first; a card with neither flag gets null, meaning no ring color is
                    // passed to Widgets.Avatar.
                    AppColors.vip
                } else if (card.owned_by_me) {
                    AppColors.highlight
                } else {
                    null
                }
            node.X(1026796973)
            // A new CardAction(16, onOpen, card) is built only when node.g reports a change for
            // onOpen or card, or when N() returns Composer.Empty; otherwise the object N()
            // returned is used. Kotlin's or on Booleans does not short-circuit, so node.g runs for
            // both inputs on every pass.
            val changed = node.g(onOpen) or node.g(card)
            var remembered = node.N()
            if (changed || remembered === Composer.Empty) {
                remembered = CardAction(16, onOpen, card)
                node.h0(remembered)
            }
            // The stored object is cast to Function0, so CardAction must be callable with no
            // arguments for this line to succeed.
            val openCard = remembered as Function0<Unit>
            node.q(false)
            // Only the avatar receives openCard; the name, caption and value texts drawn below get
            // no handler in this method.
            Widgets.Avatar(avatar, name, avatarSize, ring, androidx.compose.foundation.a_2.f(modifierCompanion, false, null, openCard, 7), null, composer, 384,
                    32)
            val gap = 6f
            e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, gap))
            val cardName = card.subject.name
            val typography: ProvidableCompositionLocal<*> = g6_2.a
            e6_2.b(cardName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, (node.l(typography) as Typography).titleSmall,
                    composer, 0, 3120, 55294)
            val owner: ZooUser? = card.owner
            // A null owner shows "no owner yet"; otherwise the owner's name follows "owned by ",
            // so an owner named "Rex" shows "owned by Rex".
            val ownerText: String = owner?.let { ("owned by " + it.name) } ?: "no owner yet"
            val captionStyle = (node.l(typography) as Typography).labelSmall
            val muted = AppColors.textMuted
            e6_2.b(ownerText, null, muted, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, captionStyle, composer, 384, 3120,
                    55290)

            // Value row
            val valueRowModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, gap, 0.0f, 0.0f, 13)
            val centerVertically = Alignment.CenterVertically
            val valueRowPolicy = e0.z0_2.a(Arrangement.Start, centerVertically, composer, 48)
            val valueRowKey = node.P
            val valueRowLocals = node.n()
            val valueRowMaterialized = l1.a_2.c(composer, valueRowModifier)
            node.b0()
            if (node.O) {
                node.m(constructor)
            } else {
                node.k0()
            }
            z0.d_2.Y(composer, valueRowPolicy, setMeasurePolicy)
            z0.d_2.Y(composer, valueRowLocals, setLocals)
            if (node.O || node.N() != valueRowKey) {
                w5.c_2.j(valueRowKey, node, valueRowKey, setKeyHash)
            }
            z0.d_2.Y(composer, valueRowMaterialized, setModifier)
            // The icon key "qp" is a literal, so every zoo card shows its value beside the same
            // currency icon whatever the card holds.
            Widgets.CurrencyIcon("qp", padding, composer, 54)
            e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 4f))
            // card.value goes through Widgets.formatAmount, but the trade count below is
            // concatenated as is, so 1200 trades shows as "1200 trades".
            e6_2.b(Widgets.formatAmount(card.value), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (node.l(typography) as Typography).titleMedium, composer, 0, 0, 65534)
            node.q(true)

            e6_2.b(("" + card.trades + " trades"), null, muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, (node.l(typography) as Typography).labelSmall, composer, 384, 0, 65530)
            // The trade button needs all three conditions: a non-null onTrade, owned_by_me false
            // and mine false. A stranger's card with onTrade set shows the button; the same card
            // with onTrade null falls to the else branch and, being neither owned nor mine, draws
            // no pill.
            if (onTrade != null && !card.owned_by_me && !card.mine) {
                node.X(1026822053)
                val buttonModifier = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.f(modifierCompanion,
                        1.0f), 0.0f, gap, 0.0f, 0.0f, 13), 32f)
                val buttonColors = v0.u_2.a(AppColors.primary, 0L, 0L, 0L, composer, 14)
                val noPadding = 0f
                // onTrade goes straight to z1_2.b without a remembered wrapper, unlike the
                // avatar's CardAction; the label is CardContent(card, 6) wrapped by h1.b_2.c.
                z1_2.b(onTrade, buttonModifier, false, null, buttonColors, null, null, PaddingValues(Dp(noPadding), Dp(noPadding), Dp(noPadding), Dp(noPadding)),
                        h1.b_2.c(367633873, CardContent(card, 6), composer), composer, 817889328, 364)
                node.q(false)
            } else {
                // Here owned_by_me is tested before mine, so a card marked both shows "In your
                // zoo", while the ring color above gives the same card AppColors.vip because that
                // test checks mine first.
                if (card.owned_by_me) {
                    node.X(1026830974)
                    val chipBackground = AppColors.chipBackground
                    val chipText = AppColors.onHighlight
                    val chipModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, gap, 0.0f, 0.0f, 13)
                    Widgets.Pill("In your zoo", chipBackground, chipText, chipModifier, composer, 3510, 0)
                } else if (!card.mine) {
                    // Reached only by a card that is neither owned nor mine while onTrade is null;
                    // nothing is drawn, but X still gets its own key, so each of the three paths
                    // calls X once before the shared q(false).
                    node.X(1767176116)
                } else {
                    node.X(1026834123)
                    val chipBackground = s1.x_2.c(0.25f, AppColors.vip)
                    val chipText = AppColors.onHighlight
                    val chipModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, gap, 0.0f, 0.0f, 13)
                    Widgets.Pill("Your card", chipBackground, chipText, chipModifier, composer, 3510, 0)
                }
                node.q(false)
            }
            // Matches the card column opened at the top; the value row was already matched right
            // after the formatted amount, so the trade count and pill are siblings of that row.
            node.q(true)
        }
        return Unit
    }

    /**
     * Index 9 body: a column with primary as a label, a Widgets.TextInput bound to the
     * MutableState in tertiary, and, when secondary is a non-null String, that string as an error
     * line in AppColors.danger. The shown text is the String returned by n.i_2.g for that state,
     * and edits go to a StateSetter built around the same state.
     */
    private fun usernameField(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
            (composer as z0.o).R()
        } else {
            val label = primary as String
            val error = secondary as String?
            val input = tertiary as MutableState<*>
            val columnPolicy = e0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val node = composer as z0.o
            val columnKey = node.P
            val columnLocals = node.n()
            val modifierCompanion = Modifier
            val columnMaterialized = l1.a_2.c(composer, modifierCompanion)
            val constructor = k2.i_2.b
            node.b0()
            if (node.O) {
                node.m(constructor)
            } else {
                node.k0()
            }
            z0.d_2.Y(composer, columnPolicy, k2.i_2.e)
            z0.d_2.Y(composer, columnLocals, k2.i_2.d)
            val setKeyHash = k2.i_2.f
            if (node.O || node.N() != columnKey) {
                w5.c_2.j(columnKey, node, columnKey, setKeyHash)
            }
            z0.d_2.Y(composer, columnMaterialized, k2.i_2.c)
            val typography: ProvidableCompositionLocal<*> = g6_2.a
            val labelStyle = (node.l(typography) as Typography).bodySmall
            e6_2.b(label, null, AppColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer, 384, 0, 65530)
            val value = n.i_2.g(modifierCompanion, 14f, composer, input) as String
            node.X(-1223109080)
            var remembered = node.N()
            // Only Composer.Empty leads to a new StateSetter(29, input); input is not checked for
            // changes, so once one is stored it keeps the state object it was built with even if a
            // later call passes a different MutableState.
            if (remembered === Composer.Empty) {
                remembered = StateSetter(29, input)
                node.h0(remembered)
            }
            val onValueChange = remembered as Function1<*, *>
            node.q(false)
            Widgets.TextInput(value, onValueChange, composer, 48)
            node.X(-1223107814)
            // Any non-null error is drawn, an empty string included; only null leaves the error
            // line out.
            if (error != null) {
                val danger = AppColors.danger
                val errorStyle = (node.l(typography) as Typography).bodySmall
                e6_2.b(error, androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, 10f, 0.0f, 0.0f, 13), danger, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, errorStyle, composer, 432, 0, 65528)
            }
            node.q(false)
            node.q(true)
        }
        return Unit
    }

    /**
     * Index 10 body: one text whose wording depends on the step held in tertiary. Step 1 warns
     * that the current username from primary can be taken by someone else after 30 days and cannot
     * be changed again for 90 days; any other step reads the new name from the MutableState in
     * secondary and asks for confirmation.
     */
    private fun usernameConfirmText(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
            (composer as z0.o).R()
        } else {
            val username: String?
            val prefix: String
            val suffix: String
            // Step 1 warns about the old name, later steps confirm the new one
            if (((tertiary as MutableState<*>).value as Number).toInt() == 1) {
                val me = primary as Me?
                username = me?.username
                prefix = "STRICT: you will NOT be able to change it again for 90 days. Your profile link and mentions change, and @"
                suffix = " can be taken by someone else after 30 days."
            } else {
                username = (secondary as MutableState<*>).value as String?
                prefix = "@"
                suffix = " for the next 90 days. Are you sure?"
            }
            // Prefix, name and suffix are joined with no separators, so the suffixes carry their
            // own leading space; the name "newname" on step 2 gives "@newname for the next 90
            // days. Are you sure?".
            e6_2.b(("" + prefix + username + suffix), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
        }
        return Unit
    }

    /**
     * Draws the body selected by [index]; [p1] is the composer and [p2] the changed flags.
     */
    public override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        // These locals are evaluated once per call before the branch is chosen: rectangleShape is
        // shared by branches 1 and 2, and the remember checks in branches 0, 1, 4, 5, 8 and the
        // fallback all compare against the same empty value.
        val rectangleShape = s1.p0_2.a_3
        val modifierCompanion = Modifier
        val empty = Composer.Empty
        val unit = Unit
        // Branches 6, 7, 9 and 10 pass p1 and p2 unchanged to private helpers, which run the same
        // skip test; the others draw inline. Every branch returns by itself, and every path that
        // completes returns Unit.
        when (this.index) {
            0 -> {
                val composer = p1 as Composer
                // Unlike most branches, the casts of all three fields run before the skip check,
                // so mistyped inputs throw even on a pass that would otherwise be skipped.
                val dirty = (p2 as Number).toInt()
                val items = secondary as List<*>
                val navController = primary as NavHostController
                val state = tertiary as MutableState<*>
                // Nothing changed and the composer can skip this group
                if ((dirty and 3) == 2 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                    return unit
                }
                val node = composer as z0.o
                node.X(804126449)
                // A change in state (checked with g) or in navController or items (checked with i)
                // builds ActionLambda(navController, items, state, 3); with no change and a stored
                // value, the stored handler is used again.
                val changed = node.g(state) or node.i(navController) or node.i(items)
                var remembered = node.N()
                if (changed || remembered === empty) {
                    remembered = ActionLambda(navController, items, state, 3)
                    node.h0(remembered)
                }
                val onClick = remembered as Function0<Unit>
                node.q(false)
                // The button takes its label from ScreenLambdas.primaryButtonLabel and its colors
                // from v0.u_2.a with AppColors.primary; the items list and the state reach it only
                // through the ActionLambda built above.
                z1_2.b(onClick, null, false, null, v0.u_2.a(AppColors.primary, 0L, 0L, 0L, node, 14), null, null, null, ScreenLambdas.primaryButtonLabel, node,
                        805306368, 494)
                return unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                    return unit
                }
                // Index 1 body: a card for one ServedAd from tertiary with a header row of icon
                // box, title and label, an optional image, the body text and a call to action.
                // primary must be a Context and secondary a CoroutineScope; both are used only
                // inside the two ContextAction handlers.
                val ad = tertiary as ServedAd
                val context = primary as Context
                val scope = secondary as CoroutineScope
                val top = Arrangement.Top
                val start = Alignment.Start

                // Card column
                val columnPolicy = e0.w_2.a(top, start, composer, 0)
                val node = composer as z0.o
                val columnKey = node.P
                val columnLocals = node.n()
                val columnMaterialized = l1.a_2.c(composer, modifierCompanion)
                val constructor = k2.i_2.b
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                val setMeasurePolicy = k2.i_2.e
                z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
                val setLocals = k2.i_2.d
                z0.d_2.Y(composer, columnLocals, setLocals)
                val setKeyHash = k2.i_2.f
                if (node.O || node.N() != columnKey) {
                    w5.c_2.j(columnKey, node, columnKey, setKeyHash)
                }
                val setModifier = k2.i_2.c
                z0.d_2.Y(composer, columnMaterialized, setModifier)

                // Header row
                val horizontalPadding = 16f
                val smallGap = 10f
                val headerModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, horizontalPadding, smallGap)
                val centerVertically = Alignment.CenterVertically
                val headerPolicy = e0.z0_2.a(Arrangement.Start, centerVertically, composer, 48)
                val headerKey = node.P
                val headerLocals = node.n()
                val headerMaterialized = l1.a_2.c(composer, headerModifier)
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, headerPolicy, setMeasurePolicy)
                z0.d_2.Y(composer, headerLocals, setLocals)
                if (node.O || node.N() != headerKey) {
                    w5.c_2.j(headerKey, node, headerKey, setKeyHash)
                }
                z0.d_2.Y(composer, headerMaterialized, setModifier)

                val iconBoxModifier = androidx.compose.foundation.a_2.b(pb.a_2.m(androidx.compose.foundation.layout.d_2.m(modifierCompanion,
                        32f), l0.e_2.a), AppColors.iconBackground, rectangleShape)
                val center = Alignment.Center
                val iconBoxPolicy = e0.q_2.e(center, false)
                val iconBoxKey = node.P
                val iconBoxLocals = node.n()
                val iconBoxMaterialized = l1.a_2.c(composer, iconBoxModifier)
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, iconBoxPolicy, setMeasurePolicy)
                z0.d_2.Y(composer, iconBoxLocals, setLocals)
                if (node.O || node.N() != iconBoxKey) {
                    w5.c_2.j(iconBoxKey, node, iconBoxKey, setKeyHash)
                }
                z0.d_2.Y(composer, iconBoxMaterialized, setModifier)
                v0.q1_2.b(s0.d_2.h(), null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, 18f), AppColors.primary, composer, 3504,
                        0)
                node.q(true)

                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, smallGap))
                // The nested column stacks the title above the label next to the icon box; the two
                // q(true) calls after the label match this column first and the header row second.
                val titlePolicy = e0.w_2.a(top, start, composer, 0)
                val titleKey = node.P
                val titleLocals = node.n()
                val titleMaterialized = l1.a_2.c(composer, modifierCompanion)
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, titlePolicy, setMeasurePolicy)
                z0.d_2.Y(composer, titleLocals, setLocals)
                if (node.O || node.N() != titleKey) {
                    w5.c_2.j(titleKey, node, titleKey, setKeyHash)
                }
                z0.d_2.Y(composer, titleMaterialized, setModifier)
                val title = ad.title
                val semiBold = FontWeight.SemiBold
                e6_2.b(title, null, 0L, pb.a_2.N(13), null, semiBold, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        composer, 199680, 3072, 122838)
                val label = ad.label
                val labelSize = pb.a_2.N(10)
                e6_2.b(label, null, AppColors.textSecondary, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        3456, 0, 131058)
                node.q(true)
                node.q(true)

                // Optional ad image
                node.X(894464832)
                // The image is drawn only when ad.image is non-null, and X(894464832) with the
                // q(false) after the block runs in both cases, so an ad without an image still
                // makes that pair of calls.
                if (ad.image != null) {
                    val image = ad.image
                    val imageModifier = androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.d_2.f(modifierCompanion,
                            1.0f), 1.6f)
                    node.X(894467928)
                    // The image handler is ContextAction(context, ad, scope, 2) and the call to
                    // action builds ContextAction(context, ad, scope, 3) from the same inputs;
                    // each is rebuilt when context or scope reports a change through i, ad through
                    // g, or when N() returns Composer.Empty.
                    val changed = node.i(context) or node.g(ad) or node.i(scope)
                    var remembered = node.N()
                    if (changed || remembered === empty) {
                        remembered = ContextAction(context, ad, scope, 2)
                        node.h0(remembered)
                    }
                    val onImageClick = remembered as Function0<Unit>
                    node.q(false)
                    w5.n_2.b(image, null, androidx.compose.foundation.a_2.f(imageModifier, false, null, onImageClick, 7),
                            i2.i_2.a, 0.0f, composer, 1572912, 4024)
                }
                node.q(false)

                val body = ad.body
                val bodySize = pb.a_2.N(13)
                val bottomGap = 4f
                // bottomGap (4) is the last inset passed here and also the second inset in the
                // call to action's a_2.p, so changing it changes both elements.
                e6_2.b(body, androidx.compose.foundation.layout.a_2.p(modifierCompanion, horizontalPadding, 8f, horizontalPadding, bottomGap), 0L, bodySize, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131060)

                // Call to action button
                val ctaBackground = androidx.compose.foundation.a_2.b(pb.a_2.m(androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.a_2.p(modifierCompanion,
                        horizontalPadding, bottomGap, horizontalPadding, 12f), 1.0f), 40f), l0.e_2.a(smallGap)), AppColors.highlight, rectangleShape)
                node.X(894477816)
                val changed = node.i(context) or node.g(ad) or node.i(scope)
                var remembered = node.N()
                if (changed || remembered === empty) {
                    remembered = ContextAction(context, ad, scope, 3)
                    node.h0(remembered)
                }
                val onCtaClick = remembered as Function0<Unit>
                node.q(false)
                val ctaModifier = androidx.compose.foundation.a_2.f(ctaBackground, false, null, onCtaClick, 7)
                val ctaPolicy = e0.q_2.e(center, false)
                val ctaKey = node.P
                val ctaLocals = node.n()
                val ctaMaterialized = l1.a_2.c(composer, ctaModifier)
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, ctaPolicy, setMeasurePolicy)
                z0.d_2.Y(composer, ctaLocals, setLocals)
                if (node.O || node.N() != ctaKey) {
                    w5.c_2.j(ctaKey, node, ctaKey, setKeyHash)
                }
                z0.d_2.Y(composer, ctaMaterialized, setModifier)
                val ctaText = ad.cta_text
                // isBlank treats empty and whitespace-only text alike, so "" and "   " both show
                // "Learn more", while a cta_text of "Buy" is shown unchanged.
                val ctaLabel = if (ctaText.isBlank()) "Learn more" else ctaText
                val bold = FontWeight.Bold
                e6_2.b(ctaLabel, null, AppColors.onHighlight, pb.a_2.N(13), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 200064, 0, 131026)
                node.q(true)
                // The first q(true) matches the call to action box and the second the card column
                // opened at the top of this branch.
                node.q(true)
                return unit
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                    return unit
                }
                val colorList = listOf(AppColors.gradientStart, AppColors.primary)
                val gradient = Brush.linearGradient(colorList)
                val cardModifier: Modifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.a(modifierCompanion,
                        gradient), 20f)
                // Index 2 body: a gradient card for one HostMonth from tertiary with the month's
                // citrine total, an optional percentage change from secondary, an optional agency
                // bonus line, a bar chart of primary's series and a row of five stat cells.
                // primary must be a HostResponse whose series entries are Numbers, and secondary a
                // nullable Long.
                val month = tertiary as HostMonth
                val response = primary as HostResponse
                val change = secondary as Long?

                // Card column
                val columnPolicy = e0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val node = composer as z0.o
                val columnKey = node.P
                val columnLocals = node.n()
                val columnMaterialized = l1.a_2.c(composer, cardModifier)
                val constructor = k2.i_2.b
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                val setMeasurePolicy = k2.i_2.e
                z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
                val setLocals = k2.i_2.d
                z0.d_2.Y(composer, columnLocals, setLocals)
                val setKeyHash = k2.i_2.f
                if (node.O || node.N() != columnKey) {
                    w5.c_2.j(columnKey, node, columnKey, setKeyHash)
                }
                val setModifier = k2.i_2.c
                z0.d_2.Y(composer, columnMaterialized, setModifier)
                val white = s1.x_2.d
                val headerColor = s1.x_2.c(0.7f, white)
                val typography: ProvidableCompositionLocal<*> = g6_2.a
                e6_2.b("THIS MONTH", null, headerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (node.l(typography) as Typography).labelMedium, composer, 390, 0, 65530)

                // Amount row
                val bottom = Alignment.Bottom
                val amountPolicy = e0.z0_2.a(Arrangement.Start, bottom, composer, 48)
                val amountKey = node.P
                val amountLocals = node.n()
                val amountMaterialized = l1.a_2.c(composer, modifierCompanion)
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, amountPolicy, setMeasurePolicy)
                z0.d_2.Y(composer, amountLocals, setLocals)
                if (node.O || node.N() != amountKey) {
                    w5.c_2.j(amountKey, node, amountKey, setKeyHash)
                }
                z0.d_2.Y(composer, amountMaterialized, setModifier)
                // month.citrine goes through Widgets.formatAmount, the same formatter used for
                // agency_bonus below, while the stat cells use formatCount or toString.
                e6_2.b(Widgets.formatAmount(month.citrine), null, AppColors.citrine, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, (node.l(typography) as Typography).displaySmall, composer, 384, 0, 65530)
                val spacing = 8f
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, spacing))
                val unitColor = s1.x_2.c(0.8f, white)
                e6_2.b("Citrine", androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, 0.0f, 0.0f, spacing, 7), unitColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 438, 0, 131064)
                e0.c_2.b(composer, e0.c1_2.a(1.0f))
                node.X(1647454979)
                if (change != null) {
                    val changeValue = change.toLong()
                    // Non-negative changes get a leading plus: 12 gives "+12% vs last month", 0
                    // gives "+0% vs last month", and -5 gives "-5% vs last month", with the minus
                    // taken from the number. The same test passes 0.25 with highlight or 0.35 with
                    // danger to s1.x_2.c for the pill.
                    val changeText = (if (changeValue >= 0L) "+" else "") + changeValue + "% vs last month"
                    val pillColor = if (changeValue >= 0L) AppColors.highlight else AppColors.danger
                    val pillAlpha = if (changeValue >= 0L) 0.25f else 0.35f
                    Widgets.Pill(changeText, s1.x_2.c(pillAlpha, pillColor), white, null, composer, 384, 8)
                }
                node.q(false)
                node.q(true)

                node.X(893311876)
                // The bonus line appears only for a positive agency_bonus; zero or a negative
                // value hides it. A bonus of 1500 reads "incl. +", then formatAmount(1500), then "
                // agency bonus".
                if (month.agency_bonus > 0L) {
                    e6_2.b(("incl. +" + Widgets.formatAmount(month.agency_bonus) + " agency bonus"), null,
                            s1.x_2.c(0.8f, white), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (node.l(typography) as Typography).labelSmall, composer, 384, 0, 65530)
                }
                node.q(false)
                val sectionGap = 12f
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, sectionGap))

                // Bar chart, scaled to the largest value (at least 1)
                val maxSeries = response.series.maxOrNull() as Long?
                var scale = maxSeries ?: 0L
                // An empty series makes maxOrNull return null, which becomes 0 and then 1; a
                // largest value of 0 or below is also raised to 1, so the division in the loop
                // never has a zero divisor.
                if (scale < 1L) {
                    scale = 1L
                }
                val barsModifier = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.f(modifierCompanion,
                        1.0f), 44f)
                val barsPolicy = e0.z0_2.a(e0.j.i(3f), bottom, composer, 54)
                val barsKey = node.P
                val barsLocals = node.n()
                val barsMaterialized = l1.a_2.c(composer, barsModifier)
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, barsPolicy, setMeasurePolicy)
                z0.d_2.Y(composer, barsLocals, setLocals)
                if (node.O || node.N() != barsKey) {
                    w5.c_2.j(barsKey, node, barsKey, setKeyHash)
                }
                z0.d_2.Y(composer, barsMaterialized, setModifier)
                node.X(1647475250)
                // Each point adds one e0.q_2.a element whose d_2.c fraction is value / scale
                // clamped to 0.06..1.0. For series [0, 5, 20] the scale is 20 and the fractions
                // are 0.06 (0 is raised to the floor), 0.25 and 1.0; positive points use
                // AppColors.highlight and others s1.x_2.d passed with 0.2 to s1.x_2.c.
                for (point in response.series) {
                    // Every entry is cast to Number, so one non-numeric entry throws. The chart
                    // has as many elements as the series has entries, while the "Last 14 days"
                    // caption below is fixed text and does not follow that count.
                    val pointValue = (point as Number).toLong()
                    e0.q_2.a(androidx.compose.foundation.a_2.b(pb.a_2.m(androidx.compose.foundation.layout.d_2.c(e0.c1_2.a(1.0f),
                            (pointValue.toFloat() / scale).coerceIn(0.06f, 1.0f)), l0.e_2.a(2f)),
                            if (pointValue > 0L) AppColors.highlight else s1.x_2.c(0.2f, s1.x_2.d), rectangleShape), composer, 0)
                }
                node.q(false)
                node.q(true)
                e6_2.b("Last 14 days", null, s1.x_2.c(0.6f, s1.x_2.d), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (node.l(g6_2.a) as Typography).labelSmall, composer, 390, 0, 65530)
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, sectionGap))

                // Stats row
                val statsPolicy = e0.z0_2.a(e0.j.i(spacing), Alignment.Top, composer, 6)
                val statsKey = node.P
                val statsLocals = node.n()
                val statsMaterialized = l1.a_2.c(composer, modifierCompanion)
                val statsConstructor = k2.i_2.b
                node.b0()
                if (node.O) {
                    node.m(statsConstructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, statsPolicy, k2.i_2.e)
                z0.d_2.Y(composer, statsLocals, k2.i_2.d)
                val statsKeyHash = k2.i_2.f
                if (node.O || node.N() != statsKey) {
                    w5.c_2.j(statsKey, node, statsKey, statsKeyHash)
                }
                z0.d_2.Y(composer, statsMaterialized, k2.i_2.c)
                Widgets.StatCell("Gifts", Widgets.formatCount(month.gifts), e0.c1_2.a(1.0f), composer, 6)
                Widgets.StatCell("Gifters", Widgets.formatCount(month.givers), e0.c1_2.a(1.0f), composer, 6)
                Widgets.StatCell("Lives", month.lives.toString(), e0.c1_2.a(1.0f), composer, 6)
                Widgets.StatCell("Hours", month.hours.toString(), e0.c1_2.a(1.0f), composer, 6)
                Widgets.StatCell("Rank", ("#" + month.rank), e0.c1_2.a(1.0f), composer, 6)
                node.q(true)
                node.q(true)
                return unit
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                    return unit
                }
                val rowModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 16f, 10f)
                val centerVertically = Alignment.CenterVertically
                val caption = tertiary as String
                val title = primary as String
                val subtitle = secondary as String

                // Row with the texts and a trailing chevron
                val rowPolicy = e0.z0_2.a(Arrangement.Start, centerVertically, composer, 48)
                val node = composer as z0.o
                val rowKey = node.P
                val rowLocals = node.n()
                val rowMaterialized = l1.a_2.c(composer, rowModifier)
                val constructor = k2.i_2.b
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                val setMeasurePolicy = k2.i_2.e
                z0.d_2.Y(composer, rowPolicy, setMeasurePolicy)
                val setLocals = k2.i_2.d
                z0.d_2.Y(composer, rowLocals, setLocals)
                val setKeyHash = k2.i_2.f
                if (node.O || node.N() != rowKey) {
                    w5.c_2.j(rowKey, node, rowKey, setKeyHash)
                }
                val setModifier = k2.i_2.c
                z0.d_2.Y(composer, rowMaterialized, setModifier)

                val textColumnModifier = e0.c1_2.a(1.0f)
                val columnPolicy = e0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKey = node.P
                val columnLocals = node.n()
                val columnMaterialized = l1.a_2.c(composer, textColumnModifier)
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
                z0.d_2.Y(composer, columnLocals, setLocals)
                if (node.O || node.N() != columnKey) {
                    w5.c_2.j(columnKey, node, columnKey, setKeyHash)
                }
                z0.d_2.Y(composer, columnMaterialized, setModifier)
                val secondaryColor = AppColors.textSecondary
                val captionSize = pb.a_2.N(10)
                val bold = FontWeight.Bold
                // Only the caption passes pb.a_2.M(1.5) in the slot the title and subtitle leave
                // at 0L, and only the caption uses the size pb.a_2.N(10).
                e6_2.b(caption, null, secondaryColor, captionSize, null, bold, null, pb.a_2.M(1.5), null, null, 0L, 0, false, 0, 0, null, composer,
                        12782976, 0, 130898)
                val primaryColor = AppColors.primary
                val typography: ProvidableCompositionLocal<*> = g6_2.a
                val titleStyle = (node.l(typography) as Typography).titleLarge
                // The title alone combines FontWeight.ExtraBold, AppFonts.display and titleLarge
                // in AppColors.primary, while the subtitle shares AppColors.textSecondary with the
                // caption.
                e6_2.b(title, null, primaryColor, 0L, null, FontWeight.ExtraBold, AppFonts.display, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer,
                        1769856, 0, 65434)
                e6_2.b(subtitle, null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (node.l(typography) as Typography).bodySmall,
                        composer, 384, 0, 65530)
                // Matches the text column, so the glyph drawn next is a sibling of that column in
                // the row, and the final q(true) of this branch matches the row.
                node.q(true)
                e6_2.b("\u203a", null, primaryColor, pb.a_2.N(20), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 200070, 0, 131026)
                node.q(true)
                return unit
            }

            4 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                // Index 4 body: a button colored with AppColors.danger and labelled by
                // DialogLambdas.dangerButtonLabel. primary is onDismiss and secondary onConfirm,
                // both cast before the skip check, while tertiary is cast only on a drawing pass.
                val onConfirm = secondary as Function0<Unit>
                val onDismiss = primary as Function0<Unit>
                if ((dirty and 3) == 2 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                    return unit
                }
                val node = composer as z0.o
                node.X(252700756)
                // Only onDismiss and onConfirm are checked for changes; a different MutableState
                // in tertiary does not by itself lead to a new ActionLambda(onDismiss, onConfirm,
                // state, 14).
                val changed = node.g(onDismiss) or node.g(onConfirm)
                val state = tertiary as MutableState<*>
                var remembered = node.N()
                if (changed || remembered === empty) {
                    remembered = ActionLambda(onDismiss, onConfirm, state, 14)
                    node.h0(remembered)
                }
                val onClick = remembered as Function0<Unit>
                node.q(false)
                z1_2.b(onClick, null, false, null, v0.u_2.a(AppColors.danger, 0L, 0L, 0L, node, 14), null, null, null, DialogLambdas.dangerButtonLabel, node,
                        805306368, 494)
                return unit
            }

            5 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                // Index 5 body: the same danger-colored button as index 4, labelled by
                // DialogLambdas.removeButtonLabel, with a Function1 onRemove in primary and a
                // Function0 onDone in secondary combined into ActionLambda with code 17.
                val onDone = secondary as Function0<Unit>
                val onRemove = primary as Function1<*, *>
                if ((dirty and 3) == 2 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                    return unit
                }
                val node = composer as z0.o
                node.X(1627952618)
                // As in index 4, only the two callbacks are checked with g; the state from
                // tertiary is used only when a new ActionLambda is built.
                val changed = node.g(onRemove) or node.g(onDone)
                val state = tertiary as MutableState<*>
                var remembered = node.N()
                if (changed || remembered === empty) {
                    remembered = ActionLambda(onRemove, onDone, state, 17)
                    node.h0(remembered)
                }
                val onClick = remembered as Function0<Unit>
                node.q(false)
                z1_2.b(onClick, null, false, null, v0.u_2.a(AppColors.danger, 0L, 0L, 0L, node, 14), null, null, null, DialogLambdas.removeButtonLabel, node,
                        805306368, 494)
                return unit
            }

            // The helpers receive the same composer and flags, so their skip test behaves exactly
            // like the inline branches.
            6 -> return balanceHeader(p1, p2)
            7 -> return zooCardContent(p1, p2)
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                    return unit
                }
                val columnModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 6f, 1)
                // Index 8 body: a column with insets from a_2.o that lists the items held in
                // tertiary's MutableState; primary is the Function1 passed to Widgets.ItemList and
                // secondary the scope captured by ScopedCallback.
                val onSelect = primary as Function1<*, *>
                val scope = secondary as CoroutineScope
                val state = tertiary as MutableState<*>
                val columnPolicy = e0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val node = composer as z0.o
                val columnKey = node.P
                val columnLocals = node.n()
                val columnMaterialized = l1.a_2.c(composer, columnModifier)
                val constructor = k2.i_2.b
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, columnPolicy, k2.i_2.e)
                z0.d_2.Y(composer, columnLocals, k2.i_2.d)
                val setKeyHash = k2.i_2.f
                if (node.O || node.N() != columnKey) {
                    w5.c_2.j(columnKey, node, columnKey, setKeyHash)
                }
                z0.d_2.Y(composer, columnMaterialized, k2.i_2.c)
                // The list is read from state.value while drawing, so the column shows whatever
                // list the state holds on this pass; a value that is not a List throws
                // ClassCastException.
                val items = state.value as List<*>
                node.X(413660256)
                // Only scope is checked; ScopedCallback(0, scope, state) keeps the state object it
                // was built with until scope changes or N() returns Composer.Empty, and it must be
                // a Function2 to pass the cast below.
                val changed = node.i(scope)
                var remembered = node.N()
                if (changed || remembered === empty) {
                    remembered = ScopedCallback(0, scope, state)
                    node.h0(remembered)
                }
                val onChange = remembered as Function2<*, *, *>
                node.q(false)
                Widgets.ItemList(items, onSelect, onChange, composer, 0)
                node.q(true)
                return unit
            }

            9 -> return usernameField(p1, p2)
            10 -> return usernameConfirmText(p1, p2)
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                    return unit
                }
                val cardModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, 12f)
                val centerHorizontally = Alignment.CenterHorizontally
                // Fallback body for any index not matched above: a centered card for one
                // SearchUser from primary with avatar, name, live or follower status, and a button
                // whose colors depend on the Boolean held in tertiary. secondary is the scope
                // given to ScopedAction.
                val user = primary as SearchUser
                val scope = secondary as CoroutineScope
                val following = tertiary as MutableState<*>
                val columnPolicy = e0.w_2.a(Arrangement.Top, centerHorizontally, composer, 48)
                val node = composer as z0.o
                val columnKey = node.P
                val columnLocals = node.n()
                val columnMaterialized = l1.a_2.c(composer, cardModifier)
                val constructor = k2.i_2.b
                node.b0()
                if (node.O) {
                    node.m(constructor)
                } else {
                    node.k0()
                }
                z0.d_2.Y(composer, columnPolicy, k2.i_2.e)
                z0.d_2.Y(composer, columnLocals, k2.i_2.d)
                val setKeyHash = k2.i_2.f
                if (node.O || node.N() != columnKey) {
                    w5.c_2.j(columnKey, node, columnKey, setKeyHash)
                }
                z0.d_2.Y(composer, columnMaterialized, k2.i_2.c)
                val avatar = user.avatar
                val name = user.name
                val avatarSize = 56f
                // Ring color: live users first, then VIPs
                val ring: Color? =
                    if (user.live) {
                        AppColors.danger
                    } else if (user.vip > 0) {
                        // vip must be strictly positive: a live user with vip 2 gets the danger
                        // ring because live is tested first, and a user with live false and vip 0
                        // gets no ring.
                        AppColors.vip
                    } else {
                        null
                    }
                // null goes in the slot where zooCardContent passes its a_2.f modifier with
                // openCard, so no handler reaches Widgets.Avatar from this branch.
                Widgets.Avatar(avatar, name, avatarSize, ring, null, null, composer, 384, 48)
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 6f))
                val userName = user.name
                val typography: ProvidableCompositionLocal<*> = g6_2.a
                e6_2.b(userName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        (node.l(typography) as Typography).titleSmall, composer, 0, 3120, 55294)
                // A live user shows "Live now" in AppColors.danger; otherwise the follower count
                // goes through Widgets.formatCount and is followed by " followers" in
                // AppColors.textMuted. live is read for the ring, the text and its color, so all
                // three switch together.
                val status = if (user.live) "Live now" else ("" + Widgets.formatCount(user.followers) + " followers")
                val statusStyle = (node.l(typography) as Typography).labelSmall
                e6_2.b(status, null, if (user.live) AppColors.danger else AppColors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, statusStyle, composer, 0, 0, 65530)
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 8f))
                // following.value is cast to Boolean twice, once for each color argument: true
                // picks followedBackground with onHighlight, false picks primary with s1.x_2.d. A
                // null or non-Boolean value throws at these casts.
                val buttonColors = v0.u_2.a(if (following.value as Boolean) AppColors.followedBackground else AppColors.primary,
                        if (following.value as Boolean) AppColors.onHighlight else s1.x_2.d, 0L, 0L, composer, 12)
                val noPadding = 0f
                val buttonPadding = PaddingValues(Dp(noPadding), Dp(noPadding), Dp(noPadding), Dp(noPadding))
                val buttonModifier = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.f(modifierCompanion,
                        1.0f), 30f)
                node.X(1852479438)
                // The handler is rebuilt when scope (checked with i), user or following (checked
                // with g) reports a change, or when N() returns Composer.Empty; the button's label
                // is UserContent(user, following, 0) wrapped through h1.b_2.c.
                val changed = node.i(scope) or node.g(user) or node.g(following)
                var remembered = node.N()
                if (changed || remembered === empty) {
                    remembered = ScopedAction(scope, user, following, 2)
                    node.h0(remembered)
                }
                val onFollowClick = remembered as Function0<Unit>
                node.q(false)
                z1_2.b(onFollowClick, buttonModifier, false, null, buttonColors, null, null, buttonPadding,
                        h1.b_2.c(-1640512223, UserContent(user, following, 0), composer), composer, 817889328, 364)
                node.q(true)
                return unit
            }
        }
    }

    /**
     * Builds the index 10 body directly: me fills primary, the step state fills tertiary and the
     * new username state fills secondary, matching the reads in usernameConfirmText. Swapping the
     * two MutableState arguments mixes up step and name, and the step's cast to Number would then
     * fail unless the name state held a number.
     */
    public constructor(me: Me?, tertiary: MutableState<*>, secondary: MutableState<*>) {
        index = 10
        primary = me
        this.tertiary = tertiary
        this.secondary = secondary
    }

    /**
     * General form with tertiary first and index last, unlike the first constructor's index,
     * primary, secondary, tertiary order. Any index is accepted, and values outside 0 to 10 select
     * the fallback card. Bodies whose tertiary is not a MutableState, namely 1, 2, 3, 6 and 7, can
     * be built only through this constructor.
     */
    public constructor(tertiary: Any?, primary: Any?, secondary: Any?, index: Int) {
        this.index = index
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }
}
