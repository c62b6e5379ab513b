package app.update.network

import app.serialization.UpdateResponseJsonDeserializer
import com.example.softupdate.models.SuccessResponse
import com.example.softupdate.models.UpdateError
import com.example.softupdate.models.UpdateResponse
import com.example.softupdate.models.`UpdateResponseDeserializer$deserialize$updates$1`
import com.example.softupdate.models.UpdateSuccess
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import java.net.MalformedURLException
import java.net.UnknownHostException

/**
 * Gson adapter for UpdateResponse. Reading uses the tree path below when gson (the deserializer)
 * is set and the delegate otherwise. Writing always uses the delegate, the next adapter for the
 * type after typeAdapter (the factory that made this one).
 */
class UpdateResponseTypeAdapter(
    @JvmField val gson: UpdateResponseJsonDeserializer?,
    @JvmField val excluder: Gson,
    @JvmField val typeToken: TypeToken<Any?>,
    @JvmField val typeAdapter: TypeAdapterFactory,
    @JvmField val nullSafe: Boolean,
) : SerializationDelegatingTypeAdapter<Any?>() {

    /**
     * Volatile so a delegate stored by one thread is seen by others. With no lock, two threads may
     * both resolve it. The last write wins and only the lookup is repeated.
     */
    @Volatile
    @JvmField
    var thisAdapterDelegate1: TypeAdapter<Any?>? = null

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Any?) {
        // The delegate is resolved once from excluder and then reused.
        val delegate = this.thisAdapterDelegate1 ?: excluder.getDelegateAdapter(
            typeAdapter,
            typeToken
        ).also {
            this.thisAdapterDelegate1 = it
        }
        delegate.write(out, value)
    }


    @Throws(MalformedURLException::class, UnknownHostException::class, MalformedJsonException::class)
    override fun read(reader: JsonReader): Any? {
        if (gson == null) {
            return (this.thisAdapterDelegate1 ?: excluder.getDelegateAdapter(
                this.typeAdapter,
                typeToken
            ).also {
                this.thisAdapterDelegate1 = it
            }).read(reader)
        }

        // Reads the whole value as a tree; an empty document counts as JSON null.
        var isEmpty = true
        val jsonElement: JsonElement = try {
            reader.peek()
            // The flag flips only after the first call returns. An EOF from that call yields
            // JsonNull, while an EOF after it is a syntax error.
            isEmpty = false
            excluder.getAdapter(JsonElement::class.java).read(reader)
        } catch (e: EOFException) {
            if (!isEmpty) {
                throw JsonSyntaxException(e)
            }
            JsonNull.INSTANCE
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
        // With nullSafe, a JSON null yields null before the format checks run.
        if (nullSafe && jsonElement is JsonNull) {
            return null
        }

        val type = typeToken.type

        // An array holds the updates; an object with an "Error" member holds the failure message.
        val response: UpdateResponse
        if (jsonElement is JsonArray) {
            // The list type comes from this fixed token, not from typeToken.
            val token: TypeToken<*> = `UpdateResponseDeserializer$deserialize$updates$1`()
            val updates: List<SuccessResponse>? = excluder.fromJson(jsonElement, token.type)
            response = UpdateSuccess(updates!!)
        } else {
            // Any other shape, including an object without "Error" or a primitive, is rejected.
            if (jsonElement !is JsonObject || !jsonElement.has("Error")) {
                throw JsonParseException("Unknown JSON format")
            }
            // A JSON null message throws UnsupportedOperationException.
            val message = jsonElement.get("Error").asString
            response = UpdateError(message)
        }
        return response
    }

    /**
     * This returns the same cached delegate that reads and writes use, resolving it if needed.
     */
    override fun getSerializationDelegate(): TypeAdapter<Any?> {
        return this.thisAdapterDelegate1 ?: excluder.getDelegateAdapter(
            typeAdapter,
            typeToken
        ).also {
            this.thisAdapterDelegate1 = it
        }
    }
}
