package app.compress;

import app.hex.HexDecoder;

import okio.ByteString;

/** Byte constants for raw deflate streams. */
public abstract class ZlibBytes {

    /** Empty stored block that a sync flush appends to deflated data. */
    public static final ByteString emptyBlock = HexDecoder.decode("000000ffff");
}
