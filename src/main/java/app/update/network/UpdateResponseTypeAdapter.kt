package app.update.network

import app.ui.wrap.TaggedWrapper
import app.serialization.UpdateResponseJsonDeserializer
import com.example.softupdate.models.UpdateError
import com.example.softupdate.models.UpdateResponse
import com.example.softupdate.models.`UpdateResponseDeserializer$deserialize$updates$1`
import com.example.softupdate.models.UpdateSuccess
import com.google.common.reflect.TypeToken
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import java.net.MalformedURLException
import java.net.UnknownHostException

/**
 * Reading uses the tree path below when gson is set and the delegate otherwise. Writing always
 * uses the delegate.
 */
class UpdateResponseTypeAdapter(
    @JvmField val gson: UpdateResponseJsonDeserializer?,
    @JvmField val excluder: H4.f_2,
    @JvmField val typeToken: O4.a_2<Any?>,
    @JvmField val typeAdapter: H4.o,
    @JvmField val nullSafe: Boolean,
) : K4.z_2<Any?>() {

    @JvmField
    val holder = TaggedWrapper(7, this)

    /**
     * Volatile so a delegate stored by one thread is seen by others. With no lock, two threads may
     * both resolve it. The last write wins and only the lookup is repeated.
     */
    @Volatile
    @JvmField
    var thisAdapterDelegate1: H4.n_2<Any?>? = null

    @Throws(IOException::class)
    override fun c(out: P4.b_2, value: Any?) {
        // The delegate is resolved once from excluder and then reused.
        val delegate = this.thisAdapterDelegate1 ?: excluder.e(
            typeAdapter,
            typeToken
        ).also {
            this.thisAdapterDelegate1 = it
        }
        delegate.c(out, value)
    }


    @Throws(MalformedURLException::class, UnknownHostException::class, MalformedJsonException::class)
    override fun b(reader: P4.a_2): Any? {
        if (gson == null) {
            return (this.thisAdapterDelegate1 ?: excluder.e(
                this.typeAdapter,
                typeToken
            ).also {
                this.thisAdapterDelegate1 = it
            }).b(reader)
        }

        // Reads the whole value as a tree; an empty document counts as JSON null.
        var isEmpty = true
        val jsonElement: H4.h_2 = try {
            reader.b0()
            // The flag flips only after the first call returns. An EOF from that call yields
            // H4.i.y, while an EOF after it is a syntax error.
            isEmpty = false
            K4.h0_2.z.b(reader) as H4.h_2
        } catch (e: EOFException) {
            if (!isEmpty) {
                throw JsonSyntaxException(e)
            }
            H4.i.y
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
        // With nullSafe, an H4.i element yields null before the format checks run.
        if (nullSafe && jsonElement is H4.i) {
            return null
        }

        val type = typeToken.b

        // An array holds the updates; an object with an "Error" member holds the failure message.
        val response: UpdateResponse
        if (jsonElement is H4.g_2) {
            // The list type comes from this fixed token, not from typeToken.
            val token: TypeToken<*> = `UpdateResponseDeserializer$deserialize$updates$1`()
            val contextGson = (holder.value as UpdateResponseTypeAdapter).excluder
            val listToken = O4.a_2<Any?>(token.M0)
            val treeReader = K4.o(K4.o.R)
            treeReader.N = arrayOfNulls<Any?>(32)
            treeReader.O = 0
            treeReader.P = arrayOfNulls<String>(32)
            treeReader.Q = IntArray(32)
            treeReader.q0(jsonElement)
            @Suppress("UNCHECKED_CAST")
            val updates = contextGson.b(treeReader, listToken) as List<Nothing>?
            response = UpdateSuccess(updates!!)
        } else {
            // Any other shape, including an object without "Error" or a primitive, is rejected.
            if (jsonElement !is H4.j_2 || !jsonElement.b().y.containsKey("Error")) {
                throw JsonParseException("Unknown JSON format")
            }
            // A null result from c() throws NullPointerException.
            val message = (jsonElement.b().y.get("Error") as H4.h_2).c()!!
            response = UpdateError(message)
        }
        return response
    }

    /**
     * This returns the same cached delegate that reads and writes use, resolving it if needed.
     */
    override fun d(): H4.n_2<Any?> {
        return this.thisAdapterDelegate1 ?: excluder.e(
            typeAdapter,
            typeToken
        ).also {
            this.thisAdapterDelegate1 = it
        }
    }
}
