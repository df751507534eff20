/*
 * Holds 37 static values, each created once in the static initializer from a number, one entry of
 * ActionButtons or SecureFieldLabels, and false; 16 take an ActionButtons entry and 21 a
 * SecureFieldLabels entry. No field reads another, so the assignment order only decides when each
 * source class is first touched. Locate a slot by the entry on the right of its line, not by its
 * field name.
 */
package app.ui2;

// The rest of app.ui2.TextStyleSlots: chipStyle and smallLabelStyle (ActionButtons' goDirectTextButton and
// sendToSupportTextButton, the buttons of MessageInputContent) are in the build
// (src/main/java/app/ui2/TextStyleSlots.java); the SecureFieldLabels names below don't map one-to-one on
// SecureFieldLabels' slots 9-29, and no built file reads the ActionButtons ones.

public abstract class TextStyleSlots {
    /**
     * Fields are declared alphabetically, not in assignment order; headlineStyle is assigned first
     * and timestampStyle last.
     */
    public static final h1.a_2 accentStyle;
    public static final h1.a_2 badgeStyle;
    public static final h1.a_2 bodyStyle;
    public static final h1.a_2 buttonStyle;
    public static final h1.a_2 captionStyle;
    public static final h1.a_2 codeStyle;
    public static final h1.a_2 counterStyle;
    public static final h1.a_2 dialogStyle;
    public static final h1.a_2 emphasisStyle;
    public static final h1.a_2 errorStyle;
    public static final h1.a_2 footerStyle;
    public static final h1.a_2 headerStyle;
    public static final h1.a_2 headlineStyle;
    public static final h1.a_2 hintStyle;
    public static final h1.a_2 infoStyle;
    public static final h1.a_2 inputStyle;
    public static final h1.a_2 italicStyle;
    public static final h1.a_2 labelStyle;
    public static final h1.a_2 linkStyle;
    public static final h1.a_2 listStyle;
    public static final h1.a_2 menuStyle;
    public static final h1.a_2 mutedStyle;
    public static final h1.a_2 navStyle;
    public static final h1.a_2 overlineStyle;
    public static final h1.a_2 pillStyle;
    public static final h1.a_2 quoteStyle;
    public static final h1.a_2 smallBodyStyle;
    public static final h1.a_2 strongStyle;
    public static final h1.a_2 subtitleStyle;
    public static final h1.a_2 successStyle;
    public static final h1.a_2 tabStyle;
    public static final h1.a_2 tableStyle;
    public static final h1.a_2 timestampStyle;
    public static final h1.a_2 tinyLabelStyle;
    public static final h1.a_2 titleStyle;
    public static final h1.a_2 tooltipStyle;
    public static final h1.a_2 warningStyle;

    static {
        // The first nine slots take ActionButtons entries, from cashOutTextButton through
        // cancelTextButton3.
        headlineStyle = new h1.a_2(-833685564, ActionButtons.cashOutTextButton, false);
        titleStyle = new h1.a_2(-136265275, ActionButtons.withdrawRequestTextButton, false);
        subtitleStyle = new h1.a_2(1172786931, ActionButtons.askButton, false);
        bodyStyle = new h1.a_2(1462635953, ActionButtons.askAgainOutlinedButton, false);
        captionStyle = new h1.a_2(-511842936, ActionButtons.askToLeaveOutlinedButton, false);
        // goDirectTextButton2 is its own entry, distinct from goDirectOutlinedButton, which
        // errorStyle takes.
        labelStyle = new h1.a_2(1552844253, ActionButtons.goDirectTextButton2, false);
        overlineStyle = new h1.a_2(-2040309663, ActionButtons.approveButton, false);
        smallBodyStyle = new h1.a_2(-1442919325, ActionButtons.denyOutlinedButton, false);
        tinyLabelStyle = new h1.a_2(-210840101, ActionButtons.cancelTextButton3, false);
        // buttonStyle and linkStyle switch to SecureFieldLabels and tabStyle returns to
        // ActionButtons, so check the source class on each line.
        buttonStyle = new h1.a_2(-1176634144, SecureFieldLabels.askedVsSaidLabel, false);
        linkStyle = new h1.a_2(1014142032, SecureFieldLabels.leaveAgencyLabel, false);
        // cancelTextButton4 is separate from cancelTextButton3, which tinyLabelStyle holds.
        tabStyle = new h1.a_2(-739205702, ActionButtons.cancelTextButton4, false);
        menuStyle = new h1.a_2(-1704999745, SecureFieldLabels.pickAnotherAgencyLabel, false);
        dialogStyle = new h1.a_2(-76258215, SecureFieldLabels.agencySearchLabel, false);
        tooltipStyle = new h1.a_2(1476829146, SecureFieldLabels.agencyPlaceholder, false);
        inputStyle = new h1.a_2(288036572, SecureFieldLabels.emptyAgencyState, false);
        hintStyle = new h1.a_2(1632272933, ActionButtons.applyButton, false);
        errorStyle = new h1.a_2(542148451, ActionButtons.goDirectOutlinedButton, false);
        // successStyle through quoteStyle, ten lines in a row, all read SecureFieldLabels.
        successStyle = new h1.a_2(-306397637, SecureFieldLabels.phoneNumberLabel, false);
        warningStyle = new h1.a_2(-57119236, SecureFieldLabels.mobileNumberLabel, false);
        infoStyle = new h1.a_2(1112237969, SecureFieldLabels.countryLabel, false);
        mutedStyle = new h1.a_2(-1122806830, SecureFieldLabels.countrySearchLabel, false);
        accentStyle = new h1.a_2(-1297929132, SecureFieldLabels.countrySearchEmpty, false);
        emphasisStyle = new h1.a_2(494627145, SecureFieldLabels.skillSearchLabel, false);
        strongStyle = new h1.a_2(-1656855990, SecureFieldLabels.skillSearchEmpty, false);
        italicStyle = new h1.a_2(293852011, SecureFieldLabels.agencyRequiredLabel, false);
        codeStyle = new h1.a_2(463103596, SecureFieldLabels.countryAgencySearchLabel, false);
        quoteStyle = new h1.a_2(801606766, SecureFieldLabels.countryAgencyEmpty, false);
        // The takePhoto and choose entries come in plain and 2 forms: listStyle and tableStyle
        // take the plain ones, footerStyle and headerStyle the 2 ones.
        listStyle = new h1.a_2(-1864289521, ActionButtons.takePhotoOutlinedButton, false);
        tableStyle = new h1.a_2(1471650212, ActionButtons.chooseTextButton, false);
        footerStyle = new h1.a_2(-917122578, ActionButtons.takePhotoOutlinedButton2, false);
        headerStyle = new h1.a_2(-1876150141, ActionButtons.chooseTextButton2, false);
        // The last five slots read SecureFieldLabels again; navStyle takes skillSearchLabelAlt,
        // not skillSearchLabel, which emphasisStyle holds.
        navStyle = new h1.a_2(1599427067, SecureFieldLabels.skillSearchLabelAlt, false);
        badgeStyle = new h1.a_2(-1895965700, SecureFieldLabels.skillEmptyAlt, false);
        pillStyle = new h1.a_2(1750450835, SecureFieldLabels.countryChooseLabel, false);
        counterStyle = new h1.a_2(-381214252, SecureFieldLabels.countrySearchPlaceholder, false);
        timestampStyle = new h1.a_2(-1596026732, SecureFieldLabels.countryChooseFallback, false);
    }
}
