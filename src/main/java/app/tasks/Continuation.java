/*
 * Callback that turns a finished Task into a value and may throw IOException.
 */
package app.tasks;

import java.io.IOException;

public interface Continuation {
    Object then(Task task) throws IOException;
}
