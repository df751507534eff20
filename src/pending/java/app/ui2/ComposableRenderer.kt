package app.ui2

import androidx.compose.runtime.Composer

import bb.ProgressProviders

import com.talvovia.app2.data.AdReason
import com.talvovia.app2.data.AdsResponse
import com.talvovia.app2.data.B2bInfo
import com.talvovia.app2.data.CashoutInfo
import com.talvovia.app2.data.CashoutResult
import com.talvovia.app2.data.CountryRow
import com.talvovia.app2.data.CxResult
import com.talvovia.app2.data.EconPack
import com.talvovia.app2.data.HostEarn
import com.talvovia.app2.data.InsAudience
import com.talvovia.app2.data.KV
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.PremiumState
import com.talvovia.app2.data.ProfileResponse
import com.talvovia.app2.data.RecordItem
import com.talvovia.app2.data.RedeemResult
import com.talvovia.app2.data.RrIncoming
import com.talvovia.app2.data.SettingsResponse
import com.talvovia.app2.data.StockOrder
import com.talvovia.app2.data.SubDistributorResponse
import com.talvovia.app2.data.SubEntry
import com.talvovia.app2.data.VisitorsResponse
import com.talvovia.app2.data.WalletResponse
import com.talvovia.app2.data.ZooCard

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.ui.SurfaceContents

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import z0.f

/**
 * Pairs a payload with a kind, both fixed at construction and never reassigned, so every call on
 * one instance takes the same branch with the same data. Implementing Function3 lets an instance
 * be passed wherever a three-argument function is expected. All output goes into the Composer it
 * is given.
 */
class ComposableRenderer(val payload: Any?, val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Renders the body chosen by kind for this payload. p2 must be the Composer and p3 a Number
     * holding the changed bits; p1 is never read. Each branch casts payload to the type it
     * expects, so a payload that doesn't match its kind throws ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Dispatch on kind: 0 through 22 each have their own branch, and any other value, negative
        // ones included, falls to the RecordItem row at the end. A payload of the wrong type for
        // the chosen kind is not detected until the branch casts it.
        when (kind) {
            0 -> {
                // Every branch starts with these same two casts. A p2 that is not a Composer, or a
                // p3 that is not a Number, throws ClassCastException here, before anything is
                // emitted or skipped.
                val composer = p2 as Composer
                // toInt accepts any Number, so an Int, Long or Double all work; in this branch the
                // result is used only by the skip test below.
                val changed = (p3 as Number).toInt()
                // The AdsResponse cast runs before the skip test, so a wrong payload throws even
                // on a pass whose body would be skipped.
                val ads = payload as AdsResponse
                // The body is skipped only when the changed bits masked with 0x11 equal exactly
                // 0x10 and the composer says it may skip. Any other combination recomposes the
                // whole body.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    // Skipping keeps whatever this body emitted on the previous pass; no ads data
                    // is read on this path beyond the cast above.
                    composer.skipToGroupEnd()
                } else {
                    // The heading is emitted before the row node opens, so it is a sibling placed
                    // ahead of the chart, not one of the row's children.
                    v0.e6_2.b(
                        "Last 7 days", null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 196614, 0, 131038,
                    )
                    // The floor of 1 keeps the bar division from dividing by zero. That covers an
                    // empty daily list, where maxOfOrNull gives null, and days that all have zero
                    // impressions.
                    val maxImpressions = maxOf(1, ads.daily.maxOfOrNull { it.impressions } ?: 1)
                    // The bare Modifier companion is the start of every chain in this branch,
                    // including the per-day bar modifiers built inside the loop.
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // Modifier chains here are built inside-out: the innermost call takes the
                    // companion and each outer call wraps the previous result, so d_2.f comes
                    // first, then a_2.q, then d_2.h.
                    val chartModifier = androidx.compose.foundation.layout.d_2.h(
                        androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f),
                            0.0f, 8f, 0.0f, 0.0f, 13,
                        ),
                        90f,
                    )
                    // The policy, compound key hash, locals map and modifier are all read before
                    // startReusableNode, while the composer is still at the parent's position.
                    // They are handed to the node only after it exists.
                    val rowPolicy = e0.z0_2.a(e0.j.i(6f), androidx.compose.ui.Alignment.Bottom, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    // The node receives the result of l1.a_2.c, which takes the composer as well
                    // as chartModifier, not chartModifier itself.
                    val rowModifier = l1.a_2.c(composer, chartModifier)
                    // One factory, k2.i_2.b, serves the row and every day column; createNode is
                    // reached only while inserting, so on later passes the factory is not handed
                    // over.
                    val nodeFactory = k2.i_2.b
                    // This startReusableNode must be paired with the endNode at 130. createNode
                    // runs only while inserting; otherwise useNode reuses the existing node. Every
                    // node in this file follows the same order: start, create or reuse, apply the
                    // k2.i_2 setters, emit the children, endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                    z0.d_2.Y(composer, rowLocals, k2.i_2.d)
                    val setHash = k2.i_2.f
                    // The hash step runs on first insert, or when the remembered value no longer
                    // matches compoundKeyHash. An unchanged row does not repeat it.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        w5.c_2.j(rowHash, composer, rowHash, setHash)
                    }
                    // The modifier is applied last, after the key-hash step, in the same sequence
                    // as every other node in this class.
                    z0.d_2.Y(composer, rowModifier, k2.i_2.c)
                    // The per-day loop emits a variable number of children, so it sits in its own
                    // replace group. Its key must stay distinct from other groups under the same
                    // parent.
                    composer.startReplaceGroup(178825441)
                    // An empty daily list runs no iterations: the replace group opens and closes
                    // with nothing in it, the row has no children, and maxImpressions has already
                    // fallen back to 1.
                    for (day in ads.daily) {
                        val columnModifierIn = e0.c1_2.a(1.0f)
                        val columnPolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.CenterHorizontally, composer, 48)
                        val columnHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val columnModifier = l1.a_2.c(composer, columnModifierIn)
                        val columnFactory = k2.i_2.b
                        // Each day opens one child node of the row and closes it at the end of the
                        // same iteration, so the row ends up with exactly one column per day. With
                        // no keys, existing columns are matched to days by position within the
                        // replace group, not by date.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(columnFactory)
                        } else {
                            composer.useNode()
                        }
                        z0.d_2.Y(composer, columnPolicy, k2.i_2.e)
                        z0.d_2.Y(composer, columnLocals, k2.i_2.d)
                        val setColumnHash = k2.i_2.f
                        // Same hash step as the row, using the hash read at this column's own
                        // position before its node opened.
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            w5.c_2.j(columnHash, composer, columnHash, setColumnHash)
                        }
                        z0.d_2.Y(composer, columnModifier, k2.i_2.c)
                        // Every bar gets the same 18f argument here; only the height applied below
                        // varies from day to day.
                        val barModifier = androidx.compose.foundation.layout.d_2.q(modifierCompanion, 18f)
                        // Bar height is scaled to the busiest day, with a 2dp minimum
                        val barHeight = (day.impressions * 70 / maxImpressions).toFloat()
                        // Worked example: with a busiest day of 140, a day of 35 gives 35 * 70 /
                        // 140 = 17 in integer division before toFloat, and a day of 1 gives 0,
                        // which maxOf raises to 2. The busiest day gets 70 whenever it has at
                        // least one impression.
                        e0.q_2.a(
                            androidx.compose.foundation.a_2.b(
                                pb.a_2.m(
                                    androidx.compose.foundation.layout.d_2.h(
                                        barModifier,
                                        maxOf(androidx.compose.ui.unit.Dp(barHeight), androidx.compose.ui.unit.Dp(2f)).value,
                                    ),
                                    l0.e_2.a(4f),
                                ),
                                AppColors.accent,
                                s1.p0_2.a_3,
                            ),
                            composer, 0,
                        )
                        // takeLast(2) keeps at most the last two characters, so a shorter date is
                        // shown whole and an empty one shows nothing; it does not throw on short
                        // input.
                        v0.e6_2.b(
                            day.date.takeLast(2), null, AppColors.textSecondary, pb.a_2.N(9), null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 3456, 0, 131058,
                        )
                        // Closes the day column opened at 92; the row stays open until 130.
                        composer.endNode()
                    }
                    // The replace group was opened inside the row, so it must close before the
                    // row's own endNode; swapping these two calls would leave the composer's
                    // groups unbalanced.
                    composer.endReplaceGroup()
                    composer.endNode()
                    // Sums clicks over every day; an empty daily list gives 0.
                    val totalClicks = ads.daily.sumOf { it.clicks }
                    // Emitted after the row closes, so this line is a sibling below the chart.
                    // Only the click total is interpolated into the string; the word impressions
                    // is fixed text.
                    v0.e6_2.b(
                        "impressions · clicks: $totalClicks", null, AppColors.textSecondary, pb.a_2.N(11), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 131058,
                    )
                }
            }

            // Emits one row per AdReason with no heading and no empty message, so an empty list
            // emits nothing at all. Unlike the day loop in kind 0, this loop is not wrapped in a
            // replace group.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The payload must be an ArrayList whose elements are all AdReason. An element
                    // of another type throws when it is reached, after the earlier rows were
                    // already emitted.
                    val reasons = payload as ArrayList<*>
                    for (element in reasons) {
                        val reason = element as AdReason
                        val modifierCompanion = androidx.compose.ui.Modifier
                        // The row modifier and policy are rebuilt on every iteration from the same
                        // arguments, so every reason row receives identical values.
                        val rowModifierIn = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 3f, 1)
                        val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                        val rowHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = l1.a_2.c(composer, rowModifierIn)
                        val nodeFactory = k2.i_2.b
                        // Each reason's row node opens here and is closed by the endNode at the
                        // end of the loop body, so the calls between them emit into this row.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                        z0.d_2.Y(composer, rowLocals, k2.i_2.d)
                        val setHash = k2.i_2.f
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            w5.c_2.j(rowHash, composer, rowHash, setHash)
                        }
                        z0.d_2.Y(composer, rowModifier, k2.i_2.c)
                        // Only a level of exactly "decline" gets the cross. Any other level,
                        // including null, gets the hourglass.
                        v0.e6_2.b(
                            if (reason.level == "decline") "\u274c" else "\u23f3",
                            null, 0L, pb.a_2.N(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 3072, 0, 131062,
                        )
                        e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 6f))
                        v0.e6_2.b(
                            reason.text, null, 0L, pb.a_2.N(12), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3072, 0, 131062,
                        )
                        // Closes this reason's row before the next element is cast, so a bad
                        // element fails only after every earlier row is complete.
                        composer.endNode()
                    }
                }
            }

            // Reads the Shapes provided at this position, takes its property d, and passes it with
            // a full-width modifier and Color.Transparent. The B2bInfo payload itself is only
            // handed on to SurfaceContents.
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // consume returns the current value of v0.b4_2.a at this position; the cast to
                    // Shapes throws if something else is provided.
                    val shape = (composer.consume(v0.b4_2.a) as androidx.compose.material3.Shapes).d
                    val color = androidx.compose.ui.graphics.Color.Transparent
                    // The content is a SurfaceContents built with kind 6. Each wrapper passes its
                    // own kind (7 for HostEarn at 289, 20 for RrIncoming at 808) and its own key
                    // to h1.b_2.c.
                    v0.z4_2.a(
                        androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f), shape, color, 0L, 0.0f, 0.0f,
                        null, h1.b_2.c(-1390863804, SurfaceContents(payload as B2bInfo, 6), composer), composer,
                        12583302, 120,
                    )
                }
            }

            // Delegates the whole body to EconPackCard, passing 0 as its last argument rather than
            // forwarding changed.
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppComponentsKt.EconPackCard(payload as EconPack, composer, 0)
                }
            }

            // Builds one row node holding an inner box with an icon, then the e0.c_2.b call, a
            // title and a trailing icon. The payload is not data to show but a Function0 handed to
            // the row's modifier.
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    // For this kind the payload is the click handler itself, an kotlin.jvm.functions.Function0<*>.
                    val onClick = payload as kotlin.jvm.functions.Function0<*>
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // The Function0 is passed as the fourth argument, after false and null, with 7
                    // last; nothing in this branch calls it.
                    val rowModifierIn = androidx.compose.foundation.a_2.f(modifierCompanion, false, null, onClick, 7)
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = l1.a_2.c(composer, rowModifierIn)
                    val nodeFactory = k2.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The setters are read once into locals and reused for the inner box, which
                    // applies them in the same order as the row.
                    val setPolicy = k2.i_2.e
                    z0.d_2.Y(composer, rowPolicy, setPolicy)
                    val setLocals = k2.i_2.d
                    z0.d_2.Y(composer, rowLocals, setLocals)
                    val setHash = k2.i_2.f
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        w5.c_2.j(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = k2.i_2.c
                    z0.d_2.Y(composer, rowModifier, setModifier)
                    val boxModifierIn = androidx.compose.foundation.a_2.b(
                        pb.a_2.m(
                            androidx.compose.foundation.layout.d_2.m(modifierCompanion, 34f),
                            l0.e_2.a(10f),
                        ),
                        AppColors.iconBackground,
                        s1.p0_2.a_3,
                    )
                    val boxPolicy = e0.q_2.e(androidx.compose.ui.Alignment.Center, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = l1.a_2.c(composer, boxModifierIn)
                    // The box is a child of the row. It is closed at 269, before the spacer and
                    // title, so those two land in the row rather than inside the box.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // The box uses the same k2.i_2.b factory as the row, so every node in this
                        // branch is created from it.
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, boxPolicy, setPolicy)
                    z0.d_2.Y(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        w5.c_2.j(boxHash, composer, boxHash, setHash)
                    }
                    z0.d_2.Y(composer, boxModifier, setModifier)
                    // The icon is the box's only child; the endNode right after it closes the box.
                    v0.q1_2.b(
                        s0.b_2.p(), null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, 18f),
                        AppColors.iconAccent, composer, 3504, 0,
                    )
                    composer.endNode()
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 12f))
                    // Typography is read through consume at this position, and bodyLarge is taken
                    // from it on each pass that is not skipped.
                    val titleStyle = (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).bodyLarge
                    // The title gets e0.c1_2.a(1.0f), the same call the day columns in kind 0 and
                    // the label column in the default branch use.
                    v0.e6_2.b(
                        "Citrine Exchange to QP", e0.c1_2.a(1.0f), AppColors.textPrimary, 0L, null, androidx.compose.ui.text.font.FontWeight.SemiBold,
                        null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 196998, 0, 65496,
                    )
                    v0.q1_2.b(s0.d_2.i(), null, null, AppColors.textMuted, composer, 3120, 4)
                    // Closes the row opened at 225.
                    composer.endNode()
                }
            }

            // Only three things differ from kind 2: the HostEarn payload, the SurfaceContents kind
            // 7 and the first argument to h1.b_2.c.
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val shape = (composer.consume(v0.b4_2.a) as androidx.compose.material3.Shapes).d
                    val color = androidx.compose.ui.graphics.Color.Transparent
                    v0.z4_2.a(
                        androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f), shape, color, 0L, 0.0f, 0.0f,
                        null, h1.b_2.c(-677539701, SurfaceContents(payload as HostEarn, 7), composer), composer,
                        12583302, 120,
                    )
                }
            }

            // The ZooCard cast sits inside the label template on the non-skipped path, so a
            // skipped pass never checks the payload type. Only price is read.
            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    v0.e6_2.b(
                        "Buy · ${AppComponentsKt.formatPrice((payload as ZooCard).price)}",
                        null, 0L, pb.a_2.N(12), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131062,
                    )
                }
            }

            // Title and icon are fixed; only the subtitle depends on the payload, and only through
            // is_me. The cast is inside the else, so skipped passes never check it.
            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Your own profile gets a prompt to post; anyone else's gets a neutral line.
                    AppComponentsKt.EmptyState(
                        "No posts yet",
                        if ((payload as ProfileResponse).is_me) "Share your first photo from the + tab" else "Nothing shared yet",
                        ProfileSingletons.emptyPostsIcon, null, composer,
                        390, 8,
                    )
                }
            }

            // Emits the minimum line, a call fed by a remembered provider, and a fixed note, all
            // as siblings with no node of their own around them.
            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // info is cast before the skip check, so a wrong payload throws even on a pass
                // that would have been skipped.
                val info = payload as CashoutInfo
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // toInt truncates toward zero, so a min_usd of 9.99 shows as $9.
                    val minimumText = "Minimum ${AppComponentsKt.formatAmount(info.min_citrine)} " +
                        "cashable Citrine (≈ \$${info.min_usd.toInt()})"
                    // typography holds the composition local itself, not its value; each consume
                    // call below reads the current Typography at its own position.
                    val typography = v0.g6_2.a
                    v0.e6_2.b(
                        minimumText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as androidx.compose.material3.Typography).titleSmall, composer, 0, 0, 65534,
                    )
                    // The remembered provider gets its own replace group so its slot stays at a
                    // fixed position among the siblings.
                    composer.startReplaceGroup(972945298)
                    // changed(info) runs on every pass, even the first, because the || evaluates
                    // it before the Empty check. That keeps the comparison slot in the same place
                    // each time. The provider is rebuilt when info differs from the last pass or
                    // nothing is stored yet; otherwise the same instance is reused.
                    val infoChanged = composer.changed(info)
                    var progress = composer.rememberedValue()
                    // On the first pass rememberedValue returns Composer.Empty, so the provider is
                    // built then even if changed had returned false.
                    if (infoChanged || progress === Composer.Empty) {
                        progress = ProgressProviders(info, 5)
                        composer.updateRememberedValue(progress)
                    }
                    val progressProvider = progress as kotlin.jvm.functions.Function0<*>
                    // The group closes right after the remembered slot, before anything else is
                    // emitted, so the v0.l3_2.b call and the note lie outside it.
                    composer.endReplaceGroup()
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // The remembered provider, not info, is the first argument here, so a pass
                    // with an unchanged info passes the same instance as before.
                    v0.l3_2.b(
                        progressProvider,
                        androidx.compose.foundation.layout.a_2.q(
                            androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f),
                            0.0f, 8f, 0.0f, 0.0f, 13,
                        ),
                        AppColors.progress, 0L, 0, 0.0f, null, composer, 432, 120,
                    )
                    // The note text is fixed and reads nothing from info; its modifier is a_2.q
                    // with 6f and mask 13 on the companion, and its style is labelSmall.
                    val noteStyle = (composer.consume(typography) as androidx.compose.material3.Typography).labelSmall
                    v0.e6_2.b(
                        "Paid every Friday once you reach it",
                        androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, 6f, 0.0f, 0.0f, 13),
                        AppColors.textMuted, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0,
                        noteStyle, composer, 438, 0, 65528,
                    )
                }
            }

            // A single row of an icon, the e0.c_2.b call and one line of text built from the
            // CashoutResult.
            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val result = payload as CashoutResult
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // The row's modifier chain is the bare companion with nothing added before
                    // l1.a_2.c.
                    val rowModifier = l1.a_2.c(composer, modifierCompanion)
                    val nodeFactory = k2.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                    z0.d_2.Y(composer, rowLocals, k2.i_2.d)
                    val setHash = k2.i_2.f
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        w5.c_2.j(rowHash, composer, rowHash, setHash)
                    }
                    z0.d_2.Y(composer, rowModifier, k2.i_2.c)
                    // Kinds 9, 10 and 22 all pass s0.b_2.e() with AppColors.success as the leading
                    // icon; kind 22 also adds d_2.m(24f).
                    v0.q1_2.b(s0.b_2.e(), null, null, AppColors.success, composer, 3120, 4)
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 8f))
                    // citrine_sent goes through formatAmount, while usd_approx is interpolated
                    // with its own toString, so the two numbers can come out in different formats.
                    // The Friday wording is fixed text.
                    val queuedText = "Cash-out queued · ${AppComponentsKt.formatAmount(result.citrine_sent)} " +
                        "Citrine ≈ \$${result.usd_approx} · paid this Friday"
                    v0.e6_2.b(
                        queuedText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).bodyMedium, composer,
                        0, 0, 65534,
                    )
                    // Closes the row; nothing follows it in this branch.
                    composer.endNode()
                }
            }

            // Same row layout as kind 9, for a RedeemResult: qp fills the added amount and new_qp
            // the balance.
            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val redeem = payload as RedeemResult
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val rowModifier = l1.a_2.c(composer, modifierCompanion)
                    val nodeFactory = k2.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                    z0.d_2.Y(composer, rowLocals, k2.i_2.d)
                    val setHash = k2.i_2.f
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        w5.c_2.j(rowHash, composer, rowHash, setHash)
                    }
                    z0.d_2.Y(composer, rowModifier, k2.i_2.c)
                    v0.q1_2.b(s0.b_2.e(), null, null, AppColors.success, composer, 3120, 4)
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 8f))
                    // The plus sign is a fixed literal and is not taken from the sign of qp; both
                    // amounts go through formatAmount.
                    val addedText = "+${AppComponentsKt.formatAmount(redeem.qp)} QP added · balance " +
                        "${AppComponentsKt.formatAmount(redeem.new_qp)} QP"
                    v0.e6_2.b(
                        addedText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).bodyMedium, composer,
                        0, 0, 65534,
                    )
                    composer.endNode()
                }
            }

            // Balance row: CurrencyIcon with "qp" and 18f takes the place of the fixed icon that
            // kinds 9 and 10 use.
            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val wallet = payload as WalletResponse
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val rowModifier = l1.a_2.c(composer, modifierCompanion)
                    val nodeFactory = k2.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                    z0.d_2.Y(composer, rowLocals, k2.i_2.d)
                    val setHash = k2.i_2.f
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        w5.c_2.j(rowHash, composer, rowHash, setHash)
                    }
                    z0.d_2.Y(composer, rowModifier, k2.i_2.c)
                    AppComponentsKt.CurrencyIcon("qp", 18f, composer, 54)
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 8f))
                    // Only balances.qp is read from the wallet, and it is shown with titleSmall
                    // rather than the bodyMedium of kinds 9 and 10.
                    v0.e6_2.b(
                        "Balance ${AppComponentsKt.formatAmount(wallet.balances.qp)} QP",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).titleSmall, composer,
                        0, 0, 65534,
                    )
                    composer.endNode()
                }
            }

            // Three texts with no node around them: the Account heading, the username and email
            // line, and the member-since line.
            12 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // settings is cast before the skip check, so a wrong payload throws even when the
                // body would be skipped.
                val settings = payload as SettingsResponse
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val typography = v0.g6_2.a
                    v0.e6_2.b(
                        "Account", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as androidx.compose.material3.Typography).titleSmall, composer, 6, 0, 65534,
                    )
                    // Both fields are interpolated as they are, with "@" before the username and "
                    // · " between them; no check is made for empty values.
                    val accountText = "@${settings.username} · ${settings.email}"
                    val accountStyle = (composer.consume(typography) as androidx.compose.material3.Typography).bodySmall
                    v0.e6_2.b(
                        accountText,
                        androidx.compose.foundation.layout.a_2.q(androidx.compose.ui.Modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                        AppColors.textSecondary, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, accountStyle,
                        composer, 432, 0, 65528,
                    )
                    // created_at is in seconds
                    val memberSince = settings.created_at?.let {
                        // toLong comes before the multiply, so the millisecond value cannot
                        // overflow Int; 86_400 becomes 86_400_000. Locale.US keeps month
                        // abbreviations in English whatever the device locale, and the time zone
                        // is the device default.
                        SimpleDateFormat("MMM yyyy", Locale.US).format(Date(it.toLong() * 1000))
                    } ?: ""
                    // With a null created_at memberSince is empty, so the line reads "Member since
                    // " with nothing after it.
                    val sinceStyle = (composer.consume(typography) as androidx.compose.material3.Typography).labelSmall
                    v0.e6_2.b(
                        "Member since $memberSince", null,
                        AppColors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, sinceStyle, composer, 384, 0, 65530,
                    )
                }
            }

            // A single text: the country's name and currency joined by " · ", or a prompt when
            // there is no country.
            13 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast is to a nullable type, so a null payload is accepted and picks the
                    // prompt; any other non-CountryRow value throws.
                    val country = payload as CountryRow?
                    val label = country?.let { "${it.name} · ${it.currency}" } ?: "Choose your country"
                    v0.e6_2.b(
                        label, null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131070,
                    )
                }
            }

            // total goes through formatAmount and is followed by the fixed word "visits" for every
            // count, 1 included.
            14 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val visitsText = "${AppComponentsKt.formatAmount((payload as VisitorsResponse).total)} visits in total"
                    val style = (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).labelMedium
                    v0.e6_2.b(
                        visitsText,
                        androidx.compose.foundation.layout.a_2.n(androidx.compose.ui.Modifier, 16f, 10f),
                        AppColors.textMuted, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0,
                        style, composer, 432, 0, 65528,
                    )
                }
            }

            // Only qp is read from the StockOrder; the label is "Send", the formatted amount and
            // "QP".
            15 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    v0.e6_2.b(
                        "Send ${AppComponentsKt.formatAmount((payload as StockOrder).qp)} QP",
                        null, 0L, pb.a_2.N(12), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131062,
                    )
                }
            }

            16 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The comparison is exact and case-sensitive: "verified" gives Activate, while
                    // null, "Verified" or any other status gives Awaiting KYC.
                    v0.e6_2.b(
                        if ((payload as SubEntry).kyc_status == "verified") {
                            "Activate"
                        } else {
                            "Awaiting KYC"
                        }, null, 0L, pb.a_2.N(12), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 3072, 0, 131062,
                    )
                }
            }

            // One InfoRow per history entry; an empty history emits nothing, and no replace group
            // surrounds the loop.
            17 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (history in (payload as SubDistributorResponse).history) {
                        // Read inside the loop, so every row gets the same
                        // DistributorSingletons.historyIcon.
                        val icon = DistributorSingletons.historyIcon
                        // replace changes every underscore, not only the first, so "a_b_c" becomes
                        // "a b c".
                        val action = history.action.replace("_", " ")
                        val from = history.from
                        // With a from value the route reads "from → to". Without one it is just
                        // to, or empty when to is also null.
                        val route = from?.let { "$it → ${history.to}" } ?: (history.to ?: "")
                        // The time suffix and its separator appear only when at is present.
                        val time = history.at?.let { " · " + AppComponentsKt.formatTime(it.toLong()) } ?: ""
                        // route and time are simply concatenated. Worked example: from "x", to "y"
                        // and no at give "x → y"; no from, no to and no at give an empty string.
                        AppComponentsKt.InfoRow(
                            icon, action, route + time, null, null, null,
                            composer, 6, 56,
                        )
                    }
                }
            }

            // The heading is fixed; the body sentence embeds the ticket prices joined through a
            // remembered mapper.
            18 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // premium is cast before the skip check, like the other branches that read their
                // payload early.
                val premium = payload as PremiumState
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val typography = v0.g6_2.a
                    v0.e6_2.b(
                        "Premium live", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as androidx.compose.material3.Typography).titleSmall, composer, 6, 0, 65534,
                    )
                    // ticket_prices is the only field of PremiumState read; the heading and the
                    // rest of the sentence are fixed text whatever the state holds.
                    val ticketPrices = premium.ticket_prices
                    // This group holds only the remembered mapper; it opens after the heading and
                    // closes before joinToString runs.
                    composer.startReplaceGroup(1036677564)
                    // Remembered with no key, so the same TextMappers instance stays for as long
                    // as this group is in the composition, whatever premium holds.
                    var priceMapper = composer.rememberedValue()
                    // Composer.Empty is seen only before the first store in this group; after that
                    // the stored mapper comes back on every pass.
                    if (priceMapper === Composer.Empty) {
                        // TextMappers(13) is built only when the slot is empty; kind 19 builds
                        // TextMappers with 17, 18 and 19 in slots of their own.
                        priceMapper = TextMappers(13)
                        composer.updateRememberedValue(priceMapper)
                    }
                    // On the JVM the type arguments of this cast are not checked, so a mismatch
                    // would surface only when joinToString calls the mapper.
                    val priceFormatter = priceMapper as Function1<Any?, CharSequence>
                    composer.endReplaceGroup()
                    // An empty ticket_prices gives an empty string, so the parentheses read "(
                    // QP)"; two prices give their two mapped strings with " / " between them.
                    val pricesText = ticketPrices.joinToString(" / ", transform = priceFormatter)
                    val ticketText = "Inside any of your lives: Tools → Premium ticket. Viewers pay a ticket " +
                        "($pricesText QP) to enter; your subscribers enter free."
                    val bodyStyle = (composer.consume(typography) as androidx.compose.material3.Typography).bodySmall
                    v0.e6_2.b(
                        ticketText, null, AppColors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, bodyStyle, composer, 384, 0, 65530,
                    )
                }
            }

            // Emits an empty message or per-country rows, then an optional cities line and a
            // combined gender and age line, each part in its own replace group.
            19 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // audience is cast before the skip check, so a wrong payload throws even on a
                // skipped pass.
                val audience = payload as InsAudience
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the first country sets maxCount; the list is not searched for its
                    // largest v. Worked example: a first v of 40 makes maxCount 40, so a country
                    // with v 10 passes 10f / 40 = 0.25. An empty list gives null here, which the
                    // nullable cast accepts, and it makes maxCount 1, as a first v of 0 also does.
                    val topCountry = audience.countries.firstOrNull() as KV?
                    val maxCount = maxOf(1, topCountry?.v ?: 1)
                    // The empty message sits in its own replace group, so the slots after it keep
                    // their positions whether or not the list is empty.
                    composer.startReplaceGroup(-1487589202)
                    if (audience.countries.isEmpty()) {
                        v0.e6_2.b(
                            "No followers yet.", null, AppColors.textSecondary, pb.a_2.N(11), null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 3462, 0, 131058,
                        )
                    }
                    composer.endReplaceGroup()
                    // The country rows are a variable-length run, so they get their own group.
                    // Each conditional block below does the same with its own distinct key.
                    composer.startReplaceGroup(-1487585046)
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // Each iteration opens a row node and a track box inside it, and closes both
                    // before the next country.
                    for (country in audience.countries) {
                        val rowModifierIn = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 3f, 1)
                        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                        val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                        val rowHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = l1.a_2.c(composer, rowModifierIn)
                        val nodeFactory = k2.i_2.b
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val setPolicy = k2.i_2.e
                        z0.d_2.Y(composer, rowPolicy, setPolicy)
                        val setLocals = k2.i_2.d
                        z0.d_2.Y(composer, rowLocals, setLocals)
                        val setHash = k2.i_2.f
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            w5.c_2.j(rowHash, composer, rowHash, setHash)
                        }
                        val setModifier = k2.i_2.c
                        z0.d_2.Y(composer, rowModifier, setModifier)
                        // Each row starts with country.k, given d_2.q(40f) and FontWeight.Bold,
                        // then the track box, then the count.
                        v0.e6_2.b(
                            country.k, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 40f), 0L,
                            pb.a_2.N(12), null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 199728, 0, 131028,
                        )
                        val trackModifier = pb.a_2.m(
                            androidx.compose.foundation.layout.d_2.h(e0.c1_2.a(1.0f), 8f),
                            l0.e_2.a(4f),
                        )
                        // The same s1.p0_2.a_3 value is passed both to the track and to the bar
                        // inside it.
                        val rectangle = s1.p0_2.a_3
                        val boxModifierIn = androidx.compose.foundation.a_2.b(trackModifier, AppColors.track, rectangle)
                        // The track box uses Alignment.TopStart with false, unlike the
                        // Alignment.Center box in kind 4.
                        val boxPolicy = e0.q_2.e(androidx.compose.ui.Alignment.TopStart, false)
                        val boxHash = composer.compoundKeyHash
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxModifier = l1.a_2.c(composer, boxModifierIn)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        z0.d_2.Y(composer, boxPolicy, setPolicy)
                        z0.d_2.Y(composer, boxLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxHash) {
                            w5.c_2.j(boxHash, composer, boxHash, setHash)
                        }
                        z0.d_2.Y(composer, boxModifier, setModifier)
                        // Bar width is the share of the top country
                        e0.q_2.a(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.d_2.c(
                                    androidx.compose.foundation.layout.d_2.f(
                                        modifierCompanion,
                                        country.v.toFloat() / maxCount,
                                    ),
                                    1.0f,
                                ),
                                AppColors.accent,
                                rectangle,
                            ),
                            composer, 0,
                        )
                        // Closes the track box. The count text that follows goes into the row,
                        // which closes at 734.
                        composer.endNode()
                        // The leading space is part of the string; the count is printed raw, not
                        // through formatAmount.
                        v0.e6_2.b(
                            " ${country.v}", null, AppColors.textSecondary, pb.a_2.N(11), null,
                            null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3456, 0, 131058,
                        )
                        // Closes the row opened at the top of the iteration; the track box was
                        // closed before the count text.
                        composer.endNode()
                    }
                    // Closes the country group; with an empty list it opens and closes with
                    // nothing between.
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1487570744)
                    // Composer.Empty is what rememberedValue returns when nothing is stored, so
                    // each mapper below is created only on its first pass.
                    val empty = Composer.Empty
                    // No cities means no cities line at all. Empty gender or ages still print "-".
                    if (audience.cities.isNotEmpty()) {
                        val cities = audience.cities
                        // The nested group holds the remembered mapper, so its slot exists only
                        // while the cities branch runs.
                        composer.startReplaceGroup(-1487568379)
                        var cityMapper = composer.rememberedValue()
                        if (cityMapper === empty) {
                            cityMapper = TextMappers(17)
                            composer.updateRememberedValue(cityMapper)
                        }
                        val cityFormatter = cityMapper as Function1<Any?, CharSequence>
                        composer.endReplaceGroup()
                        v0.e6_2.b(
                            "Top cities · " + cities.joinToString(" · ", transform = cityFormatter),
                            androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, 6f, 0.0f, 0.0f, 13),
                            AppColors.textSecondary, pb.a_2.N(11), null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer,
                            3504, 0, 131056,
                        )
                    }
                    // The cities group closes whether or not its branch ran, so the gender group
                    // that follows always opens at the same position.
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1487563824)
                    val genderText: String
                    // genderText is a val assigned on both paths of the if, so every path gives it
                    // exactly one value.
                    if (audience.gender.isEmpty()) {
                        genderText = "-"
                    } else {
                        val gender = audience.gender
                        // Same pattern as the cities mapper: the remembered slot lives only inside
                        // the non-empty branch.
                        composer.startReplaceGroup(-1487561902)
                        var genderMapper = composer.rememberedValue()
                        if (genderMapper === empty) {
                            genderMapper = TextMappers(18)
                            composer.updateRememberedValue(genderMapper)
                        }
                        val genderFormatter = genderMapper as Function1<Any?, CharSequence>
                        composer.endReplaceGroup()
                        genderText = gender.joinToString(" · ", transform = genderFormatter)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1487558177)
                    // ageText starts at "-" and is overwritten only for a non-empty list, reaching
                    // the same result as genderText by a different route.
                    var ageText = "-"
                    if (audience.ages.isNotEmpty()) {
                        val ages = audience.ages
                        composer.startReplaceGroup(-1487556379)
                        var ageMapper = composer.rememberedValue()
                        if (ageMapper === empty) {
                            ageMapper = TextMappers(19)
                            composer.updateRememberedValue(ageMapper)
                        }
                        val ageFormatter = ageMapper as Function1<Any?, CharSequence>
                        composer.endReplaceGroup()
                        ageText = ages.joinToString(" · ", transform = ageFormatter)
                    }
                    composer.endReplaceGroup()
                    // Worked example: empty gender and ages give "Gender · -   Age · -"; the three
                    // spaces before Age are literal.
                    v0.e6_2.b(
                        "Gender · $genderText   Age · $ageText",
                        androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, 4f, 0.0f, 0.0f, 13),
                        AppColors.textSecondary, pb.a_2.N(11), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer,
                        3504, 0, 131056,
                    )
                }
            }

            // Third wrapper of the same shape; here the SurfaceContents kind, 20, equals this
            // branch's own kind.
            20 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val shape = (composer.consume(v0.b4_2.a) as androidx.compose.material3.Shapes).d
                    val color = androidx.compose.ui.graphics.Color.Transparent
                    v0.z4_2.a(
                        androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f), shape, color, 0L, 0.0f, 0.0f,
                        null, h1.b_2.c(-1435025661, SurfaceContents(payload as RrIncoming, 20), composer), composer,
                        12583302, 120,
                    )
                }
            }

            // The State is read inside the body rather than when the renderer is built, so each
            // pass that runs shows the value current at that moment.
            21 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // payload is a androidx.compose.runtime.State read through value. A null Me, or any totp_enabled
                    // other than 1, offers setup.
                    val me = (payload as androidx.compose.runtime.State<*>).value as Me?
                    v0.e6_2.b(
                        if ((me?.totp_enabled ?: 0) == 1) {
                            "Turn off"
                        } else {
                            "Set up"
                        }, null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070,
                    )
                }
            }

            // A success row like kinds 9 and 10, but with d_2.m(24f) on the icon, d_2.q(10f) for
            // the e0.c_2.b call, and a bold titleSmall line for the exchange.
            22 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val exchange = payload as CxResult
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val rowModifier = l1.a_2.c(composer, modifierCompanion)
                    val nodeFactory = k2.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, rowPolicy, k2.i_2.e)
                    z0.d_2.Y(composer, rowLocals, k2.i_2.d)
                    val setHash = k2.i_2.f
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        w5.c_2.j(rowHash, composer, rowHash, setHash)
                    }
                    z0.d_2.Y(composer, rowModifier, k2.i_2.c)
                    v0.q1_2.b(
                        s0.b_2.e(), null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, 24f),
                        AppColors.success, composer, 3504, 0,
                    )
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 10f))
                    // Both amounts go through formatAmount, qp as the QP added and citrine as the
                    // Citrine used; the plus sign is literal.
                    val exchangeText = "+${AppComponentsKt.formatAmount(exchange.qp)} QP added · " +
                        "${AppComponentsKt.formatAmount(exchange.citrine)} Citrine used"
                    val style = (composer.consume(v0.g6_2.a) as androidx.compose.material3.Typography).titleSmall
                    v0.e6_2.b(
                        exchangeText, null, AppColors.textPrimary, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, style, composer, 196992, 0, 65498,
                    )
                    composer.endNode()
                }
            }

            else -> {
                // Default branch for every kind outside 0..22: a row holding a label column and an
                // amount, followed by a divider after the row.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifierIn = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f),
                        0.0f, 10f, 1,
                    )
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    // Any kind outside 0..22 falls through to here and expects a RecordItem.
                    val record = payload as RecordItem
                    val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = l1.a_2.c(composer, rowModifierIn)
                    val nodeFactory = k2.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = k2.i_2.e
                    z0.d_2.Y(composer, rowPolicy, setPolicy)
                    val setLocals = k2.i_2.d
                    z0.d_2.Y(composer, rowLocals, setLocals)
                    val setHash = k2.i_2.f
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        w5.c_2.j(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = k2.i_2.c
                    z0.d_2.Y(composer, rowModifier, setModifier)
                    // The column gets e0.c1_2.a(1.0f), the same call the kind 4 title uses.
                    val columnModifierIn = e0.c1_2.a(1.0f)
                    val columnPolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = l1.a_2.c(composer, columnModifierIn)
                    // The column is a child of the row: it opens after the row's modifier is
                    // applied and closes before the amount, so the amount is the row's next child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, columnPolicy, setPolicy)
                    z0.d_2.Y(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        w5.c_2.j(columnHash, composer, columnHash, setHash)
                    }
                    z0.d_2.Y(composer, columnModifier, setModifier)
                    // A blank note falls back to the reference type, then the record type
                    val label = record.note?.takeUnless { it.isBlank() } ?: (record.ref_type ?: record.type)
                    // Worked example for label: a note of "  " is blank and drops to ref_type, and
                    // with ref_type null the label is type; a note of "Gift" is shown as is.
                    val typography = v0.g6_2.a
                    val labelStyle = (composer.consume(typography) as androidx.compose.material3.Typography).bodyMedium
                    v0.e6_2.b(
                        label, null,
                        AppColors.textPrimary, 0L, null, null, null, 0L, null, null, 0L,
                        0, false,
                        2, 0, labelStyle, composer, 384, 3072, 57338,
                    )
                    // take(16) keeps at most the first 16 characters of at and never throws, so a
                    // 10-character value is shown whole.
                    val detailText = "${record.at.take(16)} · balance " +
                        AppComponentsKt.formatAmount(record.balance_after)
                    val detailStyle = (composer.consume(typography) as androidx.compose.material3.Typography).labelSmall
                    v0.e6_2.b(
                        detailText, null, AppColors.textMuted, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0,
                        detailStyle, composer, 384, 0, 65530,
                    )
                    // Closes the label column. The amount text then goes into the row, which
                    // closes at 956.
                    composer.endNode()
                    // Only a type of exactly "credit" gets the plus sign and the positive color.
                    // Every other type gets the U+2212 minus and the secondary color. The amount
                    // itself is formatted as given.
                    val isCredit = record.type == "credit"
                    val amountText = (if (isCredit) "+" else "\u2212") + AppComponentsKt.formatAmount(record.amount)
                    // isCredit also picks the text color below, so the sign and the color always
                    // agree.
                    val amountStyle = (composer.consume(typography) as androidx.compose.material3.Typography).titleSmall
                    v0.e6_2.b(
                        amountText,
                        null, if (isCredit) AppColors.positive else AppColors.textSecondary,
                        0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, amountStyle, composer, 196608, 0, 65498,
                    )
                    composer.endNode()
                    // The divider comes after the row closes, so it sits below the row, not inside
                    // it.
                    v0.z1_2.c(null, 0.0f, AppColors.divider, composer, 384, 3)
                }
            }
        }
        // Every branch only emits into the composer, so the call always returns Unit.
        return Unit
    }
}
