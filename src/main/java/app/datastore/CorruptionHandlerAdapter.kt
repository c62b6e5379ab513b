package app.datastore

import androidx.datastore.core.CorruptionException
import app.store.AdRequest

/**
 * Обработчик повреждения данных: возвращает результат [produceNewData] для полученного исключения.
 */
class CorruptionHandlerAdapter(
    private val produceNewData: (CorruptionException) -> Any?,
) : AdRequest {

    /**
     * Whatever produceNewData returns, null included, is passed back unchanged, and an exception
     * it throws reaches the caller.
     */
    override fun handleCorruption(ex: CorruptionException): Any? {
        return produceNewData.invoke(ex)
    }
}
