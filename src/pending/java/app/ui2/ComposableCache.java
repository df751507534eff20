/*
 * Holds fifteen static final h1.a_2 values, each built once at class initialisation from an int
 * key, a content object from TextLabelComposable, OrderComposables or TextButtonContent, and
 * false. Because the fields are static final, every reader of a given field gets the same object.
 */
package app.ui2;

public abstract class ComposableCache {
    /**
     * Every int key in this class is distinct. Field numbers do not follow the source of their
     * content: lambda10 sits between two fields fed from other classes but takes
     * TextLabelComposable content.
     */
    public static final h1.a_2 lambda1 = new h1.a_2(2093994156, TextLabelComposable.lambda1Content, false);
    public static final h1.a_2 lambda2 = new h1.a_2(1685970541, TextLabelComposable.lambda2Content, false);
    public static final h1.a_2 lambda3 = new h1.a_2(1999061030, TextLabelComposable.lambda3Content, false);
    public static final h1.a_2 lambda4 = new h1.a_2(-881889496, OrderComposables.lambda4Content, false);
    public static final h1.a_2 lambda5 = new h1.a_2(-88663456, OrderComposables.lambda5Content, false);
    public static final h1.a_2 lambda6 = new h1.a_2(-462393725, OrderComposables.lambda6Content, false);
    public static final h1.a_2 lambda7 = new h1.a_2(-1226979699, OrderComposables.lambda7Content, false);
    public static final h1.a_2 lambda8 = new h1.a_2(-1300701091, TextButtonContent.lambda8Content, false);
    public static final h1.a_2 lambda9 = new h1.a_2(1405733234, TextButtonContent.lambda9Content, false);
    public static final h1.a_2 lambda10 = new h1.a_2(82610962, TextLabelComposable.lambda10Content, false);
    public static final h1.a_2 lambda11 = new h1.a_2(828940046, OrderComposables.lambda11Content, false);
    public static final h1.a_2 lambda12 = new h1.a_2(-848135724, TextLabelComposable.lambda12Content, false);
    public static final h1.a_2 lambda13 = new h1.a_2(-867170749, TextLabelComposable.lambda13Content, false);
    public static final h1.a_2 lambda14 = new h1.a_2(259165004, OrderComposables.lambda14Content, false);
    public static final h1.a_2 lambda15 = new h1.a_2(-163722845, OrderComposables.lambda15Content, false);
}
