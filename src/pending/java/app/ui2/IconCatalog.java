package app.ui2;

import kotlin.jvm.functions.Function1;
import vectors.VectorIcon;
import vectors.VectorIconBuilder;

/**
 * Icons are built once at class load, in declaration order. Each ItemMapper3 index supplies the
 * paths for the icon named next to it.
 */
public abstract class IconCatalog {
    public static final VectorIcon heartIcon = buildIcon(new ItemMapper3(11), "ig_heart");
    public static final VectorIcon heartFilledIcon = buildIcon(new ItemMapper3(12), "ig_heart_filled");
    public static final VectorIcon commentIcon = buildIcon(new ItemMapper3(13), "ig_comment");
    public static final VectorIcon sendIcon = buildIcon(new ItemMapper3(14), "ig_send");
    public static final VectorIcon saveIcon = buildIcon(new ItemMapper3(15), "ig_save");
    public static final VectorIcon saveFilledIcon = buildIcon(new ItemMapper3(16), "ig_save_filled");
    public static final VectorIcon moreIcon = buildIcon(new ItemMapper3(17), "ig_more");

    // Builds a 24x24 icon whose paths are added by the given block.
    public static VectorIcon buildIcon(Function1 block, String name) {
        float size = 24.0F;
        VectorIconBuilder builder = new VectorIconBuilder(name, size, size, 24.0F, 24.0F, 0L, 0, false, 224);
        // The block must add every path before build() is called on the next line, because the
        // builder is not kept afterwards.
        block.invoke(builder);
        return builder.build();
    }
}
