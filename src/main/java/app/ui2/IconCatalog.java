/*
 * Builds seven ImageVector constants once, at class initialization, each by handing buildIcon an
 * ItemMapper3 numbered 11 to 17 and its own name.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.vector.ImageVector;
import y1.e_2;

public abstract class IconCatalog {
    public static final ImageVector heartIcon = buildIcon(new ItemMapper3(11), "ig_heart");
    public static final ImageVector heartFilledIcon = buildIcon(new ItemMapper3(12), "ig_heart_filled");
    public static final ImageVector commentIcon = buildIcon(new ItemMapper3(13), "ig_comment");
    public static final ImageVector sendIcon = buildIcon(new ItemMapper3(14), "ig_send");
    public static final ImageVector saveIcon = buildIcon(new ItemMapper3(15), "ig_save");
    public static final ImageVector saveFilledIcon = buildIcon(new ItemMapper3(16), "ig_save_filled");
    public static final ImageVector moreIcon = buildIcon(new ItemMapper3(17), "ig_more");

    // Builds a 24x24 icon whose paths are added by the given block.
    public static ImageVector buildIcon(Function1 block, String name) {
        float size = 24.0F;
        // The 24 values fill all four leading numeric arguments of e_2, so those four stay equal.
        e_2 builder = new e_2(name, size, size, 24.0F, 24.0F, 0L, 0, false, 224);
        // The block runs on builder.getBuilder() before b() is called, so whatever it adds is
        // already present when the result is taken.
        block.invoke(builder.getBuilder());
        return builder.b();
    }
}
