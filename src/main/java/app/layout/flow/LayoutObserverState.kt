/*
 * Bundles a tracker and executor with a pane reference and job assigned after construction.
 */
package app.layout.flow

import androidx.window.layout.t_2
import coroutine.CoroutineJob
import pane.BannerContainer
import java.util.concurrent.Executor

class LayoutObserverState(
    val tracker: t_2?,
    val executor: Executor
) {
    var paneRef: BannerContainer? = null
    var job: CoroutineJob? = null
}
