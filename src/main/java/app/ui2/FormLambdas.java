/*
 * Exposes static h1.a_2 fields, each constructed from a distinct integer, one ZooComposableLambdas
 * item and false. All are built once during class initialisation, so every reader gets the same
 * object.
 */
package app.ui2;

/**
 * Thirteen holders, each built at class load around the ZooComposableLambdas item of the same name,
 * each with its own integer. Assignment order differs from declaration order. No
 * holder reads another, so reordering is harmless, but a new holder needs its matching item.
 */
public abstract class FormLambdas {

    /**
     * Each field is final and assigned only in the static block below, where it is paired with the
     * item of the same name.
     */
    public static final h1.a_2 acceptFightButton;
    public static final h1.a_2 activateCardButton;
    public static final h1.a_2 activateFirstMessage;
    public static final h1.a_2 cancelButton;
    public static final h1.a_2 cancelTextButton;
    public static final h1.a_2 challengeButton;
    public static final h1.a_2 challengeCardHeader;
    public static final h1.a_2 declineButton;
    public static final h1.a_2 emptyZooMessage;
    public static final h1.a_2 noTradesMessage;
    public static final h1.a_2 openBattlesHeader;
    public static final h1.a_2 recentResultsHeader;
    public static final h1.a_2 sendChallengeButton;

    static {
        // Referencing ZooComposableLambdas here initialises that class first if it has not been,
        // so its items exist before any field is built. No two fields here share an integer, and
        // negative values such as -1280900176 are passed as they are.
        ZooComposableLambdas composableLambdas = ZooComposableLambdas.activateCardButton;
        activateCardButton = new h1.a_2(1683682456, composableLambdas, false);

        ZooComposableLambdas composableLambdas2 = ZooComposableLambdas.emptyZooMessage;
        emptyZooMessage = new h1.a_2(453600973, composableLambdas2, false);

        ZooComposableLambdas composableLambdas3 = ZooComposableLambdas.noTradesMessage;
        noTradesMessage = new h1.a_2(634182061, composableLambdas3, false);

        ZooComposableLambdas composableLambdas4 = ZooComposableLambdas.cancelTextButton;
        cancelTextButton = new h1.a_2(185319583, composableLambdas4, false);

        ZooComposableLambdas composableLambdas5 = ZooComposableLambdas.activateFirstMessage;
        activateFirstMessage = new h1.a_2(548095718, composableLambdas5, false);

        ZooComposableLambdas composableLambdas6 = ZooComposableLambdas.openBattlesHeader;
        openBattlesHeader = new h1.a_2(-1280900176, composableLambdas6, false);

        ZooComposableLambdas composableLambdas7 = ZooComposableLambdas.acceptFightButton;
        acceptFightButton = new h1.a_2(909904753, composableLambdas7, false);

        ZooComposableLambdas composableLambdas8 = ZooComposableLambdas.declineButton;
        declineButton = new h1.a_2(631947507, composableLambdas8, false);

        ZooComposableLambdas composableLambdas9 = ZooComposableLambdas.challengeCardHeader;
        challengeCardHeader = new h1.a_2(1203415180, composableLambdas9, false);

        ZooComposableLambdas composableLambdas10 = ZooComposableLambdas.challengeButton;
        challengeButton = new h1.a_2(1710642383, composableLambdas10, false);

        ZooComposableLambdas composableLambdas11 = ZooComposableLambdas.recentResultsHeader;
        recentResultsHeader = new h1.a_2(1622910951, composableLambdas11, false);

        ZooComposableLambdas composableLambdas12 = ZooComposableLambdas.sendChallengeButton;
        sendChallengeButton = new h1.a_2(1666983967, composableLambdas12, false);

        ZooComposableLambdas composableLambdas13 = ZooComposableLambdas.cancelButton;
        cancelButton = new h1.a_2(-1960601439, composableLambdas13, false);
    }
}
