/*
 * Holds eight shared h1.a_2 instances, each built from an integer key, a content object taken from
 * ContentLambdaSet, ContentLambdaGroup or ContentLambdaCases, and false.
 */
package app.ui2;

public abstract class ComposableLambdas3 {
    public static final h1.a_2 lambda1;
    public static final h1.a_2 lambda2;
    public static final h1.a_2 lambda3;
    public static final h1.a_2 lambda4;
    public static final h1.a_2 lambda5;
    public static final h1.a_2 lambda6;
    public static final h1.a_2 lambda7;
    public static final h1.a_2 lambda8;

    // Composable lambda singletons, each wrapped with its compose group key.
    static {
        // The static block runs once, when the class is first initialized, so every reader of
        // these final fields gets the same instances.
        lambda1 = new h1.a_2(1109307766, ContentLambdaSet.lambda1Content, false);
        lambda2 = new h1.a_2(159091757, ContentLambdaGroup.lambda2Content, false);
        lambda3 = new h1.a_2(1298802808, ContentLambdaCases.lambda3Content, false);
        lambda4 = new h1.a_2(1803238986, ContentLambdaGroup.lambda4Content, false);
        lambda5 = new h1.a_2(1050358467, ContentLambdaCases.lambda5Content, false);
        lambda6 = new h1.a_2(-674815347, ContentLambdaGroup.lambda6Content, false);
        lambda7 = new h1.a_2(-1496559950, ContentLambdaCases.lambda7Content, false);
        lambda8 = new h1.a_2(1044889893, ContentLambdaGroup.lambda8Content, false);
    }
}
