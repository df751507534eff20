/*
 * Supplies the bodies of many small composable slots through one function object. The constructor
 * index picks a branch of invoke, and the single MutableState is read as whatever type that branch
 * expects: Boolean, String, ByteArray, List or Number. Each call passes the Composer as the second
 * argument and a change bitmask as the third; only branches 8 and 20 use the first argument. A
 * branch either takes the skip path through the composer's R call or reads the state at that
 * moment and builds labels, styles and callbacks for the helpers it calls. Callbacks for chips and
 * for v0.a3_2.a are created only when N returns Composer.Empty or a checked key reports a change,
 * and are then handed to h0; otherwise the object from N is passed on.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.verticalScroll
import app.actions.KeyedStateLambda
import androidx.compose.runtime.Composer
import com.talvovia.app2.data.AdGuideline
import androidx.compose.material3.Typography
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
import z0.h
import z0.h0
import z0.i
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q

/**
 * The index is fixed at construction and must suit the state's value type. Indexes 0 to 21 have
 * their own branches, and any other value, negative ones included, lands in the else branch, which
 * casts state.value to Boolean. A state holding another type, or null where a non-null cast is
 * used, makes that cast throw.
 */
class SlotContentLambda(
    @JvmField val index: Int,
    @JvmField val state: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifierCompanion = androidx.compose.ui.Modifier
        // Compared by identity with what N returns. In branches 9 and 14 a match is the only case
        // in which a new callback object is created.
        val empty = androidx.compose.runtime.Composer.Empty
        // A new index needs its own branch above else; otherwise it gets the Boolean "Load more"
        // label.
        return when (index) {
            0 -> {
                val composer = p2 as Composer
                // Worked mask: changed = 0x10 gives 0x10, so the skip path is open if D also
                // returns true. changed = 0x11 or 0x00 never matches, so the label is always
                // rebuilt.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    @Suppress("UNUSED_VARIABLE")
                    val accountItems = ButtonContentLambda.DeleteAccountButton
                    // The state must be a non-null Boolean: true shows "Closing…" and false shows
                    // the delete label. The value is read on each call that passes the skip test.
                    val busy = state.value as Boolean
                    v0.e6_2.b(
                        (if (busy) "Closing…" else "Delete my account"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
                Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // This is a nullable read. Only the exact string "frames" picks the frame
                    // caption; null or any other category falls to the entrance caption.
                    val cat = state.value as String?
                    val caption = (if (cat == "frames") "A frame is drawn around your photo on seats, cards and your profile." else "Your entrance plays for everyone when you walk into a room.")
                    // The value from l(v0.g6_2.a) is cast to Typography. Its bodySmall is passed
                    // as the style argument together with AppColors.secondaryText.
                    val style = ((composer as z0.o).l(v0.g6_2.a) as Typography).bodySmall
                    v0.e6_2.b(
                        caption, null, AppColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, style, composer, 384, 0, 65530
                    )
                }
                Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // The glyph call gets this constant, a size from pb.a_2.N(18) and
                    // FontWeight.Black. The label call after the 10f e0.c_2.b call uses
                    // AppColors.buttonText instead.
                    val googleBlue = androidx.compose.ui.graphics.Color(0xFF4285F4)
                    v0.e6_2.b(
                        "G", null, googleBlue, pb.a_2.N(18), null, androidx.compose.ui.text.font.FontWeight.Black, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 200070, 0, 131026
                    )
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 10f))
                    // Only "login" gives the continue label; null, "signup" or any other mode
                    // gives the sign-up wording.
                    val mode = state.value as String?
                    v0.e6_2.b(
                        (if (mode == "login") "Continue with Google" else "Sign up with Google"),
                        null, AppColors.buttonText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 384, 0, 131066
                    )
                }
                Unit
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // "join" selects the email sign-up label. Null or any other flow value falls
                    // to the username-or-email sign-in label.
                    val flow = state.value as String?
                    val label = (if (flow == "join") "Sign up with email" else "Sign in with username or email")
                    v0.e6_2.b(
                        label, null, s1.x_2.c(0.9f, androidx.compose.ui.graphics.Color.White), 0L, null, androidx.compose.ui.text.font.FontWeight.SemiBold, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 196992, 0, 131034
                    )
                }
                Unit
            }
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // This uses the same "join" test as branch 3 with the opposite sense. On
                    // "join" it offers the way back to an existing account; otherwise it shows the
                    // new-user link.
                    val flow = state.value as String?
                    val label = (if (flow == "join") "‹ I already have an account" else "‹ I'm new here")
                    v0.e6_2.b(
                        label, null, s1.x_2.c(0.75f, androidx.compose.ui.graphics.Color.White), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 384, 0, 131066
                    )
                }
                Unit
            }
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    v0.q1_2.b(
                        s0.h_2.l(), null,
                        androidx.compose.foundation.layout.d_2.m(modifierCompanion, 16f), 0L, composer, 432, 8
                    )
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 6f))
                    // Null means no image is held, and the prompt is shown. Any array, even an
                    // empty one, takes the else branch and shows a size.
                    val text = if ((state.value as ByteArray?) == null) {
                        "Add an image (optional)"
                    } else {
                        // Integer division rounds down: 1023 bytes shows 0 KB, 2047 bytes shows 1
                        // KB, and 5,000,000 bytes shows 4882 KB.
                        val bytes = (state.value as ByteArray?)!!
                        "Image added · ${bytes.size / 1024} KB"
                    }
                    v0.e6_2.b(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
                Unit
            }
            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // The result of s0.d_2.A goes straight into verticalScroll, so the title,
                    // intro, placeholders and guidelines below all sit in one scrolling column.
                    val scrollState = s0.d_2.A(composer)
                    val scrolled = modifierCompanion.verticalScroll(scrollState)
                    val horizontal = 20f
                    // a_2.p receives the already scrolled modifier, with the same 20f in its first
                    // and third slots, 0f in the second and 32f in the fourth.
                    val mod = androidx.compose.foundation.layout.a_2.p(scrolled, horizontal, 0f, horizontal, 32f)
                    val columnMeasurePolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val impl = composer as z0.o
                    // The value read from P here is the one compared later with N(). w5.c_2.j runs
                    // only when they differ or when O is true.
                    val compositeKeyHashCode = impl.P
                    val locals = impl.n()
                    val modifierC = l1.a_2.c(composer, mod)
                    val factory = k2.i_2.b
                    // Emit the column layout node
                    impl.b0()
                    // O chooses between m(factory) and k0. Either way, the three Y calls and the
                    // hash check that follow run in the same order.
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.k0()
                    }
                    // The Y calls pair the measure policy, the locals and the modifier with
                    // k2.i_2.e, d and c, in that order, and the hash check sits between the second
                    // and third. Branch 7 repeats this sequence.
                    z0.d_2.Y(composer, columnMeasurePolicy, k2.i_2.e)
                    z0.d_2.Y(composer, locals, k2.i_2.d)
                    val setHash = k2.i_2.f
                    if (impl.O || impl.N() != compositeKeyHashCode) {
                        w5.c_2.j(compositeKeyHashCode, impl, compositeKeyHashCode, setHash)
                    }
                    z0.d_2.Y(composer, modifierC, k2.i_2.c)
                    // titleLarge comes from the same l(v0.g6_2.a) lookup used by the other
                    // branches, and FontWeight.Black is passed separately on top of it.
                    val titleStyle = ((composer as z0.o).l(v0.g6_2.a) as Typography).titleLarge
                    v0.e6_2.b(
                        "Advertising guidelines", null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Black, null, 0L, null, null, 0L, 0,
                        false, 0, 0, titleStyle, composer, 196614, 0, 65502
                    )
                    val introSize = pb.a_2.N(12)
                    val introColor = AppColors.secondaryText
                    // gap is used twice: as the fourth value of the intro's a_2.q modifier and as
                    // the second value of each guideline title's modifier. One edit changes both
                    // spacings.
                    val gap = 10f
                    v0.e6_2.b(
                        "GAIA checks every ad against these rules the moment you submit it. Most ads get an answer in seconds.",
                        androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0f, 4f, 0f, gap, 5),
                        introColor, introSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3510, 0, 131056
                    )
                    // X(-469150168) is followed by the single q(false) after the guideline loop,
                    // so both the placeholder block and the loop sit between them. The final
                    // q(true) then matches the earlier b0 call.
                    impl.X(-469150168)
                    // Placeholders while the guidelines are still loading
                    if ((state.value as List<*>).isEmpty())
                    {
                        // The state must hold a non-null List. When the list is empty, four
                        // placeholders are made, each given d_2.f(…, 1f) and d_2.h(…, 60f). Each
                        // one, the last included, is followed by an 8f e0.c_2.b call.
                        for (repeat in 0 until 4)
                        {
                            WalletScreens.PulsingPlaceholder(
                                0f, 6, 2, composer,
                                androidx.compose.foundation.layout.d_2.h(
                                    androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1f), 60f
                                )
                            )
                            e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 8f))
                        }
                    }
                    // The loop reads the list through d5.r0.h rather than from state.value, and
                    // casts the result to List<AdGuideline>. An empty list adds nothing, so only
                    // the placeholders appear; once items exist, the placeholder block is skipped.
                    // Each guideline makes two calls: t with size 14, FontWeight.Bold and gap in
                    // its modifier, then p with AppColors.bodyText, size 12 and 2f.
                    for (guideline in d5.r0.h(impl, false, -469146227, state) as List<AdGuideline>)
                    {
                        v0.e6_2.b(
                            guideline.t,
                            androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0f, gap, 0f, 0f, 13),
                            0L, pb.a_2.N(14), null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 199728, 0, 131028
                        )
                        v0.e6_2.b(
                            guideline.p,
                            androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0f, 2f, 0f, 0f, 13),
                            AppColors.bodyText, pb.a_2.N(12), null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 3504, 0, 131056
                        )
                    }
                    // This q(false) matches X(-469150168), and q(true) follows it. An early return
                    // between them would leave the sequence incomplete.
                    impl.q(false)
                    impl.q(true)
                }
                Unit
            }
            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // The row policy is built from e0.j.i(6f) and Alignment.Top. The node sequence
                    // after it repeats branch 6 with this policy and the bare Modifier.
                    val rowMeasurePolicy = e0.z0_2.a(e0.j.i(6f), androidx.compose.ui.Alignment.Top, composer, 6)
                    val outer = composer as z0.o
                    val hashCode = outer.P
                    val group = outer.n()
                    val modifierC = l1.a_2.c(composer, modifierCompanion)
                    val node = k2.i_2.b
                    // Emit the row layout node
                    outer.b0()
                    if (outer.O) {
                        outer.m(node)
                    } else {
                        outer.k0()
                    }
                    z0.d_2.Y(composer, rowMeasurePolicy, k2.i_2.e)
                    z0.d_2.Y(composer, group, k2.i_2.d)
                    val content = k2.i_2.f
                    if (outer.O || outer.N() != hashCode) {
                        w5.c_2.j(hashCode, outer, hashCode, content)
                    }
                    z0.d_2.Y(composer, modifierC, k2.i_2.c)
                    outer.X(-1525615241)
                    // Three fixed pairs give the sort key and the chip label. A chip is selected
                    // only when state.value equals its key, so null or an unknown value such as
                    // "oldest" leaves all three unselected.
                    for (sort in listOf(
                        Pair("value", "Top value"),
                        Pair("newest", "Newest"),
                        Pair("trades", "Most traded")
                    ))
                    {
                        val sortKey = sort.first
                        val chipLabel = sort.second
                        val selected = (state.value as String?) == sortKey
                        // Each chip has its own X(-434834772)/q(false) pair inside the outer
                        // X(-1525615241). The inner q(false) comes before selectableChip, so the
                        // chip call sits outside the inner pair.
                        outer.X(-434834772)
                        // g(sortKey) is checked for every key. A new KeyedStateLambda(sortKey,
                        // state, 6) is created when g returns true or when N returns
                        // Composer.Empty; otherwise the object from N is passed on unchanged.
                        val keyChanged = outer.g(sortKey)
                        var onClick = outer.N()
                        if (keyChanged || onClick === empty) {
                            onClick = KeyedStateLambda(sortKey, state, 6)
                            outer.h0(onClick)
                        }
                        outer.q(false)
                        // The stored value is cast to Function0, so whatever h0 stored must be of
                        // that type.
                        WalletScreens.selectableChip(chipLabel, selected, onClick as Function0<Unit>, composer, 0)
                    }
                    outer.q(false)
                    outer.q(true)
                }
                Unit
            }
            8 -> {
                // p1 must be a BoxScope, because align below is called within that scope.
                val scope = p1 as androidx.compose.foundation.layout.BoxScope
                val composer = p2 as Composer
                var m = (p3 as Number).toInt()
                // If neither bit of 6 is set in p3, one is filled in from g(scope): 4 when it
                // returns true, otherwise 2. Example: p3 = 0 with g true gives m = 4, and 4 and
                // 0x13 is 0, so the content is always built. p3 = 0x12 already holds bit 2, stays
                // 0x12, and may skip if D returns true.
                if ((m and 6) == 0) {
                    m = m or (if ((composer as z0.o).g(scope)) 4 else 2)
                }
                // Past this test, the visibility call gets an enter transition that scales from
                // 0.4 while fading in and an exit that scales to 1.2 while fading out.
                // ComposableHolder.lambda7 is passed as its content argument.
                if ((m and 0x13) == 0x12 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // State must be a non-null Boolean, which drives the visibility argument; the
                    // modifier is aligned through scope with androidx.compose.ui.Alignment.Center.
                    androidx.compose.animation.a_2.b(
                        state.value as Boolean,
                        with(scope) { modifierCompanion.align(androidx.compose.ui.Alignment.Center) },
                        androidx.compose.animation.scaleIn(initialScale = 0.4f) + androidx.compose.animation.fadeIn(),
                        androidx.compose.animation.scaleOut(targetScale = 1.2f) + androidx.compose.animation.fadeOut(),
                        null, ComposableHolder.lambda7, composer, 200064
                    )
                }
                Unit
            }
            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    val impl = composer as z0.o
                    // The card title uses titleSmall, and the hint under it uses bodySmall with
                    // AppColors.mutedText. Both are looked up through l(v0.g6_2.a) on each pass.
                    v0.e6_2.b(
                        "Lumora Card", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (impl.l(v0.g6_2.a) as Typography).titleSmall, composer, 6, 0, 65534
                    )
                    val hintStyle = (impl.l(v0.g6_2.a) as Typography).bodySmall
                    v0.e6_2.b(
                        "Scratch the card and enter the code · the QP lands in your wallet instantly", null,
                        AppColors.mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, hintStyle,
                        composer, 390, 0, 65530
                    )
                    // The state must hold a non-null String. It is passed as the first argument of
                    // v0.a3_2.a.
                    val codeText = state.value as String
                    val mod = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1f), 0f, 8f, 0f, 0f, 13
                    )
                    impl.X(-544165945)
                    // The callback is created only when N returns Composer.Empty. Unlike branches
                    // 10 to 13, no key is checked, so the StateChangeLambda(10, state) made on the
                    // first pass keeps being passed after that.
                    var onValueChange = impl.N()
                    if (onValueChange === empty) {
                        onValueChange = StateChangeLambda(10, state)
                        impl.h0(onValueChange)
                    }
                    impl.q(false)
                    // The callback is cast to Function1<String, Unit>, so what N returns must
                    // accept a String. The label argument is SlotContent.`cardCodeLabel$lambda2`.
                    v0.a3_2.a(
                        codeText, onValueChange as Function1<String, Unit>, mod, false, false,
                        null, SlotContent.`cardCodeLabel$lambda2`, null, null, null, null, null, false, null, null,
                        null, true, 0, 0, null, null, impl, 1573296, 12582912, 8257464
                    )
                }
                Unit
            }
            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // Only "all" selects this chip. If branches 10, 11 and 12 share one state, at
                    // most one of "all", "following" and "fav" matches at a time.
                    val selected = (state.value as String?) == "all"
                    val impl = composer as z0.o
                    impl.X(-693703520)
                    // g(state) is checked as well as Composer.Empty, so a different state object
                    // leads to a new StateClickLambda(9, state). Branches 11 to 13 follow the same
                    // pattern with 12, 17 and 18.
                    val stateChanged = impl.g(state)
                    var onClick = impl.N()
                    if (stateChanged || onClick === empty) {
                        onClick = StateClickLambda(9, state)
                        impl.h0(onClick)
                    }
                    impl.q(false)
                    WalletScreens.selectableChip("All", selected, onClick as Function0<Unit>, impl, 6)
                }
                Unit
            }
            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    val selected = (state.value as String?) == "following"
                    val impl = composer as z0.o
                    impl.X(-693694970)
                    val stateChanged = impl.g(state)
                    var onClick = impl.N()
                    if (stateChanged || onClick === empty) {
                        onClick = StateClickLambda(12, state)
                        impl.h0(onClick)
                    }
                    impl.q(false)
                    WalletScreens.selectableChip("Following", selected, onClick as Function0<Unit>, impl, 6)
                }
                Unit
            }
            12 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // Only the exact value "fav" selects the saved chip; null leaves it
                    // unselected.
                    val selected = (state.value as String?) == "fav"
                    val impl = composer as z0.o
                    impl.X(-693678272)
                    val stateChanged = impl.g(state)
                    var onClick = impl.N()
                    if (stateChanged || onClick === empty) {
                        onClick = StateClickLambda(17, state)
                        impl.h0(onClick)
                    }
                    impl.q(false)
                    WalletScreens.selectableChip("♥ Saved", selected, onClick as Function0<Unit>, impl, 6)
                }
                Unit
            }
            13 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // The chip is selected only when the stored string equals the compared value.
                    // Null does not match, so a null state leaves this chip unselected.
                    val selected = (state.value as String?) == ""
                    val impl = composer as z0.o
                    impl.X(-693646052)
                    val stateChanged = impl.g(state)
                    var onClick = impl.N()
                    if (stateChanged || onClick === empty) {
                        onClick = StateClickLambda(18, state)
                        impl.h0(onClick)
                    }
                    impl.q(false)
                    WalletScreens.selectableChip("Any language", selected, onClick as Function0<Unit>, impl, 6)
                }
                Unit
            }
            14 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // This uses the same selection test as branch 13. The callback is rebuilt only
                    // when N returns Composer.Empty, with no g(state) check, and 390 rather than 6
                    // goes to selectableChip.
                    val selected = (state.value as String?) == ""
                    val impl = composer as z0.o
                    impl.X(-693635494)
                    var onClick = impl.N()
                    if (onClick === empty) {
                        onClick = StateClickLambda(19, state)
                        impl.h0(onClick)
                    }
                    impl.q(false)
                    WalletScreens.selectableChip("🌍 All", selected, onClick as Function0<Unit>, impl, 390)
                }
                Unit
            }
            15 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // The state must be a non-null String and is trimmed before quoting: "  jazz "
                    // shows as Use "jazz".
                    v0.e6_2.b(
                        "Use \"${(state.value as String).trim()}\"",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
                Unit
            }
            16 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // This uses the same trim as branch 15 with a different prefix: "  jazz "
                    // gives Not listed? Use "jazz".
                    v0.e6_2.b(
                        "Not listed? Use \"${(state.value as String).trim()}\"",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
                Unit
            }
            17 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // true shows only the ellipsis, and false shows the fingerprint confirmation.
                    // A null state makes the Boolean cast throw.
                    v0.e6_2.b(
                        (if (state.value as Boolean) "…" else "Yes, use fingerprint"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
                Unit
            }
            18 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // Only "code" offers going back to change details. Null or any other step
                    // offers the switch to the other sign-in methods.
                    val stepBack = state.value as String?
                    val label = (if (stepBack == "code") "‹ Change details" else "‹ Phone or Google instead")
                    val linkColor = AppColors.accent
                    v0.e6_2.b(
                        label, null, linkColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        ((composer as z0.o).l(v0.g6_2.a) as Typography).labelLarge, composer, 384, 0, 65530
                    )
                }
                Unit
            }
            19 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // Any Number is accepted and truncated by toInt, so 1 and 1.9 both give the
                    // continue label, while 0, 2 or 2.5 give "Yes, change it".
                    val step = (state.value as Number).toInt()
                    v0.e6_2.b(
                        (if (step == 1) "I understand, continue" else "Yes, change it"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
                Unit
            }
            20 -> {
                // p1 must be the inner content function. It is invoked last with the composer,
                // after the optional placeholder.
                val inner = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var m = (p3 as Number).toInt()
                // The bits of 6 are filled from i(inner), as branch 8 does with g(scope): 4 when
                // true and 2 otherwise. The same 0x13/0x12 test then decides the skip path.
                if ((m and 6) == 0) {
                    m = m or (if ((composer as z0.o).i(inner)) 4 else 2)
                }
                if ((m and 0x13) == 0x12 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    val impl = composer as z0.o
                    // X(724157836) and the q(false) after the placeholder check both run whether
                    // or not the text is empty.
                    impl.X(724157836)
                    // Placeholder shown over the empty comment field
                    if ((state.value as String).length == 0)
                    {
                        v0.e6_2.b(
                            "Add a comment…", null, AppColors.mutedText, pb.a_2.N(14), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, impl, 3462, 0, 131058
                        )
                    }
                    impl.q(false)
                    // Only the bits of 0xe are passed on: m = 0x16 gives 0x6 and m = 0x14 gives
                    // 0x4, so the low bit and bit 0x10 are dropped.
                    inner.invoke(impl, m and 0xe)
                }
                Unit
            }
            21 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    // The label depends only on the Boolean loading state (LoadingButton's), read
                    // through WalletScreens.getBooleanValue.
                    val mainWord = (if (WalletScreens.getBooleanValue(state as MutableState<Boolean>)) "Exchanging…" else "Exchange")
                    v0.e6_2.b(
                        mainWord, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
                Unit
            }
            else -> {
                // This branch is reached by index 22 or above and by any negative index. The state
                // must be a Boolean: true shows "Loading…" and false shows "Load more".
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 0x10 && (composer as z0.o).D())
                {
                    (composer as z0.o).R()
                } else
                {
                    v0.e6_2.b(
                        (if (state.value as Boolean) "Loading…" else "Load more"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                }
                Unit
            }
        }
    }
}
