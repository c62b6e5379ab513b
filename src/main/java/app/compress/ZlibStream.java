/*
 * Wraps java.util.zip raw compression around an in-memory ByteQueue. Mode 1 builds an Inflater and
 * reads the queue through an InflatingSource. Any other mode builds a Deflater that writes into
 * the queue through a DeflatingSink. The zlib field keeps the codec and stream keeps the wrapper.
 * close casts stream using the same mode test, so the constructor and close switches must stay in
 * step or the cast fails.
 */
package app.compress;

import app.buffer.ByteQueue;
import app.buffer.InflatingSource;
import app.buffer.Sources;
import app.sink.DeflatingSink;

import java.io.Closeable;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** Raw inflater (mode 1) or raw deflater (any other mode) over an in-memory buffer. */
public final class ZlibStream implements Closeable {
    public final int mode;
    public final ByteQueue buffer;
    public final Object zlib;
    public final Closeable stream;
    public final boolean noWrap;

    public ZlibStream(int mode, boolean noWrap) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.noWrap = noWrap;
                buffer = new ByteQueue();
                // Passing true selects raw deflate data with no zlib header or checksum; this does
                // not depend on the noWrap argument.
                Inflater inflater = new Inflater(true);
                this.zlib = inflater;
                stream = new InflatingSource(Sources.buffer(buffer), inflater);
                return;
            }
            default: {
                this.noWrap = noWrap;
                buffer = new ByteQueue();
                // A level of -1 is Deflater.DEFAULT_COMPRESSION, and true again selects raw output
                // without header or checksum.
                Deflater deflater = new Deflater(/* level= */ -1, true);
                this.zlib = deflater;
                stream = new DeflatingSink(buffer, deflater);
                return;
            }
        }
    }

    @Override
    public void close() {
        // Closing the wrapper rather than the codec, in whichever type the constructor chose.
        switch (mode) {
            case 1:
                InflatingSource inflaterStream = (InflatingSource) stream;
                inflaterStream.close();
                return;
            default:
                DeflatingSink deflaterStream = (DeflatingSink) stream;
                deflaterStream.close();
                return;
        }
    }
}
