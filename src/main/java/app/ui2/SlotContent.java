/*
 * Supplies thirty fixed composable slot bodies: each static instance carries an index, and invoke
 * switches on it to emit one fixed text label, one icon, or nothing into the given Composer. Every
 * branch first checks the changed flags and the composer's skipping state, and when both allow it
 * calls skipToGroupEnd instead of emitting. Text branches pass a literal string and the composer
 * to e6_2.b; icon branches pass an ImageVector, a color and the composer to q1_2.b. Four icon
 * branches build their vector from path commands on first use and store it in a static field of
 * another class, which later calls read back. The instances hold no mutable state of their own, so
 * one singleton can be shared by any number of call sites.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import n.i_2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.ColorKt;
import s1.X0_2Kt;
import v0.q1_2;
import v0.e6_2;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;
import y1.e_2;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VideoCallKt;
import icons.CatalogGroup;
import androidx.compose.material.icons.filled.AccountCircleKt;
import icons.InboxIcons;
import icons.InsetsKt;
import app.util2.MathUtils;
import androidx.compose.material.icons.filled.PersonKt;

/**
 * Shared composable slot contents (labels and icons), one singleton per slot,
 * selected by {@code index}.
 */
public final class SlotContent implements Function2 {
    /**
     * Each field holds one shared instance whose index picks its branch in invoke; the field name
     * does not take part in that choice, so only the number passed in the static block decides
     * what the slot shows.
     */
    public static final SlotContent authenticatorCodeLabel$lambda1;
    public static final SlotContent emailLabel$lambda4;
    public static final SlotContent passwordLabel$lambda6;
    public static final SlotContent referralCodeLabel$lambda6;
    public static final SlotContent blankContent4$lambda10;
    public static final SlotContent blockedNoticeTitle$lambda1;
    public static final SlotContent privateLiveCallTitle$lambda1;
    public static final SlotContent moreOptionsIcon$lambda1;
    public static final SlotContent reportChatLabel$lambda1;
    public static final SlotContent chatAvatar$lambda1;
    public static final SlotContent profileAvatar$lambda1;
    public static final SlotContent blankContent11$lambda1;
    public static final SlotContent muteNotificationsLabel$lambda1;
    public static final SlotContent messageLabel$lambda1;
    public static final SlotContent blankContent14$lambda9;
    public static final SlotContent reportChatButton$lambda1;
    public static final SlotContent deleteCommentLabel$lambda1;
    public static final SlotContent blockedNoticeBody$lambda1;
    public static final SlotContent inboxIcon$lambda1;
    public static final SlotContent cloudOffIcon$lambda1;
    public static final SlotContent closeLabel$lambda1;
    public static final SlotContent trailingIcon$lambda4;
    public static final SlotContent shareLabel$lambda1;
    public static final SlotContent moreLabel$lambda1;
    public static final SlotContent commentLabel$lambda1;
    public static final SlotContent notificationsIcon$lambda1;
    public static final SlotContent leadingIcon$lambda4;
    public static final SlotContent cardCodeLabel$lambda2;
    public static final SlotContent fullNameIdLabel$lambda6;
    public static final SlotContent fullNameDocumentLabel$lambda6;

    /**
     * Selects the branch in invoke. It is final, so an instance never changes slot after
     * construction.
     */
    public final int index;

    static {
        // The indices run from 0 to 29 in field order, one per field. Two fields share no index,
        // so each branch is reached through exactly one singleton.
        authenticatorCodeLabel$lambda1 = new SlotContent(0);
        emailLabel$lambda4 = new SlotContent(1);
        passwordLabel$lambda6 = new SlotContent(2);
        referralCodeLabel$lambda6 = new SlotContent(3);
        blankContent4$lambda10 = new SlotContent(4);
        blockedNoticeTitle$lambda1 = new SlotContent(5);
        privateLiveCallTitle$lambda1 = new SlotContent(6);
        moreOptionsIcon$lambda1 = new SlotContent(7);
        reportChatLabel$lambda1 = new SlotContent(8);
        chatAvatar$lambda1 = new SlotContent(9);
        profileAvatar$lambda1 = new SlotContent(10);
        blankContent11$lambda1 = new SlotContent(11);
        muteNotificationsLabel$lambda1 = new SlotContent(12);
        messageLabel$lambda1 = new SlotContent(13);
        blankContent14$lambda9 = new SlotContent(14);
        reportChatButton$lambda1 = new SlotContent(15);
        deleteCommentLabel$lambda1 = new SlotContent(16);
        blockedNoticeBody$lambda1 = new SlotContent(17);
        inboxIcon$lambda1 = new SlotContent(18);
        cloudOffIcon$lambda1 = new SlotContent(19);
        closeLabel$lambda1 = new SlotContent(20);
        trailingIcon$lambda4 = new SlotContent(21);
        shareLabel$lambda1 = new SlotContent(22);
        moreLabel$lambda1 = new SlotContent(23);
        commentLabel$lambda1 = new SlotContent(24);
        notificationsIcon$lambda1 = new SlotContent(25);
        leadingIcon$lambda4 = new SlotContent(26);
        cardCodeLabel$lambda2 = new SlotContent(27);
        fullNameIdLabel$lambda6 = new SlotContent(28);
        fullNameDocumentLabel$lambda6 = new SlotContent(29);
    }

    /**
     * Any int is accepted. Values 0 to 28 reach their own case, and every other value, including
     * 29 and negatives, falls to the default branch.
     */
    public SlotContent(int index) {
        this.index = index;
    }

    /**
     * Both arguments are cast without checks, so a non-Composer first argument or a non-Number
     * second argument throws ClassCastException, and a null second argument throws
     * NullPointerException at intValue. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case repeats the same skip test described in case 0 before doing its own work, so a
        // change to that rule has to be made in all thirty branches.
        switch (index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // reports skipping, so the earlier output stays. With flags 6, 6 & 3 is 2 and
                // skipping is possible. With 7 the result is 3 and the text is drawn again.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The label is the only varying argument; every other argument is a null, zero
                    // or false value, and the trailing 6, 0, 131070 is the same in every text
                    // branch of this switch.
                    e6_2.b("Authenticator code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    e6_2.b("Email", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    e6_2.b("Password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The text itself is the whole difference from the other label branches, so
                    // changing a label means editing only the first argument.
                    e6_2.b("Referral code (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    // With flags 0, 0 & 3 is 0, so skipToGroupEnd is not called even while the
                    // composer is skipping. Either way this branch emits nothing, and the slot
                    // stays empty.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the string differs from the shorter label branches; no extra argument
                    // limits or wraps its length here.
                    e6_2.b("They can no longer message or call you, and they are not told. You can unblock from Settings › Blocked.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon comes from the library's filled icon set. The call passes the
                    // string "Private Live call", the value 22 through d_2.m, and
                    // ColorPalette.Blue.
                    q1_2.b(VideoCallKt.getVideoCall(Icons.Filled.INSTANCE), "Private Live call", androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 22), ColorPalette.Blue(), composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The vector is cached in a static field of InsetsKt. It is null only until
                    // the first build below stores it, so the path is built once per process and
                    // later calls go straight to drawing.
                    ImageVector iv = InsetsKt.moreVertIcon;
                    if (iv == null) {
                        e_2 b = new e_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int p = VectorKt.getDefaultFillType();
                        Brush br = X0_2Kt.x0_2(s1.x_2.b);
                        // Each reflectiveCurveToRelative mirrors the previous curve's second
                        // control point, so the order matters. Moving or removing the
                        // curveToRelative before it changes the shape of the curves that follow.
                        PathBuilder pb = i_2.n(12.0f, 8.0f);
                        pb.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pb.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pb.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
                        pb.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pb.close();
                        // Traced: from (12, 10) the relative curve ends at (10, 12), the next
                        // three reflective curves end at (12, 14), (14, 12) and back at (12, 10),
                        // so close() meets the start point. The subpath at y 16 follows the same
                        // steps.
                        pb.moveTo(12.0f, 10.0f);
                        pb.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pb.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pb.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pb.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pb.close();
                        pb.moveTo(12.0f, 16.0f);
                        pb.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pb.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pb.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pb.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pb.close();
                        // The finished path nodes and the brush br are handed to e_2.a for b. This
                        // must run before b.b() builds the vector, or the vector would carry no
                        // path.
                        e_2.a(b, pb.getNodes(), 0, br, null, 1.0f, 0, 2, 1.0f);
                        iv = b.b();
                        // Stores the built vector back, so the null check above is false on every
                        // later call from this branch or from any other code that reads the same
                        // field.
                        InsetsKt.moreVertIcon = iv;
                    }
                    // Draws the cached or freshly built vector with the string "Chat options", the
                    // value 22 and ColorPalette.White.
                    q1_2.b(iv, "Chat options", androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 22), ColorPalette.White(), composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    e6_2.b("Report this chat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the sized icons, this call passes null for the third argument and
                    // ends with 3120, 4. The calls that pass null there (cases 9, 10 and 20) all
                    // use that pair.
                    q1_2.b(AccountCircleKt.getAccountCircle(Icons.Filled.INSTANCE), null, null, ColorPalette.Orange(), composer, 3120, 4);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same shape as case 9, differing only in the icon: Person instead of
                    // AccountCircle, still in ColorPalette.Orange.
                    q1_2.b(PersonKt.getPerson(Icons.Filled.INSTANCE), null, null, ColorPalette.Orange(), composer, 3120, 4);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    // Like case 4, this branch emits nothing when not skipping, so the slot
                    // renders as empty content.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    e6_2.b("Mute notifications", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    e6_2.b("Message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    // A third empty branch; indices 4, 11 and 14 behave the same and differ only
                    // in which singleton reaches them.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The text matches case 8 exactly, so the two singletons render the same label
                    // even though they are separate instances.
                    e6_2.b("Report this chat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    e6_2.b("Delete this comment?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the literal differs from the other text branches; the trailing 6, 0,
                    // 131070 is unchanged.
                    e6_2.b("They cannot message you, see your posts or find your profile. They are not told.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Cached in InboxIcons and built only while that field is null, as in case 7.
                    ImageVector iv = InboxIcons.inboxIcon;
                    if (iv == null) {
                        e_2 b = new e_2("Filled.Inbox", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int p = VectorKt.getDefaultFillType();
                        Brush br = X0_2Kt.x0_2(s1.x_2.b);
                        // Traced: the path starts at (19, 3) and runs to (4.99, 3). The relative
                        // curve then ends at (4.99 - 1.98, 3 + 2) = (3.01, 5) before lineTo(3, 19)
                        // takes it down the left side.
                        PathBuilder pb = new PathBuilder().moveTo(19.0f, 3.0f).lineTo(4.99f, 3.0f);
                        pb.curveToRelative(-1.11f, 0.0f, -1.98f, 0.89f, -1.98f, 2.0f);
                        pb.lineTo(3.0f, 19.0f);
                        pb.curveToRelative(0.0f, 1.1f, 0.88f, 2.0f, 1.99f, 2.0f);
                        pb.lineTo(19.0f, 21.0f);
                        pb.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pb.lineTo(21.0f, 5.0f);
                        pb.curveToRelative(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pb.close();
                        // The second subpath starts at (19, 15) and steps left by 4 to (15, 15).
                        // The curve then ends at (12, 18), and its reflection ends at (9, 15)
                        // before the straight lines return to (19, 5) and down 10 to (19, 15).
                        pb.moveTo(19.0f, 15.0f);
                        pb.horizontalLineToRelative(-4.0f);
                        pb.curveToRelative(0.0f, 1.66f, -1.35f, 3.0f, -3.0f, 3.0f);
                        pb.reflectiveCurveToRelative(-3.0f, -1.34f, -3.0f, -3.0f);
                        pb.lineTo(4.99f, 15.0f);
                        pb.lineTo(4.99f, 5.0f);
                        pb.lineTo(19.0f, 5.0f);
                        pb.verticalLineToRelative(10.0f);
                        pb.close();
                        e_2.a(b, pb.getNodes(), 0, br, null, 1.0f, 0, 2, 1.0f);
                        iv = b.b();
                        // Written back so later calls skip the path build; the same field is
                        // shared with any other reader of InboxIcons.
                        InboxIcons.inboxIcon = iv;
                    }
                    // The value 44 is passed through d_2.m here, twice the 22 used by the chat
                    // icons above.
                    q1_2.b(iv, null, androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 44), ColorPalette.Black(), composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The third lazily built icon. Its cache lives in CatalogGroup, so clearing
                    // that field to null would make the next call rebuild it.
                    ImageVector iv = CatalogGroup.cloudOffIcon;
                    if (iv == null) {
                        e_2 b = new e_2("Filled.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int p = VectorKt.getDefaultFillType();
                        Brush br = X0_2Kt.x0_2(s1.x_2.b);
                        // This mixes absolute calls (curveTo, horizontalLineTo) with relative
                        // ones. Each relative step adds to the point the previous call left, so
                        // reordering calls shifts every relative point after them.
                        PathBuilder pb = i_2.n(19.35f, 10.04f);
                        pb.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f);
                        pb.curveToRelative(-1.48f, 0.0f, -2.85f, 0.43f, -4.01f, 1.17f);
                        pb.lineToRelative(1.46f, 1.46f);
                        pb.curveTo(10.21f, 6.23f, 11.08f, 6.0f, 12.0f, 6.0f);
                        pb.curveToRelative(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f);
                        pb.verticalLineToRelative(0.5f);
                        pb.horizontalLineTo(19.0f);
                        pb.curveToRelative(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f);
                        pb.curveToRelative(0.0f, 1.13f, -0.64f, 2.11f, -1.56f, 2.62f);
                        pb.lineToRelative(1.45f, 1.45f);
                        pb.curveTo(23.16f, 18.16f, 24.0f, 16.68f, 24.0f, 15.0f);
                        pb.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f);
                        pb.close();
                        pb.moveTo(3.0f, 5.27f);
                        pb.lineToRelative(2.75f, 2.74f);
                        pb.curveTo(2.56f, 8.15f, 0.0f, 10.77f, 0.0f, 14.0f);
                        pb.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f);
                        pb.horizontalLineToRelative(11.73f);
                        pb.lineToRelative(2.0f, 2.0f);
                        pb.lineTo(21.0f, 20.73f);
                        pb.lineTo(4.27f, 4.0f).lineTo(3.0f, 5.27f).close();
                        pb.moveTo(7.73f, 10.0f);
                        // Traced: from (7.73, 10) this reaches (15.73, 18), then (6, 18). The two
                        // curves end at (2, 14) and (6, 10), and the final step of 1.73 returns to
                        // (7.73, 10).
                        pb.lineToRelative(8.0f, 8.0f);
                        pb.horizontalLineTo(6.0f);
                        pb.curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f);
                        pb.reflectiveCurveToRelative(1.79f, -4.0f, 4.0f, -4.0f);
                        pb.horizontalLineToRelative(1.73f);
                        pb.close();
                        e_2.a(b, pb.getNodes(), 0, br, null, 1.0f, 0, 2, 1.0f);
                        iv = b.b();
                        // Cached like the other built icons, so the long path above runs only on
                        // the first call.
                        CatalogGroup.cloudOffIcon = iv;
                    }
                    // Drawn with the value 44 and ColorPalette.Black, matching the inbox branch.
                    q1_2.b(iv, null, androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 44), ColorPalette.Black(), composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon comes from MathUtils.closeIcon() on every call, with no cache in
                    // this branch. ColorKt.Color(0xFF888888) is an opaque ARGB color whose three
                    // color channels are equal, so it is a gray.
                    q1_2.b(MathUtils.closeIcon(), "Close", null, ColorKt.Color(0xFF888888), composer, 3120, 4);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // placeholderIcon() is called on each render. Case 26 calls the same function
                    // but passes 40 instead of 44.
                    q1_2.b(PaymentIconsKt.placeholderIcon(), null, androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 44), ColorPalette.Black(), composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads IconCatalog.sendIcon directly with no null check or build step, unlike
                    // the cached vectors above. These three gray 24-value icons end with 3510, 0,
                    // while the black icons end with 3504, 0.
                    q1_2.b(IconCatalog.sendIcon, "Share", androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 24), ColorPalette.Gray(), composer, 3510, 0);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same call shape as the share branch; only the icon field and the string
                    // "More" differ.
                    q1_2.b(IconCatalog.moreIcon, "More", androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 24), ColorPalette.Gray(), composer, 3510, 0);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same call shape again, with IconCatalog.commentIcon and the string
                    // "Comment".
                    q1_2.b(IconCatalog.commentIcon, "Comment", androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 24), ColorPalette.Gray(), composer, 3510, 0);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The fourth lazily built vector, stored in the same InsetsKt class as the one
                    // in case 7 but in a separate field.
                    ImageVector iv = InsetsKt.notificationsIcon;
                    if (iv == null) {
                        e_2 b = new e_2("Filled.NotificationsNone", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int p = VectorKt.getDefaultFillType();
                        Brush br = X0_2Kt.x0_2(s1.x_2.b);
                        // Traced from (12, 22): the curve ends at (14, 20), the step of -4 reaches
                        // (10, 20), and the last curve returns to (12, 22) before close().
                        PathBuilder pb = i_2.n(12.0f, 22.0f);
                        pb.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pb.horizontalLineToRelative(-4.0f);
                        pb.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pb.close();
                        pb.moveTo(18.0f, 16.0f);
                        pb.verticalLineToRelative(-5.0f);
                        // Traced: (18, 16) moves up 5 to (18, 11), and this curve ends at (13.5,
                        // 4.68). The following steps reach (13.5, 4), (12, 2.5), (10.5, 4) and
                        // (10.5, 4.68), mirroring the right side.
                        pb.curveToRelative(0.0f, -3.07f, -1.63f, -5.64f, -4.5f, -6.32f);
                        pb.lineTo(13.5f, 4.0f);
                        pb.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                        pb.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f);
                        pb.verticalLineToRelative(0.68f);
                        pb.curveTo(7.64f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
                        pb.verticalLineToRelative(5.0f);
                        pb.lineToRelative(-2.0f, 2.0f);
                        pb.verticalLineToRelative(1.0f);
                        pb.horizontalLineToRelative(16.0f);
                        pb.verticalLineToRelative(-1.0f);
                        pb.lineToRelative(-2.0f, -2.0f);
                        pb.close();
                        pb.moveTo(16.0f, 17.0f);
                        pb.lineTo(8.0f, 17.0f);
                        pb.verticalLineToRelative(-6.0f);
                        // Traced: the subpath starts at (16, 17), goes to (8, 17) and up 6 to (8,
                        // 11). The curve ends at (12, 6.5), its reflection ends at (16, 11), and
                        // the final step of 6 returns to (16, 17).
                        pb.curveToRelative(0.0f, -2.48f, 1.51f, -4.5f, 4.0f, -4.5f);
                        pb.reflectiveCurveToRelative(4.0f, 2.02f, 4.0f, 4.5f);
                        pb.verticalLineToRelative(6.0f);
                        pb.close();
                        e_2.a(b, pb.getNodes(), 0, br, null, 1.0f, 0, 2, 1.0f);
                        iv = b.b();
                        // Once stored, the field is no longer null and later calls reuse the
                        // vector.
                        InsetsKt.notificationsIcon = iv;
                    }
                    q1_2.b(iv, null, androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 44), ColorPalette.Black(), composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same icon and color as case 21, but with the value 40 instead of 44.
                    q1_2.b(PaymentIconsKt.placeholderIcon(), null, androidx.compose.foundation.layout.d_2.m(Modifier.Companion, 40), ColorPalette.Black(), composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    e6_2.b("Card code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // One of two full-name labels; the default branch carries the other wording.
                    e6_2.b("Full name (as on ID)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Reached by index 29, which fullNameDocumentLabel$lambda6 holds, and also by any
            // index outside 0 to 28 passed to the public constructor.
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same call as the other text branches, with only the literal changed.
                    e6_2.b("Full name (as on the document)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
