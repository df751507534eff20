/*
 * Holds nine static h1.a_2 instances, created once when the class initializes and shared by every
 * caller. Each pairs a distinct int with a lambda taken from ZooComposableLambdas or SlotContent
 * and passes false as the last argument.
 */
package app.ui2;

/**
 * Captured Compose lambdas ("content" blocks) shared by UI components.
 */
public abstract class ComposeLambdas {

    public static final h1.a_2 editProfileButton = new h1.a_2(-318753478, ZooComposableLambdas.editProfileButton, false);

    public static final h1.a_2 shareProfileButton = new h1.a_2(1351196835, ZooComposableLambdas.shareProfileButton, false);

    public static final h1.a_2 walletButton = new h1.a_2(1211656700, ZooComposableLambdas.walletButton, false);

    public static final h1.a_2 unblockButton = new h1.a_2(1674640214, ZooComposableLambdas.unblockButton, false);

    public static final h1.a_2 messageButton = new h1.a_2(707419437, ZooComposableLambdas.messageButton, false);

    public static final h1.a_2 privateAccountItem = new h1.a_2(477278654, ZooComposableLambdas.privateAccountItem, false);

    /**
     * leadingIcon and notificationsIcon take their lambdas from SlotContent rather than
     * ZooComposableLambdas, so reading them also initializes SlotContent.
     */
    public static final h1.a_2 leadingIcon = new h1.a_2(155289683, SlotContent.leadingIcon$lambda4, false);

    public static final h1.a_2 notificationsIcon = new h1.a_2(-1227618468, SlotContent.notificationsIcon$lambda1, false);

    public static final h1.a_2 clearAllButton = new h1.a_2(-789177841, ZooComposableLambdas.clearAllButton, false);
}
