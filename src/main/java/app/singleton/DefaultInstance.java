/*
 * Declares no members besides INSTANCE, a shared AdRequest implementation.
 */
package app.singleton;

import app.callbacks.AdRequest;

public final class DefaultInstance implements AdRequest {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
