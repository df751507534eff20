/*
 * Draws Compose content for several card layouts from one Function3 object, with kind choosing the
 * layout: 0 draws an application review card, 1 a verification review card, 2 a grid of econ packs
 * with a price note, 3 a stock card, and any other value a room card. The constructors only store
 * target, state, callback and enabled, and invoke casts those fields back to the types its branch
 * expects, so the constructor and kind have to agree or the first cast throws. invoke reads p1 as
 * the Composer and p2 as the changed flags. Every branch opens its rows, columns and boxes with
 * the same sequence of composer calls and closes each with q(true). Click handlers are kept in
 * composer slots and reused until one of their inputs reports a change.
 */
package app.ui2

import z0.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.talvovia.app2.data.AdminApplication
import com.talvovia.app2.data.AdminVerification
import com.talvovia.app2.data.DistributorResponse
import com.talvovia.app2.data.EconPack
import com.talvovia.app2.data.LastSupply
import com.talvovia.app2.data.Room
import com.talvovia.app2.data.WalletEcon
import com.talvovia.app2.room.v2.StateUpdater
import com.talvovia.app2.room.v2.ValueSetterAction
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
import z0.h
import z0.h0
import z0.i
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q

/** Card and list item content; [kind] selects which card is drawn. */
class CardRenderer : Function3<Any?, Any?, Any?, Any> {
    /**
     * Branch selector for invoke. Values 0 to 3 each have their own branch, and every other Int,
     * negative ones included, falls through to the room-list branch.
     */
    val kind: Int
    /**
     * Subject of the card. Depending on kind it is an AdminApplication, an AdminVerification, a
     * WalletEcon, a DistributorResponse, or an ArrayList of Room.
     */
    val target: Any?
    val state: Any?
    val callback: Any?
    val enabled: Boolean

    /**
     * Fixes kind at 3 so invoke goes to renderStockCard. sellerName is stored in state and
     * supplierName in callback, and renderStockCard casts both back to String. enabled chooses
     * which supply chain list the stock card shows.
     */
    constructor(target: DistributorResponse, sellerName: String, supplierName: String, enabled: Boolean) {
        kind = 3
        this.target = target
        state = sellerName
        callback = supplierName
        this.enabled = enabled
    }

    /**
     * Used for kinds 0 and 1, whose branches cast state to androidx.compose.runtime.MutableState and callback to kotlin.jvm.functions.Function2<*, *, *>. A wrong
     * type fails at the cast in invoke, not here.
     */
    constructor(target: Any?, state: androidx.compose.runtime.MutableState<*>, enabled: Boolean, callback: kotlin.jvm.functions.Function2<*, *, *>, kind: Int) {
        // kind is taken from the caller here, so the same constructor serves both the application
        // card and the verification card.
        this.kind = kind
        this.target = target
        this.state = state
        this.enabled = enabled
        this.callback = callback
    }

    /**
     * Used for kind 2, where state and callback are both androidx.compose.runtime.MutableState. Also used for room lists, where
     * target is an ArrayList and state and callback are (Room) -> Unit.
     */
    constructor(target: Any?, enabled: Boolean, state: Any?, callback: Any?, kind: Int) {
        // This parameter order puts enabled second and keeps state and callback untyped, which
        // lets one constructor carry either two MutableState values or two room handlers. The kind
        // passed in decides how invoke reads them.
        this.kind = kind
        this.target = target
        this.enabled = enabled
        this.state = state
        this.callback = callback
    }

    /**
     * Draws the distributor stock card for kind 3. It shows a header and a stock line, a progress
     * track filled by stock against the last order, and a summary sentence. After that come a
     * supply chain row with the current role highlighted and a pricing sentence. It reads target
     * as DistributorResponse, state as the seller name and callback as the supplier name, and it
     * returns Unit on both paths.
     */
    private fun renderStockCard(p0: Any?, p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        val sellerName = state as String
        val distributor = target as DistributorResponse
        // The test needs bit 4 of changed set and bit 0 clear. For example, 16 passes, while 17
        // and 0 do not. Only when it passes and D() also returns true is R() called, and in that
        // case nothing is drawn on this pass.
        if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
            (composer as z0.o).R()
        } else {
            // bought_last may be null. That single value decides the fill, the "last order" suffix
            // and which of the two summary sentences is used.
            val lastSupply: LastSupply? = distributor.bought_last
            // The qp > 0 guard keeps a zero or negative last order from becoming a divisor, and
            // with no last supply the fill is 0.0. For example, stock 250 against qp 1000 gives
            // 25.0, which is passed to coerceIn with bounds 0.0 and 100.0.
            val fillPercent = if (lastSupply != null && lastSupply.qp > 0L)
                (distributor.stock * 100.0 / lastSupply.qp).coerceIn(0.0, 100.0) else 0.0
            val rowArrangement = androidx.compose.foundation.layout.Arrangement.Start
            // Opens the top row with Arrangement.Start and Alignment.Top. The result is handed to
            // the first Y call, together with k2.i_2.e.
            val topRow = e0.z0_2.a(rowArrangement, androidx.compose.ui.Alignment.Top, composer, 0)
            // P is read before the node is opened so that it can be compared with N() further
            // down.
            val f = (composer as z0.o).P
            val appNode = (composer as z0.o).n()
            val empty = androidx.compose.ui.Modifier
            // l1.a_2.c is given the bare Modifier here. The track box and the chain row pass their
            // own modifiers through the same call.
            val mod: Modifier = l1.a_2.c(composer, empty)
            val factory = k2.i_2.b
            (composer as z0.o).b0()
            // The node is created with m(factory) only while O is true. Otherwise k0() is called.
            // Each block that follows repeats this split.
            if ((composer as z0.o).O) {
                (composer as z0.o).m(factory)
            } else {
                (composer as z0.o).k0()
            }
            // The Y calls keep the same order in every block: the layout value with e, then the
            // node with d, then the conditional j call, and finally the modifier with c.
            z0.d_2.Y(composer, topRow, k2.i_2.e)
            z0.d_2.Y(composer, appNode, k2.i_2.d)
            // j runs when O is true or when N() no longer equals the P value saved above.
            // Otherwise it is skipped.
            if ((composer as z0.o).O || (composer as z0.o).N() != f) {
                w5.c_2.j(f, composer as z0.o, f, k2.i_2.f)
            }
            z0.d_2.Y(composer, mod, k2.i_2.c)
            // Header text with weight 1.0 from e0.c1_2.a, size N(12) and bold. The trailing
            // integers are passed unchanged to v0.e6_2.b.
            v0.e6_2.b("Stock left", e0.c1_2.a(1.0f), 0L, pb.a_2.N(12), null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131028)
            // Stock is formatted with formatGroupedNumber, the same helper used for every quantity
            // on this card.
            val stockText = formatGroupedNumber(distributor.stock)
            // With no last supply the suffix is empty and the line reads the formatted stock plus
            // " QP". With a last supply it goes on with " · last order " and the formatted qp.
            val lastOrder = if (lastSupply == null) "" else " · last order " + formatGroupedNumber(lastSupply.qp)
            val stockLine = stockText + " QP" + lastOrder
            v0.e6_2.b(stockLine, null, AppColors.Muted, pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            (composer as z0.o).q(true)
            // Progress bar: stock relative to the last order
            val barModifier: Modifier = pb.a_2.m(
                androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.f(empty, 1.0f), 0.0f, 4f, 0.0f, 0.0f, 13),
                    6f
                ),
                l0.e_2.a(3f)
            )
            // One shape value is shared by the track background and the green fill, so both are
            // drawn with the same outline.
            val rectangle = s1.p0_2.a_3
            // The track modifier chains full width, top padding 4, height 6 and corner radius 3,
            // then adds the Surface background.
            val trackModifier: Modifier = androidx.compose.foundation.a_2.b(barModifier, AppColors.Surface, rectangle)
            // The box aligns its child to TopStart, so the fill grows from the left edge of the
            // track.
            val boxPolicy = e0.q_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val boxHash = (composer as z0.o).P
            val boxNode = (composer as z0.o).n()
            val boxMod: Modifier = l1.a_2.c(composer, trackModifier)
            (composer as z0.o).b0()
            if ((composer as z0.o).O) {
                (composer as z0.o).m(factory)
            } else {
                (composer as z0.o).k0()
            }
            z0.d_2.Y(composer, boxPolicy, k2.i_2.e)
            z0.d_2.Y(composer, boxNode, k2.i_2.d)
            if ((composer as z0.o).O || (composer as z0.o).N() != boxHash) {
                w5.c_2.j(boxHash, composer as z0.o, boxHash, k2.i_2.f)
            }
            z0.d_2.Y(composer, boxMod, k2.i_2.c)
            // The fill width fraction is fillPercent divided by 100. For example, 25.0 gives
            // 0.25f, and because fillPercent is already clamped to 0..100 the fraction stays
            // within 0..1. Height fraction 1.0 makes the fill as tall as the track.
            e0.q_2.a(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.f(empty, (fillPercent / 100).toFloat()), 1.0f),
                    AppColors.Green,
                    rectangle
                ),
                composer,
                0
            )
            (composer as z0.o).q(true)
            // With a last supply the sentence reports its date, the bought_all and sup_all totals
            // and the seller name. Without one it falls back to the first-order prompt that quotes
            // min_order.
            val summary = if (lastSupply != null) {
                val at = WalletScreens.formatDate(lastSupply.at)
                val boughtAll = formatGroupedNumber(distributor.bought_all)
                val suppliedAll = formatGroupedNumber(distributor.sup_all)
                "Last purchase " + at + " · " + boughtAll + " QP bought all time · " + suppliedAll + " QP supplied to " + sellerName + "."
            } else {
                "No stock bought yet. Order your first batch (minimum " + formatGroupedNumber(distributor.min_order) + " QP)."
            }
            // Both summary forms go through the same InfoText call, so its styling is the same
            // either way.
            WalletScreens.InfoText(summary, composer, 0)
            // Supply chain, with the current role highlighted
            val chainModifier: Modifier = androidx.compose.foundation.layout.a_2.q(empty, 0.0f, 8f, 0.0f, 0.0f, 13)
            // The chain row centres its pills vertically. Its modifier adds top padding 8 before
            // the row is opened.
            val chainRow = e0.z0_2.a(rowArrangement, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
            val chainHash = (composer as z0.o).P
            val chainNode = (composer as z0.o).n()
            val chainMod: Modifier = l1.a_2.c(composer, chainModifier)
            (composer as z0.o).b0()
            if ((composer as z0.o).O) {
                (composer as z0.o).m(factory)
            } else {
                (composer as z0.o).k0()
            }
            z0.d_2.Y(composer, chainRow, k2.i_2.e)
            z0.d_2.Y(composer, chainNode, k2.i_2.d)
            if ((composer as z0.o).O || (composer as z0.o).N() != chainHash) {
                w5.c_2.j(chainHash, composer as z0.o, chainHash, k2.i_2.f)
            }
            z0.d_2.Y(composer, chainMod, k2.i_2.c)
            (composer as z0.o).X(-1564660208)
            // Both lists hold five labels, with "You" third or second. When enabled is true,
            // "Country Dist." comes before "You". When it is false, "Sub-Dists" follows "You"
            // instead.
            val chain = if (enabled) listOf("Brightwave", "Country Dist.", "You", "Resellers", "Users")
            else listOf("Brightwave", "You", "Sub-Dists", "Resellers", "Users")
            // X is called before the loop and again inside it for each label, and each call is
            // closed by a matching q(false). That keeps the group count balanced however many
            // labels are drawn.
            chain.forEachIndexed { index, item ->
                val label = item as String
                (composer as z0.o).X(-1564659546)
                // A separator is drawn before every label except the first, so five labels give
                // four separators.
                if (index > 0) {
                    v0.e6_2.b(" › ", null, AppColors.Black, pb.a_2.N(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                }
                (composer as z0.o).q(false)
                // Only the label equal to "You" gets Accent with white text. Every other label
                // uses Surface with Secondary text.
                WalletScreens.Pill(
                    label,
                    if (label == "You") AppColors.Accent else AppColors.Surface,
                    if (label == "You") androidx.compose.ui.graphics.Color.White else AppColors.Secondary,
                    null,
                    composer,
                    0,
                    8
                )
            }
            (composer as z0.o).q(false)
            (composer as z0.o).q(true)
            // The price fields are joined into the sentence through string concatenation, so they
            // appear as their toString forms with no formatting. min_order is the only value
            // formatted with formatGroupedNumber.
            val priceBuy = distributor.price_buy_1k
            // callback holds the supplier name only because the kind 3 constructor stored it
            // there.
            val supplierName = callback as String
            val priceResell = distributor.price_resell_1k
            val minOrder = formatGroupedNumber(distributor.min_order)
            val minOrderPrice = distributor.min_order_price
            // This sentence uses min_order_price unformatted, while the summary's first-order
            // prompt uses only the formatted min_order.
            WalletScreens.InfoText(
                "You buy at " + priceBuy + " per 1,000 QP from " + supplierName + " and supply " + sellerName + " at " + priceResell +
                    ". Only Resellers sell to users. Minimum order " + minOrder + " QP (" + minOrderPrice + ").",
                composer,
                0
            )
        }
        // Unit is returned whether the card was drawn or skipped.
        return Unit
    }

    /**
     * Each branch reads p1 as the Composer and p2 as a Number for the changed flags, and each one
     * returns Unit. Kind 3 hands all three arguments on to renderStockCard.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        return when (kind) {
            // Application review card: an avatar and details column, then a city input bound to
            // state, then three status chips wired to callback.
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The value of this state is read as a String and shown in the input field. The
                // chip actions receive the state itself.
                val cityName = state as androidx.compose.runtime.MutableState<*>
                val appRef = target as AdminApplication
                // The handler is never called directly in this file; it is only passed into the
                // CardAction objects built for the chips.
                val changeHandler = callback as kotlin.jvm.functions.Function2<*, *, *>
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    // Avatar and name go to showAvatar at size 36f. The trailing 384 and 56 are
                    // passed unchanged.
                    val avatar = appRef.avatar
                    val name = appRef.name
                    val topRow = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                    val f = (composer as z0.o).P
                    val appNode = (composer as z0.o).n()
                    val mod: Modifier = l1.a_2.c(composer, androidx.compose.ui.Modifier)
                    val factory = k2.i_2.b
                    (composer as z0.o).b0()
                    if ((composer as z0.o).O) {
                        (composer as z0.o).m(factory)
                    } else {
                        (composer as z0.o).k0()
                    }
                    z0.d_2.Y(composer, topRow, k2.i_2.e)
                    z0.d_2.Y(composer, appNode, k2.i_2.d)
                    if ((composer as z0.o).O || (composer as z0.o).N() != f) {
                        w5.c_2.j(f, composer as z0.o, f, k2.i_2.f)
                    }
                    z0.d_2.Y(composer, mod, k2.i_2.c)
                    WalletScreens.showAvatar(avatar, name, 36f, null, null, null, composer, 384, 56)
                    // A 10-wide spacer separates the avatar from the text column.
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(androidx.compose.ui.Modifier, 10f))
                    val modifier2: Modifier = e0.c1_2.a(1.0f)
                    val colArrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val centerHoriz = androidx.compose.ui.Alignment.Start
                    // The text column gets weight 1.0 through e0.c1_2.a, so it takes the width
                    // left over after the avatar.
                    val innerCol = e0.w_2.a(colArrangement, centerHoriz, composer, 0)
                    val innerFrozen = (composer as z0.o).P
                    val innerNode = (composer as z0.o).n()
                    val ownerMod: Modifier = l1.a_2.c(composer, modifier2)
                    (composer as z0.o).b0()
                    if ((composer as z0.o).O) {
                        (composer as z0.o).m(factory)
                    } else {
                        (composer as z0.o).k0()
                    }
                    z0.d_2.Y(composer, innerCol, k2.i_2.e)
                    z0.d_2.Y(composer, innerNode, k2.i_2.d)
                    if ((composer as z0.o).O || (composer as z0.o).N() != innerFrozen) {
                        w5.c_2.j(innerFrozen, composer as z0.o, innerFrozen, k2.i_2.f)
                    }
                    z0.d_2.Y(composer, ownerMod, k2.i_2.c)
                    // The name line is white, semibold and size N(14).
                    v0.e6_2.b(appRef.name, null, androidx.compose.ui.graphics.Color.White, pb.a_2.N(14), null, androidx.compose.ui.text.font.FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                    // The place is appended only when isBlank returns false for it. Otherwise
                    // the line reads "@" plus username, " · " and the type.
                    val metrics = "@" + appRef.username + " · " + appRef.type + (if (!appRef.place.isBlank()) " · " + appRef.place else "")
                    // Example: username "ana", type "shop" and a blank place give "@ana · shop". A
                    // place of "Pune" makes it "@ana · shop · Pune".
                    v0.e6_2.b(metrics, null, s1.p0_2.d(4288323750L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    (composer as z0.o).q(true)
                    // The id is prefixed with "#" and drawn in its own text call beneath the
                    // metrics line.
                    val idText = "#" + appRef.id
                    v0.e6_2.b(idText, null, s1.p0_2.d(4285496197L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    (composer as z0.o).q(true)
                    (composer as z0.o).X(1257481117)
                    // The 8-high spacer and the rows are emitted only when details is not empty.
                    // The X group around this block is still opened and closed either way.
                    if (appRef.details.isNotEmpty()) {
                        e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(androidx.compose.ui.Modifier, 8f))
                        // Rows follow the iteration order of details, and each entry opens its own
                        // X group whether or not it draws a row.
                        for ((key, value) in appRef.details) {
                            (composer as z0.o).X(1257485123)
                            // A detail row is drawn only when isBlank returns false for its
                            // value; other entries add nothing but their group.
                            if (!value.isBlank()) {
                                val rowMod: Modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                                val detailRow = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                                val detailFrozen = (composer as z0.o).P
                                val detailNode = (composer as z0.o).n()
                                val detailMod: Modifier = l1.a_2.c(composer, rowMod)
                                (composer as z0.o).b0()
                                if ((composer as z0.o).O) {
                                    (composer as z0.o).m(factory)
                                } else {
                                    (composer as z0.o).k0()
                                }
                                z0.d_2.Y(composer, detailRow, k2.i_2.e)
                                z0.d_2.Y(composer, detailNode, k2.i_2.d)
                                if ((composer as z0.o).O || (composer as z0.o).N() != detailFrozen) {
                                    w5.c_2.j(detailFrozen, composer as z0.o, detailFrozen, k2.i_2.f)
                                }
                                z0.d_2.Y(composer, detailMod, k2.i_2.c)
                                // Underscores in the key become spaces, so "bank_name" is shown as
                                // "bank name". The key sits in a fixed 110-wide column, which
                                // lines up the values.
                                val cleanKey = key.replace('_', ' ')
                                v0.e6_2.b(cleanKey, androidx.compose.foundation.layout.d_2.q(androidx.compose.ui.Modifier, 110f), s1.p0_2.d(4285496197L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056)
                                // The value text takes the rest of the row. No width is set on it.
                                v0.e6_2.b(value, null, s1.p0_2.d(4290758606L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                                (composer as z0.o).q(true)
                            }
                            (composer as z0.o).q(false)
                        }
                    }
                    (composer as z0.o).q(false)
                    (composer as z0.o).X(1257495359)
                    // The note line is skipped when isBlank returns true, so a note of only spaces
                    // shows nothing. Otherwise a 6-high spacer comes before "Note: " and the note.
                    if (!appRef.note.isBlank()) {
                        e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(androidx.compose.ui.Modifier, 6f))
                        val noteText = "Note: " + appRef.note
                        v0.e6_2.b(noteText, null, s1.p0_2.d(4288323750L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    }
                    (composer as z0.o).q(false)
                    // A 10-high spacer separates the details from the city input.
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(androidx.compose.ui.Modifier, 10f))
                    // The cast to String throws here if the state holds any other type.
                    val cityVal = cityName.value as String
                    (composer as z0.o).X(1257502349)
                    // The city StateUpdater is rebuilt only when g(cityName) returns true or the
                    // slot holds androidx.compose.runtime.Composer.Empty. Otherwise the same object is handed to InputField
                    // again.
                    val cityChange = (composer as z0.o).g(cityName)
                    var cityProto = (composer as z0.o).N()
                    val cityMostly = androidx.compose.runtime.Composer.Empty
                    if (cityChange || cityProto === cityMostly) {
                        cityProto = StateUpdater(10, cityName)
                        (composer as z0.o).h0(cityProto)
                    }
                    // The slot object is used as a (String) -> Unit, which is the type InputField
                    // takes for its change handler.
                    val cityChangeFn = cityProto as (String) -> Unit
                    (composer as z0.o).q(false)
                    AdminScreens.InputField(cityVal, cityChangeFn, composer, 0)
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(androidx.compose.ui.Modifier, 8f))
                    // Action row with 6 spacing from e0.j.i between the chips.
                    val actionRow = e0.z0_2.a(e0.j.i(6f), androidx.compose.ui.Alignment.Top, composer, 6)
                    val actFrozen = (composer as z0.o).P
                    val actNode = (composer as z0.o).n()
                    val actMod: Modifier = l1.a_2.c(composer, androidx.compose.ui.Modifier)
                    (composer as z0.o).b0()
                    if ((composer as z0.o).O) {
                        (composer as z0.o).m(factory)
                    } else {
                        (composer as z0.o).k0()
                    }
                    z0.d_2.Y(composer, actionRow, k2.i_2.e)
                    z0.d_2.Y(composer, actNode, k2.i_2.d)
                    if ((composer as z0.o).O || (composer as z0.o).N() != actFrozen) {
                        w5.c_2.j(actFrozen, composer as z0.o, actFrozen, k2.i_2.f)
                    }
                    z0.d_2.Y(composer, actMod, k2.i_2.c)
                    (composer as z0.o).X(-786554215)
                    // The three chips share one pattern and differ only in the CardAction code: 0
                    // approve, 1 review, 2 reject. Each is rebuilt when g returns true for
                    // changeHandler or cityName, or the slot holds androidx.compose.runtime.Composer.Empty.
                    val approveChanged = (composer as z0.o).g(changeHandler) or (composer as z0.o).g(cityName)
                    var approveAction = (composer as z0.o).N()
                    if (approveChanged || approveAction === cityMostly) {
                        // Code 0 goes with Approve. The handler and the city state are captured
                        // together, so the action can read the state when it runs.
                        approveAction = CardAction(changeHandler, cityName, 0)
                        (composer as z0.o).h0(approveAction)
                    }
                    val onApprove = approveAction as kotlin.jvm.functions.Function0<*>
                    (composer as z0.o).q(false)
                    // Every chip gets weight 1.0, so the three split the row evenly. enabled is
                    // passed to each chip, so one flag turns all three on or off together.
                    AdminScreens.StatusChip("Approve", AppColors.Green, s1.p0_2.d(4279897886L), enabled, e0.c1_2.a(1.0f), onApprove, composer, 438)
                    (composer as z0.o).X(-786550536)
                    val reviewChanged = (composer as z0.o).g(changeHandler) or (composer as z0.o).g(cityName)
                    var reviewAction = (composer as z0.o).N()
                    if (reviewChanged || reviewAction === cityMostly) {
                        // Code 1 goes with Review, built from the same two inputs as Approve.
                        reviewAction = CardAction(changeHandler, cityName, 1)
                        (composer as z0.o).h0(reviewAction)
                    }
                    val onReview = reviewAction as kotlin.jvm.functions.Function0<*>
                    (composer as z0.o).q(false)
                    // Review and Reject both use white text. Approve uses a separate colour value
                    // instead.
                    AdminScreens.StatusChip("Review", s1.p0_2.d(4281035952L), androidx.compose.ui.graphics.Color.White, enabled, e0.c1_2.a(1.0f), onReview, composer, 438)
                    (composer as z0.o).X(-786546888)
                    val rejectChanged = (composer as z0.o).g(changeHandler) or (composer as z0.o).g(cityName)
                    var rejectAction = (composer as z0.o).N()
                    if (rejectChanged || rejectAction === cityMostly) {
                        // Code 2 goes with Reject, the last of this card's three codes.
                        rejectAction = CardAction(changeHandler, cityName, 2)
                        (composer as z0.o).h0(rejectAction)
                    }
                    val onReject = rejectAction as kotlin.jvm.functions.Function0<*>
                    (composer as z0.o).q(false)
                    AdminScreens.StatusChip("Reject", s1.p0_2.d(4287309365L), androidx.compose.ui.graphics.Color.White, enabled, e0.c1_2.a(1.0f), onReject, composer, 438)
                    (composer as z0.o).q(true)
                }
                Unit
            }
            // Verification review card: the same avatar column as kind 0, plus a code row, an
            // optional birth date, a video or a notice, an input field and three chips. The chips
            // use codes 3 to 5.
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // This state feeds both the input text, through n.i_2.g, and the three chip
                // actions.
                val valueHolder = state as androidx.compose.runtime.MutableState<*>
                val verifyRef = target as AdminVerification
                val handler = callback as kotlin.jvm.functions.Function2<*, *, *>
                if ((changed and 0x11) == 16 && (composer as z0.o).D()) {
                    (composer as z0.o).R()
                } else {
                    val topRow = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                    val f = (composer as z0.o).P
                    val appNode = (composer as z0.o).n()
                    val mod: Modifier = l1.a_2.c(composer, androidx.compose.ui.Modifier)
                    val factory = k2.i_2.b
                    (composer as z0.o).b0()
                    if ((composer as z0.o).O) {
                        (composer as z0.o).m(factory)
                    } else {
                        (composer as z0.o).k0()
                    }
                    z0.d_2.Y(composer, topRow, k2.i_2.e)
                    z0.d_2.Y(composer, appNode, k2.i_2.d)
                    if ((composer as z0.o).O || (composer as z0.o).N() != f) {
                        w5.c_2.j(f, composer as z0.o, f, k2.i_2.f)
                    }
                    z0.d_2.Y(composer, mod, k2.i_2.c)
                    // Same avatar call and size as kind 0, but fed from the verification record.
                    WalletScreens.showAvatar(verifyRef.avatar, verifyRef.name, 36f, null, null, null, composer, 384, 56)
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(androidx.compose.ui.Modifier, 10f))
                    val modifier2: Modifier = e0.c1_2.a(1.0f)
                    val colArrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val centerHoriz = androidx.compose.ui.Alignment.Start
                    val innerCol = e0.w_2.a(colArrangement, centerHoriz, composer, 0)
                    val innerFrozen = (composer as z0.o).P
                    val innerNode = (composer as z0.o).n()
                    val ownerMod: Modifier = l1.a_2.c(composer, modifier2)
                    (composer as z0.o).b0()
                    if ((composer as z0.o).O) {
                        (composer as z0.o).m(factory)
                    } else {
                        (composer as z0.o).k0()
                    }
                    z0.d_2.Y(composer, innerCol, k2.i_2.e)
                    z0.d_2.Y(composer, innerNode, k2.i_2.d)
                    if ((composer as z0.o).O || (composer as z0.o).N() != innerFrozen) {
                        w5.c_2.j(innerFrozen, composer as z0.o, innerFrozen, k2.i_2.f)
                    }
                    z0.d_2.Y(composer, ownerMod, k2.i_2.c)
                    val white = androidx.compose.ui.graphics.Color.White
                    v0.e6_2.b(verifyRef.name, null, white, pb.a_2.N(14), null, androidx.compose.ui.text.font.FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                    // Example: username "ana", place "Pune" and attempts 2 give "@ana · Pune ·
                    // attempt 2". With attempts at 1 or below there is no attempt suffix, and a
                    // blank place drops the place part.
                    val bodyText = "@" + verifyRef.username + (if (!verifyRef.place.isBlank()) " · " + verifyRef.place else "") + (if (verifyRef.attempts > 1) " · attempt " + verifyRef.attempts else "")
                    v0.e6_2.b(bodyText, null, s1.p0_2.d(4288323750L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    (composer as z0.o).q(true)
                    // The id line matches kind 0's "#" form.
                    val idText = "#" + verifyRef.id
                    v0.e6_2.b(idText, null, s1.p0_2.d(4285496197L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    (composer as z0.o).q(true)
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(androidx.compose.ui.Modifier, 8f))
                    // The code row centres the label and the code vertically, so texts of size 12
                    // and 16 share one baseline area.
                    val codeRow = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                    val codeFrozen = (composer as z0.o).P
                    val codeNode = (composer as z0.o).n()
                    val codeMod: Modifier = l1.a_2.c(composer, androidx.compose.ui.Modifier)
                    (composer as z0.o).b0()
                    if ((composer as z0.o).O) {
                        (composer as z0.o).m(factory)
                    } else {
                        (composer as z0.o).k0()
                    }
                    z0.d_2.Y(composer, codeRow, k2.i_2.e)
                    z0.d_2.Y(composer, codeNode, k2.i_2.d)
                    if ((composer as z0.o).O || (composer as z0.o).N() != codeFrozen) {
                        w5.c_2.j(codeFrozen, composer as z0.o, codeFrozen, k2.i_2.f)
                    }
                    z0.d_2.Y(composer, codeMod, k2.i_2.c)
                    v0.e6_2.b("Code to hear: ", null, s1.p0_2.d(4285496197L), pb.a_2.N(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                    // The code is drawn in Amber, bold and size N(16), larger than any other text
                    // on the card.
                    v0.e6_2.b(verifyRef.code, null, AppColors.Amber, pb.a_2.N(16), null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                    (composer as z0.o).X(1922965418)
                    // The birth date is appended to the code row after a 12-wide spacer, and only
                    // when dob is not null.
                    if (verifyRef.dob != null) {
                        e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(androidx.compose.ui.Modifier, 12f))
                        val dobText = "DOB " + verifyRef.dob
                        v0.e6_2.b(dobText, null, s1.p0_2.d(4288323750L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    }
                    (composer as z0.o).q(false)
                    (composer as z0.o).q(true)
                    // With a video the card draws HtmlView at full width, 220 high and with corner
                    // radius 10. Without one it shows the notice. Each path opens and closes its
                    // own X group.
                    if (verifyRef.video != null) {
                        (composer as z0.o).X(1367232635)
                        e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(androidx.compose.ui.Modifier, 8f))
                        val vidRef = verifyRef.video
                        val vidMod: Modifier = pb.a_2.m(
                            androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f), 220f),
                            l0.e_2.a(10f)
                        )
                        AdminScreens.HtmlView(vidRef, vidMod, composer, 0)
                        (composer as z0.o).q(false)
                    } else {
                        (composer as z0.o).X(1367393649)
                        v0.e6_2.b("No video on this submission", null, s1.p0_2.d(4294929259L), pb.a_2.N(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                        (composer as z0.o).q(false)
                    }
                    // The input text comes from n.i_2.g given the Modifier, 10f, the composer and
                    // valueHolder, and is then cast to String.
                    val scriptVal = n.i_2.g(androidx.compose.ui.Modifier, 10f, composer, valueHolder) as String
                    (composer as z0.o).X(598304086)
                    // The StateUpdater is rebuilt only when g(valueHolder) returns true or the
                    // slot holds Composer.Empty. Otherwise the stored one is reused.
                    val scriptChange = (composer as z0.o).g(valueHolder)
                    var scriptProto = (composer as z0.o).N()
                    val mostlyComposer = androidx.compose.runtime.Composer.Empty
                    if (scriptChange || scriptProto === mostlyComposer) {
                        scriptProto = StateUpdater(12, valueHolder)
                        (composer as z0.o).h0(scriptProto)
                    }
                    val scriptChangeFn = scriptProto as (String) -> Unit
                    (composer as z0.o).q(false)
                    AdminScreens.InputField(scriptVal, scriptChangeFn, composer, 0)
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(androidx.compose.ui.Modifier, 8f))
                    // The action row uses the same 6 spacing and flag value as kind 0's row.
                    val actionRow = e0.z0_2.a(e0.j.i(6f), androidx.compose.ui.Alignment.Top, composer, 6)
                    val actFrozen = (composer as z0.o).P
                    val actNode = (composer as z0.o).n()
                    val actMod: Modifier = l1.a_2.c(composer, androidx.compose.ui.Modifier)
                    (composer as z0.o).b0()
                    if ((composer as z0.o).O) {
                        (composer as z0.o).m(factory)
                    } else {
                        (composer as z0.o).k0()
                    }
                    z0.d_2.Y(composer, actionRow, k2.i_2.e)
                    z0.d_2.Y(composer, actNode, k2.i_2.d)
                    if ((composer as z0.o).O || (composer as z0.o).N() != actFrozen) {
                        w5.c_2.j(actFrozen, composer as z0.o, actFrozen, k2.i_2.f)
                    }
                    z0.d_2.Y(composer, actMod, k2.i_2.c)
                    (composer as z0.o).X(1922989026)
                    // These chips follow kind 0's slot pattern with codes 3 for approve, 4 for new
                    // video and 5 for decline. Those codes keep them apart from kind 0's 0 to 2,
                    // even though both pass through CardAction.
                    val approveChanged = (composer as z0.o).g(handler) or (composer as z0.o).g(valueHolder)
                    var approveAction = (composer as z0.o).N()
                    if (approveChanged || approveAction === mostlyComposer) {
                        approveAction = CardAction(handler, valueHolder, 3)
                        (composer as z0.o).h0(approveAction)
                    }
                    val onApprove = approveAction as kotlin.jvm.functions.Function0<*>
                    (composer as z0.o).q(false)
                    // Approve takes the same colours as kind 0's Approve chip, and all three chips
                    // share the enabled flag.
                    AdminScreens.StatusChip("Approve", AppColors.Green, s1.p0_2.d(4279897886L), enabled, e0.c1_2.a(1.0f), onApprove, composer, 438)
                    (composer as z0.o).X(1922996096)
                    val videoChanged = (composer as z0.o).g(handler) or (composer as z0.o).g(valueHolder)
                    var videoAction = (composer as z0.o).N()
                    if (videoChanged || videoAction === mostlyComposer) {
                        videoAction = CardAction(handler, valueHolder, 4)
                        (composer as z0.o).h0(videoAction)
                    }
                    val onNewVideo = videoAction as kotlin.jvm.functions.Function0<*>
                    (composer as z0.o).q(false)
                    // New video reuses the white value read once above for the name.
                    AdminScreens.StatusChip("New video", s1.p0_2.d(4281035952L), white, enabled, e0.c1_2.a(1.0f), onNewVideo, composer, 438)
                    (composer as z0.o).X(1922999745)
                    val declineChanged = (composer as z0.o).g(handler) or (composer as z0.o).g(valueHolder)
                    var declineAction = (composer as z0.o).N()
                    if (declineChanged || declineAction === mostlyComposer) {
                        declineAction = CardAction(handler, valueHolder, 5)
                        (composer as z0.o).h0(declineAction)
                    }
                    val onDecline = declineAction as kotlin.jvm.functions.Function0<*>
                    (composer as z0.o).q(false)
                    // Decline uses the same background value as kind 0's Reject.
                    AdminScreens.StatusChip("Decline", s1.p0_2.d(4287309365L), white, enabled, e0.c1_2.a(1.0f), onDecline, composer, 438)
                    (composer as z0.o).q(true)
                }
                Unit
            }
            // Pack grid for kind 2. target is the WalletEcon, state holds the selected pack index,
            // and callback holds the count read by the price note.
            2 -> {
                val p2_composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (p2_composer as z0.o).D()) {
                    (p2_composer as z0.o).R()
                } else {
                    // Rows inside the column are spaced 8 apart, and the column is opened with
                    // flag 6.
                    val colSpacing = e0.j.i(8f)
                    val econRef = target as WalletEcon
                    val packIdx = state as androidx.compose.runtime.MutableState<*>
                    // For kind 2, callback holds a second androidx.compose.runtime.MutableState whose value is read as a Number
                    // in the price note.
                    val enabledRef: androidx.compose.runtime.State<*> = callback as androidx.compose.runtime.MutableState<*>
                    val col = e0.w_2.a(colSpacing, androidx.compose.ui.Alignment.Start, p2_composer, 6)
                    val f = (p2_composer as z0.o).P
                    val appNode = (p2_composer as z0.o).n()
                    val mod: Modifier = l1.a_2.c(p2_composer, androidx.compose.ui.Modifier)
                    val factory = k2.i_2.b
                    (p2_composer as z0.o).b0()
                    if ((p2_composer as z0.o).O) {
                        (p2_composer as z0.o).m(factory)
                    } else {
                        (p2_composer as z0.o).k0()
                    }
                    z0.d_2.Y(p2_composer, col, k2.i_2.e)
                    z0.d_2.Y(p2_composer, appNode, k2.i_2.d)
                    if ((p2_composer as z0.o).O || (p2_composer as z0.o).N() != f) {
                        w5.c_2.j(f, p2_composer as z0.o, f, k2.i_2.f)
                    }
                    z0.d_2.Y(p2_composer, mod, k2.i_2.c)
                    (p2_composer as z0.o).X(-735112952)
                    // Packs laid out three to a row
                    val rows = econRef.packages.chunked(3)
                    // Example: seven packages give rows of 3, 3 and 1. An empty package list gives
                    // no rows, and only the price note is drawn.
                    rows.forEachIndexed { idx, r ->
                        val cards = r as List<*>
                        val rowOfThree = e0.z0_2.a(e0.j.i(8f), androidx.compose.ui.Alignment.Top, p2_composer, 6)
                        val rowFrozen = (p2_composer as z0.o).P
                        val rowNode = (p2_composer as z0.o).n()
                        val rowMod: Modifier = l1.a_2.c(p2_composer, androidx.compose.ui.Modifier)
                        (p2_composer as z0.o).b0()
                        if ((p2_composer as z0.o).O) {
                            (p2_composer as z0.o).m(factory)
                        } else {
                            (p2_composer as z0.o).k0()
                        }
                        z0.d_2.Y(p2_composer, rowOfThree, k2.i_2.e)
                        z0.d_2.Y(p2_composer, rowNode, k2.i_2.d)
                        if ((p2_composer as z0.o).O || (p2_composer as z0.o).N() != rowFrozen) {
                            w5.c_2.j(rowFrozen, p2_composer as z0.o, rowFrozen, k2.i_2.f)
                        }
                        z0.d_2.Y(p2_composer, rowMod, k2.i_2.c)
                        (p2_composer as z0.o).X(-925425424)
                        cards.forEachIndexed { innerIdx, card ->
                            val cardRef = card as EconPack
                            // The flat index rebuilds a pack's position in packages. For example,
                            // row 2 position 1 gives 2 * 3 + 1 = 7.
                            val absIndex = idx * 3 + innerIdx
                            // A pack counts as picked only when its flat index equals the state
                            // value read as an Int. A value that matches no index leaves every
                            // badge unpicked.
                            val pickedFlag = absIndex == (packIdx.value as Number).toInt()
                            val modChain: Modifier = e0.c1_2.a(1.0f)
                            (p2_composer as z0.o).X(-166731379)
                            // A new ValueSetterAction is built only when e(absIndex) returns true
                            // or the slot holds androidx.compose.runtime.Composer.Empty. Otherwise the stored object is reused
                            // for the badge at this index.
                            val cbChanged = (p2_composer as z0.o).e(absIndex)
                            var cbProto = (p2_composer as z0.o).N()
                            if (cbChanged || cbProto === androidx.compose.runtime.Composer.Empty) {
                                // The action captures the flat index and the index state, so
                                // tapping a badge works from that badge's own position.
                                cbProto = ValueSetterAction(absIndex, 1, packIdx)
                                (p2_composer as z0.o).h0(cbProto)
                            }
                            val onPick = cbProto as kotlin.jvm.functions.Function0<*>
                            (p2_composer as z0.o).q(false)
                            // Each badge gets weight 1.0 so that badges in a row share its width
                            // equally.
                            WalletScreens.EconPackBadge(cardRef, pickedFlag, modChain, onPick, p2_composer, 0)
                        }
                        (p2_composer as z0.o).q(false)
                        (p2_composer as z0.o).X(-925420654)
                        // A short last row gets weighted spacers for the missing places. For
                        // example, one pack gets two spacers, so it keeps a third of the width
                        // like badges in full rows.
                        val missing = 3 - cards.size
                        for (k in 0 until missing) {
                            e0.c_2.b(p2_composer, e0.c1_2.a(1.0f))
                        }
                        (p2_composer as z0.o).q(false)
                        (p2_composer as z0.o).q(true)
                    }
                    (p2_composer as z0.o).q(false)
                    // When enabled is true the note depends on whether the callback state's value
                    // is above 0: at 0 or below it shows the loading text. When enabled is false,
                    // is_first chooses between the welcome offer text and the retail price text.
                    val priceNote = if (enabled) {
                        if ((enabledRef.value as Number).toInt() > 0) "Prices by Google Play · charged to your Play account"
                        else "Pack prices are loading from Google Play…"
                    } else {
                        if (econRef.is_first) "One-time welcome offer · first recharge only."
                        else "Retail price · ₹3 per QP"
                    }
                    // The text style is labelSmall from the Typography that l returns for
                    // v0.g6_2.a. This text call passes that style instead of a font size.
                    val typo = ((p2_composer as z0.o).l(v0.g6_2.a) as androidx.compose.material3.Typography).labelSmall
                    v0.e6_2.b(
                        priceNote,
                        androidx.compose.foundation.layout.a_2.q(androidx.compose.ui.Modifier, 0.0f, 2f, 0.0f, 0.0f, 13),
                        AppColors.Black,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        typo,
                        p2_composer,
                        432,
                        0,
                        65528
                    )
                    (p2_composer as z0.o).q(true)
                }
                Unit
            }
            // Kind 3 keeps all its drawing in renderStockCard, which casts state and callback to
            // String itself.
            3 -> renderStockCard(p0, p1, p2)
            else -> {
                // Room card for every kind other than 0 to 3. target is a list of rooms, state is
                // a resell handler and callback is an open handler.
                val holder = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (holder as z0.o).D()) {
                    (holder as z0.o).R()
                } else {
                    // This modifier, built by a_2.n with 12f and 0f, is what the outer box passes
                    // through l1.a_2.c.
                    val innerMod: Modifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.ui.Modifier, 12f, 0f)
                    // rooms must hold at least one element, because first() throws on an empty
                    // list. Only that first Room is drawn, but the whole list is captured by both
                    // actions.
                    val rooms = target as ArrayList<*>
                    // Both handlers take a Room and return Unit. The first goes to the resell
                    // action and the second to the open action.
                    val enableFn = state as (Room) -> Unit
                    val openFn = callback as (Room) -> Unit
                    // The outer box aligns its content to TopStart and wraps the single room card.
                    val box = e0.q_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val f = (holder as z0.o).P
                    val appNode = (holder as z0.o).n()
                    val mod: Modifier = l1.a_2.c(holder, innerMod)
                    val factory = k2.i_2.b
                    (holder as z0.o).b0()
                    if ((holder as z0.o).O) {
                        (holder as z0.o).m(factory)
                    } else {
                        (holder as z0.o).k0()
                    }
                    z0.d_2.Y(holder, box, k2.i_2.e)
                    z0.d_2.Y(holder, appNode, k2.i_2.d)
                    if ((holder as z0.o).O || (holder as z0.o).N() != f) {
                        w5.c_2.j(f, holder as z0.o, f, k2.i_2.f)
                    }
                    z0.d_2.Y(holder, mod, k2.i_2.c)
                    // Only the first element is cast to Room. The others are never cast here, so
                    // their type is checked only wherever RoomAction uses them.
                    val room = rooms.first() as Room
                    (holder as z0.o).X(450390140)
                    val emptyMarker = androidx.compose.runtime.Composer.Empty
                    // Resell action only when enabled
                    val onResell: kotlin.jvm.functions.Function0<*>? = if (enabled) {
                        (holder as z0.o).X(450390501)
                        // The resell action is rebuilt only when g(enableFn) or i(rooms) returns
                        // true, or the slot holds androidx.compose.runtime.Composer.Empty. When enabled is false no action is
                        // built and drawRoomCard receives null.
                        val ch = (holder as z0.o).g(enableFn) or (holder as z0.o).i(rooms)
                        var proto = (holder as z0.o).N()
                        if (ch || proto === emptyMarker) {
                            // Code 0 with enableFn marks the resell action. The open action uses
                            // code 1 with openFn.
                            proto = RoomAction(0, rooms, enableFn)
                            (holder as z0.o).h0(proto)
                        }
                        val action = proto as kotlin.jvm.functions.Function0<*>
                        (holder as z0.o).q(false)
                        action
                    } else null
                    // The change test combines d5.r0.x, which is given the open handler and a
                    // group key, with i(rooms). A true result from either one, or an Empty slot,
                    // builds a new open action.
                    val openChanged = d5.r0.x(holder as z0.o, false, 450391693, openFn) or (holder as z0.o).i(rooms)
                    var openProto = (holder as z0.o).N()
                    if (openChanged || openProto === emptyMarker) {
                        // The open action is built whether or not enabled is set, so every room
                        // card can be opened.
                        openProto = RoomAction(1, rooms, openFn)
                        (holder as z0.o).h0(openProto)
                    }
                    val onOpen = openProto as kotlin.jvm.functions.Function0<*>
                    (holder as z0.o).q(false)
                    // drawRoomCard gets the Room, a resell action that is null when enabled is
                    // false, and the open action.
                    WalletScreens.drawRoomCard(room, onResell, onOpen, holder, 0)
                    (holder as z0.o).q(true)
                }
                // Like every other branch, the room branch ends with Unit after closing its box
                // with q(true), or after R() when the skip test passes.
                Unit
            }
        }
    }
}
