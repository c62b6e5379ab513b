package app.serialization

import app.update.network.UpdateResponseTypeAdapter
import com.example.softupdate.models.UpdateResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Reads the update server's reply as an UpdateResponse: registered with Gson, it gives
 * UpdateResponse (and its subclasses) the tree-reading UpdateResponseTypeAdapter, which turns a JSON
 * array into UpdateSuccess and an object with "Error" into UpdateError.
 */
class UpdateResponseJsonDeserializer : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!UpdateResponse::class.java.isAssignableFrom(type.rawType)) return null
        @Suppress("UNCHECKED_CAST")
        return UpdateResponseTypeAdapter(this, gson, type as TypeToken<Any?>, this, true) as TypeAdapter<T>
    }
}
