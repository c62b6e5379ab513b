/*
 * Each overridden method switches on the final mode field set by the constructor, and src is cast
 * to J3_2 or LineReader to match. Pooled mode synchronizes its writes and grows through
 * ensureCapacity before each inherited write. Line mode keeps ByteArrayOutputStream's own growth
 * and decodes in toString with the owning reader's charset.
 */
package app.io;

import com.google.android.gms.internal.ads.J3_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Byte stream with two modes: mode 1 takes its buffers from a J3_2 pool and hands them back,
 * mode 0 collects the bytes of one line for a LineReader.
 */
public final class PooledOutputStream extends ByteArrayOutputStream {
    public final int mode;
    public final Object src;

    public PooledOutputStream(J3_2 source, int initialSize) {
        super();
        this.mode = 1;
        this.src = source;
        // At least 256 bytes are requested: an initialSize of 80 asks j for 256.
        int max = Math.max(initialSize, 256);
        // This replaces the buffer allocated by the no-argument super().
        this.buf = source.j(max);
    }

    public PooledOutputStream(LineReader lineReader, int initialSize) {
        super(initialSize);
        this.mode = 0;
        this.src = lineReader;
    }

    // Swaps in a pooled buffer twice the needed size when the current one is too small
    public void ensureCapacity(int minRequired) {
        int currentSize = this.count;
        int required = currentSize + minRequired;
        // For example, with count 300, minRequired 100 and a 256-byte buf, required is 400, so
        // j(800) is requested, 300 bytes are copied, and the old array goes to g.
        if (required <= this.buf.length) {
            return;
        }
        int newSize = (currentSize + minRequired) * 2;
        // Only the pooled-mode write paths call this; in line mode src is a LineReader and the
        // cast would throw ClassCastException.
        J3_2 source = (J3_2) this.src;
        byte[] newBuf = source.j(newSize);
        System.arraycopy(this.buf, 0, newBuf, 0, this.count);
        // The old array is handed to g only after its bytes are copied out.
        source.g(this.buf);
        this.buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        switch (this.mode) {
            case 0:
                super.close();
                return;
            default:
                J3_2 source = (J3_2) this.src;
                source.g(this.buf);
                // The array goes back through g before buf is cleared.
                this.buf = null;
                super.close();
                return;
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            case 0:
                super.finalize();
                return;
            default:
                J3_2 source = (J3_2) this.src;
                // In pooled mode, finalize hands buf to g and does not call super.finalize.
                source.g(this.buf);
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // Drop a trailing carriage return
                int finalCount = this.count;
                if (finalCount > 0) {
                    byte[] bytes = this.buf;
                    // A buffer holding "ab" followed by 13 has count 3 and decodes only the first
                    // 2 bytes.
                    if (bytes[finalCount - 1] == 13) {
                        finalCount--;
                    }
                }
                LineReader lineReader = (LineReader) this.src;
                Charset charset = lineReader.charset;
                try {
                    String name = charset.name();
                    String str = new String(this.buf, 0, finalCount, name);
                    return str;
                } catch (UnsupportedEncodingException e) {
                    // UnsupportedEncodingException becomes an AssertionError, because LineReader
                    // accepts only one charset.
                    throw new AssertionError(e);
                }
            default:
                return super.toString();
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        switch (this.mode) {
            case 0:
                super.write(buffer, offset, length);
                return;
            default:
                // Locking on this matches ByteArrayOutputStream's synchronized writes, so the
                // capacity check and the copy happen as one step.
                synchronized (this) {
                    ensureCapacity(length);
                    super.write(buffer, offset, length);
                }
                return;
        }
    }

    @Override
    public void write(int oneByte) {
        switch (this.mode) {
            case 0:
                super.write(oneByte);
                return;
            default:
                synchronized (this) {
                    ensureCapacity(1);
                    super.write(oneByte);
                }
                return;
        }
    }
}
