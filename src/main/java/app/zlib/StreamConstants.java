package app.zlib;

import okio.ByteString;

import app.body.HexCodec;

public abstract class StreamConstants {
    public static final ByteString MASK;

    static {
        ByteString byteString = ByteString.EMPTY;
        // Decoded once when the class loads, then shared as one constant.
        MASK = HexCodec.decodeHex("000000ffff");
    }
}
