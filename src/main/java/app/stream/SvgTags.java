/*
 * Holds UTF-8 byte-string constants for "<svg" and "<", built once when the class loads.
 */
package app.stream;

import app.body.ByteStrings;

public abstract class SvgTags {
    public static final cf.l_2 SVG_START;
    public static final cf.l_2 TAG_START;

    static {
        cf.l_2 byteString = cf.l_2.v;
        SVG_START = ByteStrings.utf8("<svg");
        TAG_START = ByteStrings.utf8("<");
    }
}
