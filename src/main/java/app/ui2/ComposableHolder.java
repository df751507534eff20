/*
 * Holds ten shared composable lambda wrappers, built once when the class is initialized. The
 * static initializer pairs each lambda from SlotContent or ZooComposableLambdas with an integer
 * key and false, and stores the resulting h1.a_2 in a static final field that every reader shares.
 */
package app.ui2;

public abstract class ComposableHolder {
    /**
     * The fields are declared out of numeric order, but only the assignment order in the static
     * block matters, and each field is written exactly once there.
     */
    public static final h1.a_2 lambda1;

    public static final h1.a_2 lambda10;

    public static final h1.a_2 lambda2;

    public static final h1.a_2 lambda3;

    public static final h1.a_2 lambda4;

    public static final h1.a_2 lambda5;

    public static final h1.a_2 lambda6;

    public static final h1.a_2 lambda7;

    public static final h1.a_2 lambda8;

    public static final h1.a_2 lambda9;

    static {
        // Each wrapper gets its own key literal, and all ten key literals differ from one another.
        SlotContent trailingIcon = SlotContent.trailingIcon$lambda4;
        lambda1 = new h1.a_2(-1343080030, trailingIcon, false);
        ZooComposableLambdas nothingHereMessage = ZooComposableLambdas.nothingHereMessage;
        lambda2 = new h1.a_2(-1411152817, nothingHereMessage, false);
        ZooComposableLambdas trailingItem = ZooComposableLambdas.trailingItem;
        lambda3 = new h1.a_2(941705424, trailingItem, false);
        ZooComposableLambdas sectionItem = ZooComposableLambdas.sectionItem;
        lambda4 = new h1.a_2(-1000403631, sectionItem, false);
        ZooComposableLambdas dividerItem = ZooComposableLambdas.dividerItem;
        lambda5 = new h1.a_2(-1461593758, dividerItem, false);
        SlotContent moreLabel = SlotContent.moreLabel$lambda1;
        lambda6 = new h1.a_2(1552727242, moreLabel, false);
        ZooComposableLambdas visibilityAnimation = ZooComposableLambdas.visibilityAnimation;
        lambda7 = new h1.a_2(-1636984089, visibilityAnimation, false);
        ZooComposableLambdas visibilityAnimationAlt = ZooComposableLambdas.visibilityAnimationAlt;
        lambda8 = new h1.a_2(151370513, visibilityAnimationAlt, false);
        SlotContent commentLabel = SlotContent.commentLabel$lambda1;
        lambda9 = new h1.a_2(-670130632, commentLabel, false);
        SlotContent shareLabel = SlotContent.shareLabel$lambda1;
        lambda10 = new h1.a_2(1145356857, shareLabel, false);
    }
}
