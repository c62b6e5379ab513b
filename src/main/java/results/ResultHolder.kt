package results

import bot.box.appusage.model.AppData

/** Where a usage query delivers its rows: the [callback] that takes them and the [period] asked for. */
class ResultHolder(val callback: (List<AppData>) -> Unit, val period: Int)
