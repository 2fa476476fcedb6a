/*
 * Holds the app's fixed color constants as long values returned by Compose's ColorKt.Color, all
 * computed once when the class is first initialized. A few are set in their declarations; the rest
 * are declared blank final and assigned in the static block, where Java requires each to be
 * assigned exactly once before initialization finishes. Every field is static final, so after
 * class loading the values never change and can be read from any thread.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Declared abstract so it cannot be instantiated directly; it serves only as a holder for the
 * static fields.
 */
public abstract class ColorPalette {
    /**
     * ColorKt.Color takes a color packed into a long and returns Compose's color in its raw long
     * form, which is the form every field here stores.
     */
    public static final long WHITE = ColorKt.Color(4294967295L);
    public static final long NEUTRAL_900 = ColorKt.Color(4280427042L);
    public static final long NEUTRAL_800 = ColorKt.Color(4281413937L);
    public static final long NEUTRAL_700 = ColorKt.Color(4283321934L);
    public static final long WARM_GRAY_50 = ColorKt.Color(4294506487L);
    public static final long WARM_GRAY_100 = ColorKt.Color(4294111728L);
    public static final long WARM_GRAY_200 = ColorKt.Color(4293585127L);
    public static final long WARM_GRAY_300 = ColorKt.Color(4292926426L);
    public static final long WARM_GRAY_400 = ColorKt.Color(4292267982L);
    /**
     * Blank finals from here on get their values in the static block below; declaring one here
     * without assigning it there, or assigning it twice, fails to compile.
     */
    public static final long RED_50;
    public static final long RED_100;
    public static final long RED_200;
    public static final long RED_300;
    public static final long RED_400;
    public static final long RED_500;
    public static final long GREEN_100;
    public static final long GREEN_400;
    public static final long GREEN_600;
    public static final long YELLOW_50;
    public static final long YELLOW_300;
    public static final long YELLOW_600;
    public static final long LIME_200;
    public static final long LIME_300;
    public static final long LIME_400;
    public static final long SKY_100;
    public static final long SKY_200;
    public static final long PEACH_100;
    public static final long PEACH_200;
    public static final long MINT_100;
    public static final long MINT_200;
    public static final long CHARTREUSE_100;
    public static final long CHARTREUSE_200;
    public static final long PINK_100;
    public static final long PINK_200;
    public static final long LAVENDER_100;
    public static final long LAVENDER_200;
    public static final long BLUE_100;
    public static final long BLUE_200;

    static {
        ColorKt.Color(4291478208L);
        ColorKt.Color(4290556849L);
        ColorKt.Color(4289767333L);
        // Each assignment stores the long returned by ColorKt.Color; no assignment reads another
        // field, so the values do not depend on statement order.
        RED_50 = ColorKt.Color(4294962926L);
        RED_100 = ColorKt.Color(4294959842L);
        RED_200 = ColorKt.Color(4294955730L);
        ColorKt.Color(4294950590L);
        RED_300 = ColorKt.Color(4294945966L);
        ColorKt.Color(4294938519L);
        RED_400 = ColorKt.Color(4294930813L);
        RED_500 = ColorKt.Color(4294923622L);
        GREEN_100 = ColorKt.Color(4291821545L);
        ColorKt.Color(4290771936L);
        ColorKt.Color(4289197521L);
        ColorKt.Color(4287687615L);
        GREEN_400 = ColorKt.Color(4286046639L);
        ColorKt.Color(4282242961L);
        ColorKt.Color(4279553144L);
        GREEN_600 = ColorKt.Color(4278238054L);
        YELLOW_50 = ColorKt.Color(4294899676L);
        ColorKt.Color(4294701776L);
        ColorKt.Color(4294699191L);
        ColorKt.Color(4294368407L);
        YELLOW_300 = ColorKt.Color(4294300027L);
        ColorKt.Color(4294167141L);
        ColorKt.Color(4293967943L);
        YELLOW_600 = ColorKt.Color(4293568512L);
        ColorKt.Color(4294960741L);
        LIME_200 = ColorKt.Color(4291558034L);
        LIME_300 = ColorKt.Color(4290573176L);
        LIME_400 = ColorKt.Color(4290180429L);
        SKY_100 = ColorKt.Color(4290310141L);
        SKY_200 = ColorKt.Color(4288211711L);
        PEACH_100 = ColorKt.Color(4294827464L);
        PEACH_200 = ColorKt.Color(4294955701L);
        MINT_100 = ColorKt.Color(4290183132L);
        MINT_200 = ColorKt.Color(4287954892L);
        CHARTREUSE_100 = ColorKt.Color(4293197445L);
        CHARTREUSE_200 = ColorKt.Color(4291951420L);
        PINK_100 = ColorKt.Color(4294891519L);
        PINK_200 = ColorKt.Color(4294820351L);
        LAVENDER_100 = ColorKt.Color(4292201983L);
        LAVENDER_200 = ColorKt.Color(4290885375L);
        BLUE_100 = ColorKt.Color(4290960383L);
        BLUE_200 = ColorKt.Color(4288858111L);
    }
}
