/*
 * Five static h1.a_2 fields, built once at class initialisation, each from an integer, a content
 * value and false. Three wrap TextLabelComposable values and two wrap TextButtonContent values.
 * Assignment order differs from declaration order, and no field reads another.
 */
package app.ui2;

public abstract class VerifyLambdas {

    public static final h1.a_2 cancelAltLambda;
    public static final h1.a_2 citrineAmountLambda;
    public static final h1.a_2 allFilterLambda;
    public static final h1.a_2 recordsButtonLambda;
    public static final h1.a_2 exchangeTitleLambda;

    static {
        cancelAltLambda = new h1.a_2(837525522, TextButtonContent.CANCEL_BUTTON_ALT, false);
        exchangeTitleLambda = new h1.a_2(203909613, TextLabelComposable.exchangeTitle, false);
        citrineAmountLambda = new h1.a_2(1879954669, TextLabelComposable.citrineAmountLabel, false);
        allFilterLambda = new h1.a_2(-203515878, TextLabelComposable.allFilterLabel, false);

        recordsButtonLambda = new h1.a_2(2116316314, TextButtonContent.RECORDS_BUTTON, false);
    }
}
