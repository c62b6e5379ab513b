/*
 * A queued task whose runOnce branch is fixed by the constructor that built it. The session-only
 * constructor names the task after the session plus " writer" and drives frame writing. The named
 * constructor drives cancellation.
 */
package app.compress;

import app.format.BackEventFormatter;
import app.tasks.QueuedTask;

import java.io.IOException;

/** Task that either writes the next frame of a session (kind 0) or cancels it (kind 1). */
public final class WriterTimeout extends QueuedTask {
    public final int kind;
    public final SocketSession session;

    public WriterTimeout(String name, SocketSession session) {
        super(name, true);
        this.kind = 1;
        this.session = session;
    }

    public WriterTimeout(SocketSession session) {
        super(BackEventFormatter.concat(new StringBuilder(), session.name, " writer"), true);
        this.kind = 0;
        this.session = session;
    }

    /**
     * Returns 0 only when writeOneFrame reported true. A false result, an IOException (passed to
     * session.fail with a null second argument) and the cancel branch all return -1.
     */
    @Override
    public long runOnce() {
        switch (kind) {
            case 0: {
                SocketSession session = this.session;
                try {
                    if (session.writeOneFrame()) {
                        return 0L;
                    }
                } catch (IOException e) {
                    session.fail(e, null);
                }
                return -1L;
            }
            // Catches every kind other than 0, although the constructors set only 0 or 1.
            default:
                session.cancel();
                return -1L;
        }
    }
}
