/*
 * Reads LF- or CRLF-terminated lines from a file stream into strings through an 8192-byte buffer,
 * with pos and end bounding the bytes not yet consumed. readLine first scans that window; if no
 * line feed is there it copies the bytes into a line-mode PooledOutputStream and refills until one
 * appears. Every call locks on the input stream, and close nulls buf, which readLine treats as the
 * closed marker. The constructor accepts only the charset equal to BaseHeaderBinding.ENCODING.
 */
package app.io;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buf;
    public int end;
    public final FileInputStream in;
    public int pos;

    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            // Throwing null raises a NullPointerException, so a missing charset fails before the
            // encoding check.
            throw null;
        }
        Charset charset2 = BaseHeaderBinding.ENCODING;
        if (!charset.equals(charset2)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = inputStream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            byte[] current = this.buf;
            if (current == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only when the window is empty; a read of -1 means end of
            // stream.
            if (this.pos >= this.end) {
                FileInputStream inputStream = this.in;
                int length = current.length;
                int read = inputStream.read(current, 0, length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            for (int i = this.pos; i != this.end; i++) {
                byte[] bytes = this.buf;
                if (bytes[i] == 10) {
                    int start = this.pos;
                    int lineEnd;
                    // A CR just before the LF is dropped: bytes 'a','b',13,10 at pos 0 give
                    // lineEnd 2 and the line "ab". The i != start test keeps i - 1 inside the
                    // current line.
                    if (i != start && bytes[i - 1] == 13) {
                        lineEnd = i - 1;
                    } else {
                        lineEnd = i;
                    }
                    String line = new String(bytes, start, lineEnd - start, this.charset.name());
                    // Moving pos past the LF makes the next call start on the following line.
                    this.pos = i + 1;
                    return line;
                }
            }
            // No newline in the buffered bytes: keep reading and collect the line
            PooledOutputStream out = new PooledOutputStream(this, (this.end - this.pos) + 80);
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // Marking the window empty before the read means that if read throws, the next
                // call refills instead of rescanning bytes already copied into out.
                this.end = -1;
                byte[] bytes = this.buf;
                FileInputStream inputStream = this.in;
                int length = bytes.length;
                int read = inputStream.read(bytes, 0, length);
                // End of stream before a line feed throws EOFException, and the bytes collected in
                // out are not returned.
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
                for (int j = 0; j != this.end; j++) {
                    byte[] chunk = this.buf;
                    if (chunk[j] == 10) {
                        int start = this.pos;
                        // An LF as the first byte of a refill adds nothing; a CR left at the end
                        // of the previous chunk is stripped by out.toString.
                        if (j != start) {
                            out.write(chunk, start, j - start);
                        }
                        this.pos = j + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.in) {
            // Only the first close closes the stream, so repeated calls do nothing.
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }
}
