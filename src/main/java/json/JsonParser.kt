package json

import com.google.gson.Gson

/**
 * Reads a JSON text into the given model class.
 */
class JsonParser {
    fun <T> fromJson(type: Class<T>, json: String): T = Gson().fromJson(json, type)
}
