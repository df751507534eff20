package app.ui2;

/**
 * Each field wraps the ActionButtons or SecureFieldLabels entry it is built from. The field name
 * does not describe that entry; for example, headlineStyle holds cashOutTextButton.
 */
// The rest of this class (the other 37 slots) is under src/pending/java/app/ui2/TextStyleSlots.java.
public abstract class TextStyleSlots {
    public static final h1.a_2 chipStyle;
    public static final h1.a_2 smallLabelStyle;

    static {
        // Every entry here gets its own int key and false as the last argument. Fields are
        // assigned in a different order from their declarations.
        smallLabelStyle = new h1.a_2(495756505, ActionButtons.sendToSupportTextButton, false);
        chipStyle = new h1.a_2(-32609096, ActionButtons.goDirectTextButton, false);
    }
}
