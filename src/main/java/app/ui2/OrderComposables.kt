/*
 * Holds top-level Jetpack Compose content lambdas, each typed as Function3 over a RowScope or
 * LazyItemScope, the Composer and a changed mask, that emit fixed content: button labels, an
 * empty-order message, headings, a four-step top-up list and list section titles. Every lambda
 * begins with the same guard. When changed masked with 0x11 equals 0x10 and the composer, cast to
 * z0.o, returns true from D(), the lambda calls R() and emits nothing; otherwise it emits its
 * content. The scope argument is ignored throughout. The only shared state is two static icon
 * fields, s0.a_2.q and s0.d_2.c, which the top-up steps lambda fills on first use and reads
 * afterwards.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.b0
import z0.e
import z0.f
import z0.g
import z0.h
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q
import z0.r
import z0.u
import n.a
import n.b
import n.c
import n.d
import n.e
import n.f
import n.g
import n.h
import n.k
import n.l
import n.m
import v0.m

/**
 * Row content made of an icon, a gap and the "Chat" label; unlike the other row labels here it
 * emits three children, in this fixed order.
 */
val chatButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        // Taken only when changed has bit 0x10 set and bit 0x01 clear: changed = 0x10 passes the
        // mask test, while 0x11 or 0x00 fall to the else branch. Because && short-circuits, the
        // cast to z0.o and the D() call happen only after the mask test passes, and the cast
        // throws ClassCastException if the composer is another implementation.
        composer.R()
    } else {
        // The icon value comes from s0.h_2.h() and its modifier from d_2.m with 16f; the trailing
        // 432 and 8 are specific to this call, while the text calls use 6, 0 and 131070.
        v0.q1_2.b(
            s0.h_2.h(),
            null,
            androidx.compose.foundation.layout.d_2.m(androidx.compose.ui.Modifier, 16f),
            0L,
            composer,
            432,
            8,
        )
        // Emitted between the icon and the label; the 6f passed to d_2.q is the only value that
        // sets this gap.
        e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(androidx.compose.ui.Modifier, 6f))
        // Plain label call: only the string and the composer carry data, and every other parameter
        // is a null, 0L, 0 or false placeholder ending in 6, 0 and 131070, the same shape most
        // labels in this file use.
        v0.e6_2.b(
            "Chat",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Plain "Cancel" row label; cancelDialogButton, cancelPaymentButton and cancelAuthButton emit an
 * identical call, so editing this one leaves those unchanged.
 */
val cancelButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        // Same guard as every lambda here; when this branch runs, the label is not emitted on this
        // pass.
        composer.R()
    } else {
        v0.e6_2.b(
            "Cancel",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * "Cancel order" label tinted with AppColors.destructive, the only use of that color in this file.
 */
val cancelOrderButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        // Compared with the plain labels, the color goes in as the third argument and the trailing
        // integers change from 6 and 131070 to 390 and 131066; each accent-colored label below
        // uses the same pairing.
        v0.e6_2.b(
            "Cancel order",
            null,
            AppColors.destructive,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            390,
            0,
            131066,
        )
    }
}

/**
 * Plain "Decline order" label, left untinted, unlike the destructive color on "Cancel order".
 */
val declineOrderButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Decline order",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Plain "Not received" row label with the default argument set.
 */
val notReceivedButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Not received",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Lazy list item shown in place of orders; it ignores its LazyItemScope and renders a fixed title
 * and subtitle through Components.emptyState.
 */
val emptyOrdersMessage: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        // Only the two strings carry content; both remaining value arguments are null, followed by
        // the integers 54 and 12.
        Components.emptyState(
            "No customer orders yet",
            "Orders buyers place with you show here",
            null,
            null,
            composer,
            54,
            12,
        )
    }
}

/**
 * Plain "Next" label with the default argument set.
 */
val nextButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Next",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Emits the same label and arguments as cancelButton, cancelPaymentButton and cancelAuthButton.
 */
val cancelDialogButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Cancel",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Heading item for the reseller top-up procedure, drawn bold in AppColors.heading on top of the
 * theme's titleMedium style.
 */
val topUpProcedureText: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        // Reads the current Typography through the composer's l() with v0.g6_2.a; the cast throws
        // ClassCastException if that lookup yields anything other than a Typography.
        val style = ((composer as z0.o).l(v0.g6_2.a) as Typography).titleMedium
        // The modifier comes from a_2.q with 8f as its second float and 0f elsewhere;
        // importantNoteText builds the same call with 4f there, which is the only layout
        // difference between the two headings.
        v0.e6_2.b(
            "Procedure of Top-up Through Resellers",
            androidx.compose.foundation.layout.a_2.q(androidx.compose.ui.Modifier, 0f, 8f, 0f, 0f, 13),
            AppColors.heading,
            0L,
            null,
            androidx.compose.ui.text.font.FontWeight.Bold,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            style,
            composer,
            197046,
            0,
            65496,
        )
    }
}

/**
 * Lazy list item that emits one node containing four step rows, numbered 1 to 4 in their text; the
 * second and fourth rows use icons that are built here on the first composition that needs them.
 */
val topUpStepsSection: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        // When this branch runs, none of the node calls or icon building below happen, so the two
        // icon fields keep whatever they held.
        composer.R()
    } else {
        // Column node listing the top-up steps
        val measurePolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
        // The same z0.o instance serves every node call below; P is read before b0() is called,
        // and that saved value is what the hash check further down compares against and passes on.
        val composerImpl = composer as z0.o
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        // The modifier is materialized through l1.a_2.c with the composer before the node begins,
        // here from the bare Modifier.
        val materializedModifier = l1.a_2.c(composer, androidx.compose.ui.Modifier)
        val constructor = k2.i_2.b
        // Opens the sequence that q(true) closes at the end; all four step rows are emitted
        // between these two calls.
        composerImpl.b0()
        // When O is true the node is created from the constructor k2.i_2.b through m(); otherwise
        // k0() is called and the constructor is not used.
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.k0()
        }
        // The measure policy, the local map and, further down, the materialized modifier are each
        // passed to z0.d_2.Y with their own k2.i_2 field (e, d and c), so keep each value paired
        // with its field.
        z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
        z0.d_2.Y(composer, localMap, k2.i_2.d)
        val setCompositeKeyHash = k2.i_2.f
        // The hash setter runs when O is true or when N() returns something other than the P saved
        // above; otherwise the call is skipped.
        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            // compositeKeyHash is passed twice, together with the composer and the setter field
            // k2.i_2.f.
            w5.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        z0.d_2.Y(
            composer,
            materializedModifier,
            k2.i_2.c,
        )
        // First row, with its icon from s0.b_2.f(); like the second and third rows it passes false
        // as its third argument, and only the fourth row passes true.
        Components.stepRow(
            s0.b_2.f(),
            "1. Choose a package or any amount",
            false,
            composer,
            432,
        )
        // Filled.SupportAgent icon, built once and cached
        var supportAgent = s0.a_2.q
        // The field stays null until the block below assigns it, so the icon is built on the first
        // composition that gets here and every later pass goes straight to the row.
        if (supportAgent == null) {
            // Named "Filled.SupportAgent" with four 24.0f dimensions; this one builder receives
            // all four part lists below, and builder.b() yields the final value.
            val builder = y1.e_2(
                "Filled.SupportAgent",
                24.0f,
                24.0f,
                24.0f,
                24.0f,
                0L,
                0,
                false,
                96,
            )
            val black = androidx.compose.ui.graphics.Color.Black
            // Each part gets its own s1.x0_2 fill made from the same Color.Black rather than
            // sharing one fill object.
            val fill = s1.x0_2(black)
            // The first part is a single path started from (21.0f, 12.22f) and extended by the
            // pathBuilder calls that follow, until b() is called.
            val pathBuilder = n.i_2.n(21.0f, 12.22f)
            pathBuilder.c(
                21.0f,
                6.73f,
                16.74f,
                3.0f,
                12.0f,
                3.0f,
            )
            pathBuilder.d(
                -4.69f,
                0.0f,
                -9.0f,
                3.65f,
                -9.0f,
                9.28f,
            )
            pathBuilder.c(
                2.4f,
                12.62f,
                2.0f,
                13.26f,
                2.0f,
                14.0f,
            )
            pathBuilder.m(2.0f)
            pathBuilder.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            pathBuilder.f(1.0f)
            pathBuilder.m(-6.1f)
            pathBuilder.d(
                0.0f,
                -3.87f,
                3.13f,
                -7.0f,
                7.0f,
                -7.0f,
            )
            pathBuilder.k(7.0f, 3.13f, 7.0f, 7.0f)
            pathBuilder.l(19.0f)
            pathBuilder.f(-8.0f)
            pathBuilder.m(2.0f)
            pathBuilder.f(8.0f)
            pathBuilder.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            pathBuilder.m(-1.22f)
            pathBuilder.d(
                0.59f,
                -0.31f,
                1.0f,
                -0.92f,
                1.0f,
                -1.64f,
            )
            pathBuilder.m(-2.3f)
            pathBuilder.c(
                22.0f,
                13.14f,
                21.59f,
                12.53f,
                21.0f,
                12.22f,
            )
            // b() runs before pathBuilder.a is read, so the node list handed to the builder is the
            // one as it stands after this call.
            pathBuilder.b()
            // Appends the first part; all four appends pass the same trailing arguments (0, fill,
            // null, 1.0f, 0, 2, 1.0f), differ only in node list and fill, and run in the order the
            // parts are listed.
            y1.e_2.a(
                builder,
                pathBuilder.a,
                0,
                fill,
                null,
                1.0f,
                0,
                2,
                1.0f,
            )
            val leftCircleFill = s1.x0_2(black)
            // The second part is built as a raw node list instead of through pathBuilder; 32 is
            // only the initial ArrayList capacity and does not limit how many nodes can be added.
            val leftCircleNodes = ArrayList<Any>(32)
            // Starts from (9.0f, 13.0f), followed by one y1.v_2 node and two y1.r_2 nodes whose
            // last two values are 2.0f, 0.0f and then -2.0f, 0.0f.
            leftCircleNodes.add(y1.n_2(9.0f, 13.0f))
            leftCircleNodes.add(y1.v_2(-1.0f, 0.0f))
            leftCircleNodes.add(
                y1.r_2(
                    1.0f,
                    1.0f,
                    0.0f,
                    true,
                    true,
                    2.0f,
                    0.0f,
                ),
            )
            leftCircleNodes.add(
                y1.r_2(
                    1.0f,
                    1.0f,
                    0.0f,
                    true,
                    true,
                    -2.0f,
                    0.0f,
                ),
            )
            y1.e_2.a(
                builder,
                leftCircleNodes,
                0,
                leftCircleFill,
                null,
                1.0f,
                0,
                2,
                1.0f,
            )
            val rightCircleFill = s1.x0_2(black)
            val rightCircleNodes = ArrayList<Any>(32)
            // Identical to the left list except for the starting value 15.0f in place of 9.0f, so
            // the two parts differ only in their first starting coordinate.
            rightCircleNodes.add(y1.n_2(15.0f, 13.0f))
            rightCircleNodes.add(y1.v_2(-1.0f, 0.0f))
            rightCircleNodes.add(
                y1.r_2(
                    1.0f,
                    1.0f,
                    0.0f,
                    true,
                    true,
                    2.0f,
                    0.0f,
                ),
            )
            rightCircleNodes.add(
                y1.r_2(
                    1.0f,
                    1.0f,
                    0.0f,
                    true,
                    true,
                    -2.0f,
                    0.0f,
                ),
            )
            y1.e_2.a(
                builder,
                rightCircleNodes,
                0,
                rightCircleFill,
                null,
                1.0f,
                0,
                2,
                1.0f,
            )
            val curveFill = s1.x0_2(black)
            val curveNodes = ArrayList<Any>(32)
            // The fourth part starts from (18.0f, 11.03f), and its final y1.k_2 node ends on those
            // same values before y1.j.c is appended last.
            curveNodes.add(y1.n_2(18.0f, 11.03f))
            curveNodes.add(
                y1.k_2(
                    17.52f,
                    8.18f,
                    15.04f,
                    6.0f,
                    12.05f,
                    6.0f,
                ),
            )
            curveNodes.add(
                y1.s_2(
                    -3.03f,
                    0.0f,
                    -6.29f,
                    2.51f,
                    -6.03f,
                    6.45f,
                ),
            )
            curveNodes.add(
                y1.s_2(
                    2.47f,
                    -1.01f,
                    4.33f,
                    -3.21f,
                    4.86f,
                    -5.89f,
                ),
            )
            curveNodes.add(
                y1.k_2(
                    12.19f,
                    9.19f,
                    14.88f,
                    11.0f,
                    18.0f,
                    11.03f,
                ),
            )
            curveNodes.add(y1.j.c)
            y1.e_2.a(
                builder,
                curveNodes,
                0,
                curveFill,
                null,
                1.0f,
                0,
                2,
                1.0f,
            )
            // Stores the built value in the static field, so later compositions, and any other
            // code reading s0.a_2.q, get this same instance.
            supportAgent = builder.b()
            s0.a_2.q = supportAgent
        }
        // Whether the icon came from the cache or was just built, the second row receives the same
        // value.
        Components.stepRow(
            supportAgent,
            "2. Pick a reseller and pay them by GPay / UPI or bank transfer",
            false,
            composer,
            432,
        )
        // The third row takes its icon from s0.a_2.r(), a different member of the same s0.a_2
        // holder whose q field caches the icon above.
        Components.stepRow(
            s0.a_2.r(),
            "3. Enter your payment reference number",
            false,
            composer,
            432,
        )
        // Filled.CurrencyRupee icon, built once and cached
        var currencyRupee = s0.d_2.c
        // Same build-once pattern as the icon above, cached in s0.d_2.c instead.
        if (currencyRupee == null) {
            val builder = y1.e_2(
                "Filled.CurrencyRupee",
                24.0f,
                24.0f,
                24.0f,
                24.0f,
                0L,
                0,
                false,
                96,
            )
            val fill = s1.x0_2(androidx.compose.ui.graphics.Color.Black)
            // A single path started from (13.66f, 7.0f) makes up this whole icon, so the builder
            // gets one append; the last g() call before b() passes 13.66f and 7.0f again, the
            // starting values.
            val pathBuilder = n.i_2.n(13.66f, 7.0f)
            pathBuilder.c(13.1f, 5.82f, 11.9f, 5.0f, 10.5f, 5.0f)
            pathBuilder.g(6.0f, 5.0f)
            pathBuilder.l(3.0f)
            pathBuilder.f(12.0f)
            pathBuilder.m(2.0f)
            pathBuilder.h(-3.26f, 0.0f)
            pathBuilder.d(0.48f, 0.58f, 0.84f, 1.26f, 1.05f, 2.0f)
            pathBuilder.g(18.0f, 7.0f)
            pathBuilder.m(2.0f)
            pathBuilder.h(-2.02f, 0.0f)
            pathBuilder.d(-0.25f, 2.8f, -2.61f, 5.0f, -5.48f, 5.0f)
            pathBuilder.e(9.77f)
            pathBuilder.h(6.73f, 7.0f)
            pathBuilder.f(-2.77f)
            // This step goes through the static helper n.i_2.u with pathBuilder as its first
            // argument, rather than through a method on pathBuilder like the steps around it.
            n.i_2.u(pathBuilder, 7.0f, 14.0f, -2.0f, 3.5f)
            pathBuilder.d(1.76f, 0.0f, 3.22f, -1.3f, 3.46f, -3.0f)
            pathBuilder.g(6.0f, 9.0f)
            pathBuilder.l(7.0f)
            pathBuilder.g(13.66f, 7.0f)
            pathBuilder.b()
            y1.e_2.a(
                builder,
                pathBuilder.a,
                0,
                fill,
                null,
                1.0f,
                0,
                2,
                1.0f,
            )
            currencyRupee = builder.b()
            s0.d_2.c = currencyRupee
        }
        // Fourth and final row, the only one passing true as its third argument; if rows are added
        // or reordered, decide which row carries true, since the other three pass false.
        Components.stepRow(
            currencyRupee,
            "4. The reseller verifies it and QP arrives in your wallet",
            true,
            composer,
            432,
        )
        // Closes the sequence that b0() opened; all four rows must stay above this call to be
        // emitted inside the column.
        composerImpl.q(true)
    }
}

/**
 * Heading item "Important Note", matching topUpProcedureText in color, weight and style, and
 * differing only in its text and the 4f passed where the procedure heading passes 8f.
 */
val importantNoteText: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        // Same Typography lookup and cast as the procedure heading, performed again on every
        // composition that reaches this branch.
        val style = ((composer as z0.o).l(v0.g6_2.a) as Typography).titleMedium
        v0.e6_2.b(
            "Important Note",
            androidx.compose.foundation.layout.a_2.q(androidx.compose.ui.Modifier, 0f, 4f, 0f, 0f, 13),
            AppColors.heading,
            0L,
            null,
            androidx.compose.ui.text.font.FontWeight.Bold,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            style,
            composer,
            197046,
            0,
            65496,
        )
    }
}

/**
 * "‹ Back" row label in AppColors.accent; it is the only label here that passes a style, the
 * Typography m member, without a bold weight.
 */
val backButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        val color = AppColors.accent
        // The trailing 390, 0 and 65530 differ from both the accent-colored labels and the two
        // headings, matching this call's mix of a color argument and a style argument.
        v0.e6_2.b(
            "‹ Back",
            null,
            color,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            ((composer as z0.o).l(v0.g6_2.a) as Typography)
                .m,
            composer,
            390,
            0,
            65530,
        )
    }
}

/**
 * "Use my phone number instead" in AppColors.accent, with the colored-label argument set.
 */
val usePhoneNumberButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Use my phone number instead",
            null,
            AppColors.accent,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            390,
            0,
            131066,
        )
    }
}

/**
 * Plain "Not now" label with the default argument set.
 */
val notNowButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Not now",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Plain "Change" label; changePhoneButton shows the same text in AppColors.accent with different
 * trailing integers.
 */
val changeButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Change",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Plain "Copy" label, identical in every argument to copyReferenceButton.
 */
val copyButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Copy",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

val savedThemButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "I saved them",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Plain "Cancel", identical to cancelButton and the other Cancel labels.
 */
val cancelPaymentButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Cancel",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Same "Copy" call as copyButton.
 */
val copyReferenceButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Copy",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Accent-colored "Open the authenticator app ›"; the trailing › is part of the string, not a
 * separate element.
 */
val openAuthenticatorButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Open the authenticator app ›",
            null,
            AppColors.accent,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            390,
            0,
            131066,
        )
    }
}

/**
 * Plain "Cancel", identical to the other Cancel labels in this file.
 */
val cancelAuthButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Cancel",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Accent-colored "Sign in instead", with the colored-label argument set.
 */
val signInInsteadButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Sign in instead",
            null,
            AppColors.accent,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            390,
            0,
            131066,
        )
    }
}

/**
 * Accent-colored "Open e-mail app", with the colored-label argument set.
 */
val openEmailButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Open e-mail app",
            null,
            AppColors.accent,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            390,
            0,
            131066,
        )
    }
}

/**
 * Accent-colored "Take photo", with the colored-label argument set.
 */
val takePhotoButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Take photo",
            null,
            AppColors.accent,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            390,
            0,
            131066,
        )
    }
}

/**
 * Lazy list header that emits a v0.z1_2.c call and then one Box holding the "Comments" title; it
 * is the only section header here with an element before its Box.
 */
val commentsHeader: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        // Given s1.x_2.c built from 0.5f and AppColors.divider; it is emitted before b0(), so it
        // precedes the Box rather than sitting inside it.
        v0.z1_2.c(
            null,
            0f,
            s1.x_2.c(0.5f, AppColors.divider),
            composer,
            384,
            3,
        )
        // Box node holding the section title
        val modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.ui.Modifier, 16f, 10f, 16f, 4f)
        // The four section headers all pass TopStart and false here and differ only in their four
        // modifier floats and their title.
        val measurePolicy = e0.q_2.e(androidx.compose.ui.Alignment.TopStart, false)
        val composerImpl = composer as z0.o
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = l1.a_2.c(composer, modifier)
        val constructor = k2.i_2.b
        // Same node sequence as the steps column above, here wrapping a single title.
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.k0()
        }
        z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
        z0.d_2.Y(composer, localMap, k2.i_2.d)
        val setCompositeKeyHash = k2.i_2.f
        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            w5.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        z0.d_2.Y(
            composer,
            materializedModifier,
            k2.i_2.c,
        )
        // The only child of the Box; it has to stay between b0() and q(true) to be emitted inside
        // it.
        Components.sectionTitle("Comments", composer, 6)
        composerImpl.q(true)
    }
}

/**
 * Plain "Load more comments" row label, a single text call with the default argument set.
 */
val loadMoreCommentsSection: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Load more comments",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070,
        )
    }
}

/**
 * Header for the "People to follow" list; its modifier floats are 16f, 8f, 16f and 0f.
 */
val peopleToFollowSection: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        // Box node holding the section title
        val modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.ui.Modifier, 16f, 8f, 16f, 0f)
        val measurePolicy = e0.q_2.e(androidx.compose.ui.Alignment.TopStart, false)
        val composerImpl = composer as z0.o
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = l1.a_2.c(composer, modifier)
        val constructor = k2.i_2.b
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.k0()
        }
        z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
        z0.d_2.Y(composer, localMap, k2.i_2.d)
        val setCompositeKeyHash = k2.i_2.f
        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            w5.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        z0.d_2.Y(
            composer,
            materializedModifier,
            k2.i_2.c,
        )
        Components.sectionTitle("People to follow", composer, 6)
        // Closes the Box right after its one title, so nothing further is emitted inside it.
        composerImpl.q(true)
    }
}

/**
 * "Trending posts" header; its floats 16f, 12f, 16f, 4f differ from morePeopleSection only in the
 * last value.
 */
val trendingPostsSection: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        // Box node holding the section title
        val modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.ui.Modifier, 16f, 12f, 16f, 4f)
        val measurePolicy = e0.q_2.e(androidx.compose.ui.Alignment.TopStart, false)
        val composerImpl = composer as z0.o
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = l1.a_2.c(composer, modifier)
        val constructor = k2.i_2.b
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.k0()
        }
        z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
        z0.d_2.Y(composer, localMap, k2.i_2.d)
        val setCompositeKeyHash = k2.i_2.f
        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            w5.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        z0.d_2.Y(
            composer,
            materializedModifier,
            k2.i_2.c,
        )
        Components.sectionTitle("Trending posts", composer, 6)
        // Closes the Box after the title, as in the other section headers.
        composerImpl.q(true)
    }
}

/**
 * "More people" header with modifier floats 16f, 12f, 16f and 0f.
 */
val morePeopleSection: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        // Box node holding the section title
        val modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.ui.Modifier, 16f, 12f, 16f, 0f)
        val measurePolicy = e0.q_2.e(androidx.compose.ui.Alignment.TopStart, false)
        val composerImpl = composer as z0.o
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = l1.a_2.c(composer, modifier)
        val constructor = k2.i_2.b
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.k0()
        }
        z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
        z0.d_2.Y(composer, localMap, k2.i_2.d)
        val setCompositeKeyHash = k2.i_2.f
        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            w5.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        z0.d_2.Y(
            composer,
            materializedModifier,
            k2.i_2.c,
        )
        Components.sectionTitle("More people", composer, 6)
        // Closes the Box after the title, as in the other section headers.
        composerImpl.q(true)
    }
}

/**
 * "Change" label in AppColors.accent; the plain changeButton shares the text but neither the color
 * nor the trailing 390 and 131066.
 */
val changePhoneButton: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> = { _, composer, changed ->
    if ((changed and 0x11) == 0x10 && (composer as z0.o).D()) {
        composer.R()
    } else {
        v0.e6_2.b(
            "Change",
            null,
            AppColors.accent,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            390,
            0,
            131066,
        )
    }
}
