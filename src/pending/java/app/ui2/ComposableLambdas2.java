/*
 * Holds four static final h1.a_2 values built at class initialisation, three from SlotContent and
 * one from ButtonContentLambda, each with its own int key and false.
 */
package app.ui2;

public abstract class ComposableLambdas2 {
    public static final h1.a_2 lambda1 = new h1.a_2(-888676160, SlotContent.lambda1Content, false);
    public static final h1.a_2 lambda2 = new h1.a_2(726085396, SlotContent.lambda2Content, false);
    public static final h1.a_2 lambda3 = new h1.a_2(-1893024057, ButtonContentLambda.lambda3Content, false);
    public static final h1.a_2 lambda4 = new h1.a_2(-1470757306, SlotContent.lambda4Content, false);
}
