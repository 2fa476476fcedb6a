/*
 * Holds four static int arrays of attribute identifiers, grouped under the fields attrs,
 * tintAttrs, colorAttrs and dimenAttrs.
 */
package app.ui3;

// Styleable attribute id arrays.
public abstract class AttrIds {
    /**
     * Entries run in ascending numeric order; code that reads results by position depends on that
     * order staying fixed.
     */
    public static final int[] attrs = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968800,
        2130968801,
        2130968805,
        2130968806,
        2130968809,
        2130968810,
        2130968811,
        2130968813,
        2130968814,
        2130968815,
        2130968816,
        2130968817,
        2130968818,
        2130968819,
        2130968820,
        2130968825,
        2130968826,
        2130968827,
        2130968829,
        2130968844,
        2130968845,
        2130968846,
        2130968847,
        2130968848,
        2130968849,
        2130968850,
        2130969082,
        2130969208,
        2130969222,
        2130969226,
        2130969643,
        2130969670,
        2130969678,
        2130969707,
        2130969874,
        2130969901,
    };
    /**
     * A one-element group, so the only valid position is zero.
     */
    public static final int[] tintAttrs = {
        2130969381,
    };
    /**
     * A two-element group, also in ascending order.
     */
    public static final int[] colorAttrs = {
        2130969095,
        2130969200,
    };
    /**
     * Three entries in ascending order; the smallest identifier comes first.
     */
    public static final int[] dimenAttrs = {
        16843296,
        2130969258,
        2130969599,
    };
}
