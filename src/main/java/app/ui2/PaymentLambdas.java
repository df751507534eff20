/*
 * Three static h1.a_2 fields, built once at class initialisation, each from an integer, a
 * ZooComposableLambdas item and false. Field names differ from the item names; for example,
 * placeholder wraps placeholderItem.
 */
package app.ui2;

public abstract class PaymentLambdas {
    public static final h1.a_2 allAgencyTiers;
    public static final h1.a_2 allHostSlabs;
    public static final h1.a_2 placeholder;

    static {
        ZooComposableLambdas placeholderItem = ZooComposableLambdas.placeholderItem;
        placeholder = new h1.a_2(14405194, placeholderItem, false);

        ZooComposableLambdas hostSlabsItem = ZooComposableLambdas.allHostSlabsLabel;
        allHostSlabs = new h1.a_2(977865585, hostSlabsItem, false);

        ZooComposableLambdas agencyTiersItem = ZooComposableLambdas.allAgencyTiersLabel;
        allAgencyTiers = new h1.a_2(767243123, agencyTiersItem, false);
    }
}
