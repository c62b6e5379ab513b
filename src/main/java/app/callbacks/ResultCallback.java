/*
 * Callback interface whose single method receives a ResultData when invoked.
 */
package app.callbacks;

import app.result.ResultData;

public interface ResultCallback {
    void onResult(ResultData resultData);
}
