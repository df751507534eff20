/*
 * Draws small fixed pieces of Compose UI from one class that has the three-argument composable
 * function shape, plus a companion that holds thirty shared instances. The integer variant of an
 * instance picks a branch of invoke. Compose calls invoke with a scope, the Composer and a changed
 * bitmask, and the when on variant runs exactly one branch. Most branches first test the bitmask
 * and may return early, then emit text, an icon, an empty-state block or a small layout. The only
 * state kept between calls is the delete icon that variant 23 caches in s0.f_2.c.
 */
package app.ui2

import androidx.compose.runtime.Composer
import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.b0
import z0.e
import z0.f
import z0.h
import z0.i
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q
import v0.h
import v0.i
import v0.l
import v0.m
import n.a
import n.b
import n.d
import n.e
import n.f
import n.h
import n.i
import n.l
import n.m

/**
 * Hub for leaf Compose lambdas (lazy list items, button contents, animated overlays).
 * Each shared instance draws one piece of content, chosen by [variant].
 */
class ZooComposableLambdas(@JvmField val variant: Int) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Thirty shared instances cover variants 0 through 29, with no gaps or duplicates. The field
     * name is the only link to what gets drawn, so a new entry needs a matching branch in invoke,
     * or it falls to the else branch.
     */
    companion object {
        @JvmField val placeholderItem = ZooComposableLambdas(0)
        @JvmField val allHostSlabsLabel = ZooComposableLambdas(1)
        @JvmField val allAgencyTiersLabel = ZooComposableLambdas(2)
        @JvmField val activateCardButton = ZooComposableLambdas(3)
        @JvmField val challengeButton = ZooComposableLambdas(4)
        @JvmField val recentResultsHeader = ZooComposableLambdas(5)
        @JvmField val sendChallengeButton = ZooComposableLambdas(6)
        @JvmField val cancelButton = ZooComposableLambdas(7)
        @JvmField val emptyZooMessage = ZooComposableLambdas(8)
        @JvmField val noTradesMessage = ZooComposableLambdas(9)
        @JvmField val cancelTextButton = ZooComposableLambdas(10)
        @JvmField val activateFirstMessage = ZooComposableLambdas(11)
        @JvmField val openBattlesHeader = ZooComposableLambdas(12)
        @JvmField val acceptFightButton = ZooComposableLambdas(13)
        @JvmField val declineButton = ZooComposableLambdas(14)
        @JvmField val challengeCardHeader = ZooComposableLambdas(15)
        @JvmField val nothingHereMessage = ZooComposableLambdas(16)
        /**
         * sectionItem is variant 18, which draws the padded box with a progress indicator, not a
         * section header.
         */
        @JvmField val trailingItem = ZooComposableLambdas(17)
        @JvmField val sectionItem = ZooComposableLambdas(18)
        @JvmField val dividerItem = ZooComposableLambdas(19)
        /**
         * Variants 20 and 21 draw the same icon with the same arguments, so these two fields
         * render identically.
         */
        @JvmField val visibilityAnimation = ZooComposableLambdas(20)
        @JvmField val visibilityAnimationAlt = ZooComposableLambdas(21)
        @JvmField val editProfileButton = ZooComposableLambdas(22)
        @JvmField val clearAllButton = ZooComposableLambdas(23)
        @JvmField val shareProfileButton = ZooComposableLambdas(24)
        @JvmField val walletButton = ZooComposableLambdas(25)
        @JvmField val unblockButton = ZooComposableLambdas(26)
        @JvmField val messageButton = ZooComposableLambdas(27)
        @JvmField val privateAccountItem = ZooComposableLambdas(28)
        /**
         * Variant 29 has no branch of its own in invoke and is drawn by the else branch.
         */
        @JvmField val notNowButton = ZooComposableLambdas(29)
    }

    /**
     * Every branch that needs more than the Composer interface casts composer to z0.o, so a
     * Composer of any other class makes that cast throw ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Modifier's companion is the empty starting modifier; it is read once here and shared by
        // the branches that chain size or padding onto it.
        val modifierCompanion = androidx.compose.ui.Modifier
        when (variant) {
            // The skip test passes only when bit 0x10 is set and bit 0x01 is clear. For changed =
            // 16, 16 and 0x11 gives 16, and changed = 18 also gives 16, so both reach the D()
            // check. changed = 17 gives 17 and draws straight away. The same test opens every
            // branch except 20 and 21.
            0 -> {
                // Skip drawing when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Only the composer and 0 are passed, so this placeholder has no per-call content.
                AppComposablesKt.PlaceholderItem(composer, 0)
            }
            1 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // The style is the h field of the object that l(v0.g6_2.a) returns, cast to
                // v0.f6_2. A composer that is not a z0.o fails at this cast.
                val style = ((composer as z0.o).l(v0.g6_2.a) as v0.f6_2).h
                // Bold label in AppColors.labelColor. The modifier adds 4f through a_2.q on
                // Modifier, with the other three float slots at 0.
                v0.e6_2.b(
                    "All host slabs",
                    androidx.compose.foundation.layout.a_2.q(androidx.compose.ui.Modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                    AppColors.labelColor, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    style, composer, 197046, 0, 65496
                )
            }
            2 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Identical to variant 1 apart from the label, so a style or padding change meant
                // for both labels must be made in both branches.
                val style = ((composer as z0.o).l(v0.g6_2.a) as v0.f6_2).h
                v0.e6_2.b(
                    "All agency tiers",
                    androidx.compose.foundation.layout.a_2.q(androidx.compose.ui.Modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                    AppColors.labelColor, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    style, composer, 197046, 0, 65496
                )
            }
            3 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Plain label call in which only the string and the composer carry content and
                // every other slot is null, zero or false. Variants 6, 7, 10, 11, 13, 14, 26 and
                // the else branch use this same argument shape.
                v0.e6_2.b(
                    "Activate my card", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 131070
                )
            }
            4 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Same shape as variant 3, except that the fourth slot gets pb.a_2.N(12) and the
                // flag values change along with it.
                v0.e6_2.b(
                    "Challenge", null, 0L, pb.a_2.N(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 3078, 0, 131062
                )
            }
            5 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Variants 5, 12 and 15 all go through SectionHeader with the flag 6; only the
                // title differs.
                AppComposablesKt.SectionHeader("Recent results", composer, 6)
            }
            6 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                v0.e6_2.b(
                    "Send challenge", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 131070
                )
            }
            7 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Variants 7 and 10 render the same "Cancel" label, but they are separate
                // instances, so either one can change without touching the other.
                v0.e6_2.b(
                    "Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }
            8 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Title-and-subtitle empty state with both content slots null, as in variant 9;
                // variant 16 is the one that fills the third slot.
                AppComposablesKt.EmptyState(
                    "Your zoo is empty",
                    "Buy cards from the market · they grow with every trade",
                    null,
                    null,
                    composer, 54, 12
                )
            }
            9 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                AppComposablesKt.EmptyState(
                    "No trades yet",
                    "Be the first to buy a card",
                    null,
                    null,
                    composer, 54, 12
                )
            }
            10 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                v0.e6_2.b(
                    "Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }
            11 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // This message goes through the plain label call shape rather than EmptyState, so
                // it gets no empty-state layout.
                v0.e6_2.b(
                    "Activate your card in PetPlaza first", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, composer, 6, 0, 131070
                )
            }
            12 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                AppComposablesKt.SectionHeader("Open battles", composer, 6)
            }
            13 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                v0.e6_2.b(
                    "Accept · fight", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 131070
                )
            }
            14 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                v0.e6_2.b(
                    "Decline", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }
            15 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                AppComposablesKt.SectionHeader("Challenge a card", composer, 6)
            }
            16 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Unlike 8 and 9, this branch passes ComposableHolder.lambda1 (the icon) in the
                // third slot instead of null.
                AppComposablesKt.EmptyState(
                    "Nothing here yet",
                    "Follow people or share a photo to fill your home",
                    ComposableHolder.lambda1,
                    null,
                    composer, 438, 8
                )
            }
            17 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Like variants 0 and 19, this draws a shared composable with nothing beyond the
                // composer and 0.
                AppComposablesKt.TrailingItem(composer, 0)
            }
            18 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Full-width padded box holding a centered progress indicator
                val boxModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f), 16f
                )
                // Everything this node receives is computed before b0() runs: the measure policy
                // from Alignment.Center with false, P, the result of n() and the modifier passed
                // through l1.a_2.c.
                val measurePolicy = e0.q_2.e(androidx.compose.ui.Alignment.Center, false)
                val impl = composer as z0.o
                // P is captured before b0(), and the later check compares this saved value with
                // N() to decide whether w5.c_2.j is called.
                val keyHash = impl.P
                val localMap = impl.n()
                val materialized = l1.a_2.c(composer, boxModifier)
                val factory = k2.i_2.b
                impl.b0()
                // O picks the path. When O is true, m is called with the factory k2.i_2.b;
                // otherwise k0() is called instead. Variant 28 repeats this exact pattern.
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.k0()
                }
                // The Y calls pair each computed value with a different k2.i_2 member, e then d,
                // and c only after the key check. Variant 28 keeps the same order, so the two
                // branches should change together.
                z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
                z0.d_2.Y(composer, localMap, k2.i_2.d)
                val setKeyHash = k2.i_2.f
                // w5.c_2.j runs when O is true or when N() no longer equals the keyHash captured
                // before b0().
                if (impl.O || impl.N() != keyHash) {
                    w5.c_2.j(keyHash, impl, keyHash, setKeyHash)
                }
                z0.d_2.Y(composer, materialized, k2.i_2.c)
                // The indicator is 24f square via d_2.m, uses AppColors.accentColor and 2f, and is
                // emitted after the last Y call and before q(true), matching the box-holding
                // description above.
                v0.l3_2.a(
                    androidx.compose.foundation.layout.d_2.m(modifierCompanion, 24f), AppColors.accentColor, 2f, 0L, 0,
                    composer, 438, 24
                )
                // q(true) is the last call on impl in this branch, mirroring b0() at its start;
                // variant 28 ends the same way.
                impl.q(true)
            }
            19 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                AppComposablesKt.DividerItem(composer, 0)
            }
            // Variants 20 and 21 have no skip test, unlike every other branch, so they emit the
            // icon on each invocation whatever changed holds. The icon is 96f square via d_2.m,
            // with the tint from s1.x_2.c(0.92f, Color.White).
            20 -> {
                val icon = AppIcons.overlayIcon
                val tint = s1.x_2.c(0.92f, androidx.compose.ui.graphics.Color.White)
                v0.q1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, 96f), tint, composer, 3510, 0)
            }
            // This is a separate instance from variant 20 even though the drawing is the same.
            21 -> {
                val icon = AppIcons.overlayIcon
                val tint = s1.x_2.c(0.92f, androidx.compose.ui.graphics.Color.White)
                v0.q1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, 96f), tint, composer, 3510, 0)
            }
            22 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Variants 22, 24 and 25 share one shape. The fourteenth argument is 1 instead of
                // 0, the style is the m field of the same theme object that variant 1 reads h
                // from, and the trailing flags are 6, 3072 and 57342.
                v0.e6_2.b(
                    "Edit profile", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    ((composer as z0.o).l(v0.g6_2.a) as v0.f6_2).m, composer, 6, 3072, 57342
                )
            }
            23 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Lazily builds and caches the delete icon
                var deleteIcon = s0.f_2.c
                // Because of the null check, only the first composition that reaches this line
                // builds the vector; later ones reuse the stored object.
                if (deleteIcon == null) {
                    // The builder is named Filled.Delete, gets 24.0f for each of its four size
                    // arguments, and has its path filled with black through s1.x0_2.
                    val builder = y1.e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = s1.x0_2(androidx.compose.ui.graphics.Color.Black)
                    val path = n.i_2.n(6.0f, 19.0f)
                    path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.f(8.0f)
                    path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.l(7.0f)
                    path.e(6.0f)
                    path.m(12.0f)
                    path.b()
                    path.i(19.0f, 4.0f)
                    path.f(-3.5f)
                    path.h(-1.0f, -1.0f)
                    path.f(-5.0f)
                    path.h(-1.0f, 1.0f)
                    path.e(5.0f)
                    path.m(2.0f)
                    path.f(14.0f)
                    path.l(4.0f)
                    path.b()
                    // path.a is added to the builder with the black fill, and builder.b() then
                    // returns the icon that gets cached.
                    y1.e_2.a(builder, path.a, 0, fill, null, 1.0f, 0, 2, 1.0f)
                    deleteIcon = builder.b()
                    // The icon is stored on s0.f_2 rather than on this instance, so every instance
                    // and every later composition shares the cached icon.
                    s0.f_2.c = deleteIcon
                }
                val iconModifier = androidx.compose.foundation.layout.d_2.m(modifierCompanion, 16f)
                // The accent color is read once and used for both the icon tint and the text, so
                // the icon and the label always match.
                val accent = AppColors.accentColor
                v0.q1_2.b(deleteIcon, null, iconModifier, accent, composer, 3504, 0)
                // A modifier built with 4f through d_2.q sits between the icon and the text;
                // variant 27 uses 6f at the same spot.
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 4f))
                // Bold text in the accent color, with pb.a_2.N(13) in the fourth slot, one step up
                // from the 12 that variant 4 uses.
                v0.e6_2.b(
                    "Clear all", null, accent, pb.a_2.N(13), null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composer, 200070, 0, 131026
                )
            }
            24 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                v0.e6_2.b(
                    "Share profile", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    ((composer as z0.o).l(v0.g6_2.a) as v0.f6_2).m, composer, 6, 3072, 57342
                )
            }
            25 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                v0.e6_2.b(
                    "Wallet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    ((composer as z0.o).l(v0.g6_2.a) as v0.f6_2).m, composer, 6, 3072, 57342
                )
            }
            26 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                v0.e6_2.b(
                    "Unblock", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }
            27 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Unlike variant 23, the icon comes from s0.a_2.i() on each call and the tint slot
                // is 0L rather than a named color.
                v0.q1_2.b(s0.a_2.i(), null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, 16f), 0L, composer, 432, 8)
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 6f))
                // The label fills the twelfth slot with 3 and the fourteenth with 1, and puts
                // pb.a_2.N(14) in the fourth slot.
                v0.e6_2.b(
                    "Message", null, 0L, pb.a_2.N(14), null, null, null, 0L, null, null, 0L, 3, false, 1, 0,
                    null, composer, 3078, 3504, 116726
                )
            }
            28 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                // Centered column with a lock icon, a title and a hint
                val columnModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f), 24f, 32f
                )
                // Padding of 24f and 32f goes through a_2.n on a full-width modifier. The measure
                // policy is built from Arrangement.Top with CenterHorizontally, so children stack
                // from the top and are centered across.
                val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                val measurePolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment, composer, 48)
                val impl = composer as z0.o
                // This follows the same node sequence as variant 18: P captured, then b0(), then m
                // or k0 depending on O, four Y calls and the key check. Only the measure policy
                // and the modifier differ.
                val keyHash = impl.P
                val localMap = impl.n()
                val materialized = l1.a_2.c(composer, columnModifier)
                val factory = k2.i_2.b
                impl.b0()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.k0()
                }
                z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
                z0.d_2.Y(composer, localMap, k2.i_2.d)
                val setKeyHash = k2.i_2.f
                if (impl.O || impl.N() != keyHash) {
                    w5.c_2.j(keyHash, impl, keyHash, setKeyHash)
                }
                z0.d_2.Y(composer, materialized, k2.i_2.c)
                // The lock icon, the 8f element from d_2.h, the title and the hint are emitted in
                // this order between the last Y call and q(true), so they appear top to bottom in
                // the column.
                val lockIcon = s0.c_2.o()
                v0.q1_2.b(lockIcon, null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, 40f), AppColors.iconTint, composer, 3504, 0)
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 8f))
                // themeComposer is the same object as impl. The theme lookup runs twice, taking
                // field i for the title and field l for the hint.
                val themeComposer = composer as z0.o
                val titleStyle = (themeComposer.l(v0.g6_2.a) as v0.f6_2).i
                v0.e6_2.b(
                    "This account is private", null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, titleStyle, composer, 196614, 0, 65502
                )
                val hintStyle = (themeComposer.l(v0.g6_2.a) as v0.f6_2).l
                // The hint sets AppColors.subtitleColor explicitly, while the title leaves the
                // color slot at 0L and relies on titleStyle.
                v0.e6_2.b(
                    "Follow to see their photos and stories", null, AppColors.subtitleColor, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, hintStyle, composer, 390, 0, 65530
                )
                // New content meant for the column goes above this call, as the icon, the title
                // and the hint do.
                impl.q(true)
            }
            else -> {
                // else covers variant 29 and any other value, so an instance built with, say,
                // variant 40 still draws the "Not now" label instead of failing.
                if ((changed and 0x11) == 16) {
                    val impl = composer as z0.o
                    if (impl.D()) {
                        impl.R()
                        return
                    }
                }
                v0.e6_2.b(
                    "Not now", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }
        }
    }
}
