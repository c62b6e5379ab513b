/*
 * A Closeable whose close does nothing, exposed as a shared INSTANCE.
 */
package app.noop;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public void close() { }
}
