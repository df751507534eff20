/*
 * Seven static constants, each built once in the static initializer. Each is built from three
 * things: an int key equal to the number in its field name (minus marks a negative key), a content
 * value from ButtonContentLambda or SlotContent, and false.
 */
package app.ui2;

import h1.a_2;

public abstract class ComposableLambdaHolder {
    public static final a_2 lambda$minus2117437546;
    public static final a_2 lambda$2120807333;
    public static final a_2 lambda$260436394;
    public static final a_2 lambda$948066248;
    public static final a_2 lambda$1963002540;
    public static final a_2 lambda$minus1931533763;
    public static final a_2 lambda$minus38183177;

    static {
        lambda$minus2117437546 = new a_2(-2117437546, ButtonContentLambda.content$minus2117437546, false);
        lambda$2120807333 = new a_2(2120807333, ButtonContentLambda.content$2120807333, false);
        lambda$260436394 = new a_2(260436394, SlotContent.content$260436394, false);
        lambda$948066248 = new a_2(948066248, ButtonContentLambda.content$948066248, false);
        lambda$1963002540 = new a_2(1963002540, ButtonContentLambda.content$1963002540, false);
        lambda$minus1931533763 = new a_2(-1931533763, ButtonContentLambda.content$minus1931533763, false);
        lambda$minus38183177 = new a_2(-38183177, SlotContent.content$minus38183177, false);
    }
}
