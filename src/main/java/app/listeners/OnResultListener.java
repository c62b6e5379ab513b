/*
 * Single-method callback through which a Result is delivered to a listener.
 */
package app.listeners;

import results.Result;

public interface OnResultListener {

    void onResult(final Result result);
}
