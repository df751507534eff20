/*
 * Each array is sorted in ascending id order, and an id's position in its array is the index used
 * to read its value back.
 */
package app.theme;

// Attribute id arrays used when reading styled attributes.
public abstract class ThemeAttrs {
    public static final int[] COLOR_STATE_ITEM_ATTRS = {16843173, 16843551, 16844359, 2130968620, 2130968793};
    public static final int[] FONT_PROVIDER_ATTRS = {2130968755, 2130968756, 2130968757, 2130968758, 2130968759,
            2130968760, 2130968761, 2130968762};
    public static final int[] FONT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968753, 2130968763,
            2130968764, 2130968765, 2130968984};
    public static final int[] GRADIENT_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Shares its first id with COLOR_STATE_ITEM_ATTRS, so that attribute sits at index 0 in both.
     */
    public static final int[] GRADIENT_ITEM_ATTRS = {16843173, 16844052};
}
