/*
 * Holds one shared ByteString, MASK, decoded from a hex literal when the class loads.
 */
package app.zlib;

import okio.ByteString;


public abstract class StreamConstants {
    public static final ByteString MASK;

    static {
        ByteString byteString = ByteString.EMPTY;
        MASK = ByteString.decodeHex("000000ffff");
    }
}
