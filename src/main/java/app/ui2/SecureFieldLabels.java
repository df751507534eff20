/*
 * Maps each static instance, built once at class initialization with a fixed index, to one fixed
 * string sent to e6_2.b or one icon sent to q1_2.b, both with the Composer that invoke receives.
 * Every branch runs the same change-flag skip test first, so a shared instance can be invoked on
 * each pass and only makes its call when the test fails. Indices 0 to 28 each have their own case,
 * while 29 and every other value reach the default, which repeats the text of 27. The only field
 * is the final index, so the output of an instance depends on nothing else it holds.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.ui.graphics.ColorKt;
import icons.FieldIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v0.q1_2;
import v0.e6_2;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Thirty stateless composable slots in one Function2. The index of the instance picks which label,
 * placeholder or icon invoke draws. The Composer arrives as composerArg and the change flags arrive as changedArg.
 */
public final class SecureFieldLabels implements Function2 {
    public static final SecureFieldLabels CODE_LABEL = new SecureFieldLabels(0);
    public static final SecureFieldLabels USER_ID_LABEL = new SecureFieldLabels(1);
    /**
     * Although it sits among the labels, index 2 produces an icon call, not text.
     */
    public static final SecureFieldLabels USER_ID_ICON = new SecureFieldLabels(2);
    public static final SecureFieldLabels PASSWORD_LABEL = new SecureFieldLabels(3);
    public static final SecureFieldLabels DELETE_CONFIRM_LABEL = new SecureFieldLabels(4);
    public static final SecureFieldLabels STAGE_NAME_LABEL = new SecureFieldLabels(5);
    public static final SecureFieldLabels STAGE_BIO_LABEL = new SecureFieldLabels(6);
    /**
     * Index 7 passes a long sentence instead of a short label, yet uses the same flag values as
     * the short labels.
     */
    public static final SecureFieldLabels SUSPEND_USER_WARNING = new SecureFieldLabels(7);
    /**
     * Index 8 is the only case that passes a color and a 12 sp size, and its integer flags differ
     * from those of the plain text cases.
     */
    public static final SecureFieldLabels APPLICANT_NOTE_LABEL = new SecureFieldLabels(8);
    public static final SecureFieldLabels REVIEW_REQUEST_LABEL = new SecureFieldLabels(9);
    public static final SecureFieldLabels DISPUTE_SUMMARY_LABEL = new SecureFieldLabels(10);
    public static final SecureFieldLabels LEAVE_AGENCY_TITLE = new SecureFieldLabels(11);
    public static final SecureFieldLabels PICK_AGENCY_LABEL = new SecureFieldLabels(12);
    /**
     * Index 13 passes the shorter agency search text, and index 23 passes a variant that adds a
     * country qualifier.
     */
    public static final SecureFieldLabels AGENCY_SEARCH_PLACEHOLDER = new SecureFieldLabels(13);
    /**
     * Indices 14, 19 and 24 all draw the Filled search icon with the same flags.
     */
    public static final SecureFieldLabels AGENCY_SEARCH_ICON = new SecureFieldLabels(14);
    public static final SecureFieldLabels PHONE_NUMBER_LABEL = new SecureFieldLabels(15);
    public static final SecureFieldLabels MOBILE_NUMBER_PLACEHOLDER = new SecureFieldLabels(16);
    public static final SecureFieldLabels COUNTRY_LABEL = new SecureFieldLabels(17);
    /**
     * Indices 18 and 28 pass the identical text, so the two instances render alike.
     */
    public static final SecureFieldLabels COUNTRY_SEARCH_PLACEHOLDER = new SecureFieldLabels(18);
    public static final SecureFieldLabels COUNTRY_SEARCH_ICON = new SecureFieldLabels(19);
    /**
     * Indices 20 and 25 pass the same skills text with the same flags.
     */
    public static final SecureFieldLabels SKILL_SEARCH_PLACEHOLDER = new SecureFieldLabels(20);
    public static final SecureFieldLabels SKILL_SEARCH_ICON = new SecureFieldLabels(21);
    public static final SecureFieldLabels SELECT_AGENCY_LABEL = new SecureFieldLabels(22);
    public static final SecureFieldLabels LOCAL_AGENCY_SEARCH_PLACEHOLDER = new SecureFieldLabels(23);
    public static final SecureFieldLabels LOCAL_AGENCY_SEARCH_ICON = new SecureFieldLabels(24);
    public static final SecureFieldLabels SECOND_SKILL_SEARCH_PLACEHOLDER = new SecureFieldLabels(25);
    public static final SecureFieldLabels SECOND_SKILL_SEARCH_ICON = new SecureFieldLabels(26);
    public static final SecureFieldLabels CHOOSE_COUNTRY_TITLE = new SecureFieldLabels(27);
    public static final SecureFieldLabels SECOND_COUNTRY_SEARCH_PLACEHOLDER = new SecureFieldLabels(28);
    /**
     * Index 29 has no case of its own, so invoke sends it to the default branch, which passes the
     * same text as index 27.
     */
    public static final SecureFieldLabels SECOND_CHOOSE_COUNTRY_TITLE = new SecureFieldLabels(29);
    /**
     * Read only by the switch in invoke, and any value outside 0 to 28 lands in the default
     * branch.
     */
    public final int index;

    /**
     * No range check is made, so any int is accepted, and every value below 0 or above 28 produces
     * the default output.
     */
    public SecureFieldLabels(int index) {
        this.index = index;
    }

    /**
     * composerArg must be a Composer and changedArg a Number, otherwise the casts throw ClassCastException. Every
     * branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case does its own casts, so a wrong argument type fails only when that instance is
        // invoked, and a null changedArg throws NullPointerException at intValue() once its cast
        // succeeds.
        switch (index) {
            case 0: {
                // Worked flags: changedArg 6 gives 6 & 3 = 2, so the composer is asked whether it
                // is skipping, while 5 gives 1 and 7 gives 3, and both draw without asking.
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                // When the low two bits of changedArg equal 2, no input changed. Together with
                // getSkipping(), that skips the whole group instead of redrawing it. Because &&
                // short-circuits, the ComposerImpl cast only happens when the bits match.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    // Skipping leaves the content from the previous pass in place and makes no
                    // e6_2.b call on this pass.
                    composerImpl.skipToGroupEnd();
                } else {
                    // The string is the only argument that varies here, the composer is the one
                    // tested above, and the remaining literals match every text case except 8.
                    e6_2.b("6-digit code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Text counterpart of index 2, which supplies an icon instead of a string.
                    e6_2.b("User ID", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Icon path: q1_2.b receives the vector from FieldIcons.nameFieldIcon(),
                    // fetched on every drawing call rather than kept in a field, together with
                    // flags 48 and 12.
                    q1_2.b(FieldIcons.nameFieldIcon(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // A plain password label, and when the skip test passes no call is made.
                    e6_2.b("Your password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Only the prompt is produced here, and nothing in this class reads or
                    // compares what the user types.
                    e6_2.b("Type DELETE to confirm", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Stage name here and stage bio at index 6 differ only in their string
                    // argument.
                    e6_2.b("Stage name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Kept as its own case even though only the string changes, so each instance
                    // maps to exactly one output.
                    e6_2.b("Stage bio", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The long sentence goes through the same call as the short labels, with the
                    // same flags and no styling arguments.
                    e6_2.b("They will not be able to use Nimbly. You can undo this in the web Admin \u203a Users.",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // TextUnitKt.getSp(12) builds a scaled-pixel TextUnit packed into a long,
                    // which fills the fourth argument slot below.
                    long fontSize = TextUnitKt.getSp(12);
                    // Along with the color literal, this call passes 3462 and 131058 where the
                    // plain cases pass 6 and 131070, so it cannot be merged with them by swapping
                    // the string alone.
                    e6_2.b("Note to the applicant (optional)", null, ColorKt.Color(4285496197L), fontSize,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Fixed request text, sent with the same call shape as case 0.
                    e6_2.b("Ask Nimbly to look at it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Only the string argument differs from the neighbouring cases.
                    e6_2.b("What you asked for, and what they said", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Question text for a title slot, drawn through the same call as the field
                    // labels.
                    e6_2.b("Leave the agency and go direct?", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Plain label text that uses the default flag pair.
                    e6_2.b("Pick another agency", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The shorter agency search placeholder, and index 23 carries the longer
                    // variant.
                    e6_2.b("Type to search agencies", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Uses the Material Filled search vector from SearchKt rather than a
                    // FieldIcons icon, and cases 19 and 24 repeat this exact call.
                    q1_2.b(SearchKt.getSearch(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The asterisk is part of the literal text, and no separate required marker is
                    // passed.
                    e6_2.b("Phone number *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Placeholder-style text where, as at 15, only the literal differs from case
                    // 0.
                    e6_2.b("Your mobile number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The asterisk is built into the string here, as it is at indices 15 and 22.
                    e6_2.b("Country *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Same literal as case 28, so instances 18 and 28 render identically.
                    e6_2.b("Type to search", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Same search icon call as cases 14 and 24.
                    q1_2.b(SearchKt.getSearch(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    e6_2.b("Search skills\u2026", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Indices 2, 21 and 26 all draw FieldIcons.nameFieldIcon() with the same flags.
                    q1_2.b(FieldIcons.nameFieldIcon(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Required-field label for the agency choice, given as text only with no icon.
                    e6_2.b("Select your agency *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // A longer search placeholder than the one in case 13, and both instances
                    // exist side by side.
                    e6_2.b("Type to search agencies in your country", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Third copy of the search icon call from cases 14 and 19.
                    q1_2.b(SearchKt.getSearch(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Identical to case 20 in both text and flags.
                    e6_2.b("Search skills\u2026", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    q1_2.b(FieldIcons.nameFieldIcon(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The default branch produces this same title text, so indices 27 and 29 give
                    // the same output.
                    e6_2.b("Choose a country", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Duplicates the text of case 18.
                    e6_2.b("Type to search", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Reached by index 29 and by any index outside 0 to 28 that the constructor was given.
            default: {
                Composer composer = (Composer) composerArg;
                ComposerImpl composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    e6_2.b("Choose a country", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
