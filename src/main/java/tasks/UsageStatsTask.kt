package tasks

import android.content.Context
import android.os.AsyncTask
import bot.box.appusage.UsageCollector
import bot.box.appusage.model.AppData
import results.ResultHolder

/**
 * Reads each app's foreground time for one period (the task's parameter: UsageCollector's TODAY,
 * YESTERDAY, WEEK or MONTH) off the main thread, then hands the rows to [resultHolder] on the main
 * thread. Without usage access the system reports no events and the list is empty.
 */
@Suppress("DEPRECATION")
class UsageStatsTask(context: Context) : AsyncTask<Int, Unit, List<AppData>>() {
    private val appContext: Context = context.applicationContext
    var resultHolder: ResultHolder? = null

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Int?): List<AppData> {
        val period = params.firstOrNull() ?: resultHolder?.period ?: UsageCollector.TODAY
        return UsageCollector.collect(appContext, period)
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: List<AppData>) {
        resultHolder?.callback?.invoke(result)
    }
}
