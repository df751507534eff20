package app.ui2;

/**
 * Holds ten composable lambdas, each created once when the class loads. Every caller shares the
 * same instances.
 */
public abstract class ComposableHolder {
    public static final composables.ComposableLambda lambda1;

    public static final composables.ComposableLambda lambda10;

    public static final composables.ComposableLambda lambda2;

    public static final composables.ComposableLambda lambda3;

    public static final composables.ComposableLambda lambda4;

    public static final composables.ComposableLambda lambda5;

    public static final composables.ComposableLambda lambda6;

    public static final composables.ComposableLambda lambda7;

    public static final composables.ComposableLambda lambda8;

    public static final composables.ComposableLambda lambda9;

    static {
        // Each lambda pairs a fixed integer key with a shared singleton body, and false as the
        // third argument. All ten keys differ. Assignment order follows lambda1 to lambda10, not
        // the declaration order above.
        SlotContent trailingIcon = SlotContent.trailingIcon;
        lambda1 = new composables.ComposableLambda(-1343080030, trailingIcon, false);
        ZooComposableLambdas nothingHereMessage = ZooComposableLambdas.nothingHereMessage;
        lambda2 = new composables.ComposableLambda(-1411152817, nothingHereMessage, false);
        ZooComposableLambdas trailingItem = ZooComposableLambdas.trailingItem;
        lambda3 = new composables.ComposableLambda(941705424, trailingItem, false);
        ZooComposableLambdas sectionItem = ZooComposableLambdas.sectionItem;
        lambda4 = new composables.ComposableLambda(-1000403631, sectionItem, false);
        ZooComposableLambdas dividerItem = ZooComposableLambdas.dividerItem;
        lambda5 = new composables.ComposableLambda(-1461593758, dividerItem, false);
        SlotContent moreLabel = SlotContent.moreLabel;
        lambda6 = new composables.ComposableLambda(1552727242, moreLabel, false);
        ZooComposableLambdas visibilityAnimation = ZooComposableLambdas.visibilityAnimation;
        lambda7 = new composables.ComposableLambda(-1636984089, visibilityAnimation, false);
        ZooComposableLambdas visibilityAnimationAlt = ZooComposableLambdas.visibilityAnimationAlt;
        lambda8 = new composables.ComposableLambda(151370513, visibilityAnimationAlt, false);
        SlotContent commentLabel = SlotContent.commentLabel;
        lambda9 = new composables.ComposableLambda(-670130632, commentLabel, false);
        SlotContent shareLabel = SlotContent.shareLabel;
        lambda10 = new composables.ComposableLambda(1145356857, shareLabel, false);
    }
}
