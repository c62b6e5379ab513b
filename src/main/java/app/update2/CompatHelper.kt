@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.update2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.t_2
import com.brilaro.adssdk.in_app_update.AllConfigModel
import com.brilaro.adssdk.in_app_update.AppTransferConfigModel
import com.brilaro.adssdk.in_app_update.AppUpdateConfigModel
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import app.results.ResultHolder
import app.util.ContextUtils
import app.components.FragmentComponentBuilderImpl
import app.banner.BannerContainer
import app.banner.ViewComponentBuilderImpl
import app.adholder.AdHolderBinding
import app.coroutine.Completion
import app.viewtag.ViewTagHolder
import app.compat.ParcelableCompat

/**
 * The companion holds stateless file and resource helpers plus shared mutable state.
 */
abstract class CompatHelper {
    abstract fun onActivityStarted(activity: Activity)

    abstract fun createWithTag(ctx: String, closure: (Any?) -> Unit): CompatHelper

    abstract fun getResult(): Any?

    open fun onActivityDestroyed(activity: Activity){

    }

    open fun onActivityCreated(activity: Activity){

    }


    companion object {
        fun closeQuietly(stream: Closeable?) {
            try {
                stream?.close()
            } catch (e: IOException) {

            }
        }


        /**
         * The input stream is closed even when the copy throws. An unknown id propagates
         * Resources.NotFoundException, which is not caught here.
         */
        fun copyRawResourceToFile(tempFile: File, resources: Resources, id: Int): Boolean {
            var `is`: InputStream? = null
            return try {
                `is` = resources.openRawResource(id)
                copyStreamToFile(`is`, tempFile)
            } finally {
                CompatHelper.closeQuietly(`is`)
            }
        }

        /**
         * The first parameter is the source stream and the second the target file, despite their
         * names.
         */
        fun copyStreamToFile(tempFile: InputStream, `is`: File): Boolean {
            // allowThreadDiskWrites returns the previous policy, which the finally block restores
            // on every path.
            @SuppressLint("DiskReadViolation") val o: StrictMode.ThreadPolicy =
                StrictMode.allowThreadDiskWrites()
            try {
                // Opened with append false, so any existing file content is replaced. If opening
                // fails, the outer catch returns false.
                val os = FileOutputStream(`is`, false)
                // A 2500-byte stream is copied in three writes: 1024, 1024 and 452 bytes.
                val buffer = ByteArray(1024)
                var readLen: Int
                try {
                    while ((tempFile.read(buffer).also { readLen = it }) != -1) {
                        os.write(buffer, 0, readLen)
                    }
                    return true
                } catch (e: IOException) {
                    Log.e(
                        "TypefaceCompatUtil",
                        "Error copying resource contents to temp file: " + e.message
                    )
                    return false
                } finally {
                    CompatHelper.closeQuietly(os)
                }
            } catch (e: IOException) {
                Log.e(
                    "TypefaceCompatUtil",
                    "Error copying resource contents to temp file: " + e.message
                )
                return false
            } finally {
                StrictMode.setThreadPolicy(o)
            }
        }

        /**
         * A null key is printed literally, for example "null value: 5".
         */
        fun formatKeyValue(value: Any, key: String?): String {
            return key + " value: " + value
        }

        fun getParcelableFromBundle(key: String?, bundle: Bundle): Any? {
            // From API 34 on, the typed lookup is delegated. Below that, a missing value or one of
            // another type yields null.
            return if (Build.VERSION.SDK_INT >= 34) {
                ParcelableCompat.getActivityResult(key, bundle);
            } else {
                val expectedClass = ActivityResult::class.java
                val parcelable = bundle.getParcelable<Parcelable>(key)
                if (expectedClass.isInstance(parcelable)) {
                    expectedClass.cast(parcelable)
                } else null
            }
        }

        /**
         * The pid and tid in the name keep threads and processes from colliding. Names run from -0
         * to -99, and null is returned when the cache dir is missing or none can be created.
         */
        fun createTempFontFile(ctx: Context): File? {
            val cacheDir = ctx.cacheDir ?: return null
            val prefix =
                ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile returns false when the name already exists, so the next index
                    // is tried.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Failed to create file, try next.
                }
            }
            return null
        }

        fun mapFontFile(ctx: Context, uri: Uri): MappedByteBuffer? {
            try {
                val contentResolver = ctx.contentResolver
                val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.use { fd ->
                        FileInputStream(fd.fileDescriptor).use { fis ->
                            val channel = fis.channel
                            // Maps the whole file read-only. A mapped buffer stays usable after
                            // its channel and descriptor are closed.
                            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                        }
                    }
                } else {
                    // A provider that returns no descriptor yields null, the same as an
                    // IOException.
                    return null
                }
            } catch (e: IOException) {
                return null
            }
        }

        fun callFunctionOnObject(
            properties: j_2,
            q: q_2,
            object1: FragmentComponentBuilderImpl,
            ult: ArrayList<Any?>
        ): n_2 {
            val method = q.y
            // A registered entry takes precedence, even one named hasOwnProperty; it must be an
            // h_2 or the call fails.
            return if (properties.D(method)) {
                val result = properties.b(method)
                if (result is h_2) {
                    result.a(object1, ult)
                } else throw IllegalArgumentException("$method is not a function")
            } else if ("hasOwnProperty" == method) {
                // 등록된 함수가 없으면 hasOwnProperty만 직접 처리한다
                ContextUtils.checkArgumentCount("hasOwnProperty", 1, ult)
                val argumnet1 = ult[0]
                // The argument is passed through the runtime first, and its zzi() value is the key
                // checked with properties.D.
                if (properties.D((object1.runtime as t_2).a(object1, argumnet1 as n_2?).zzi())) n_2.t else n_2.u
            } else {
                throw IllegalArgumentException("Object has no function $method")
            }
        }

        var enabled = true
        var checkIntervalMillis: Long = 1L
        var updateConfig: AppUpdateConfigModel? = null
        const val STATE_NONE = 0
        const val STATE_DONE = 0
        const val STATE_READY = 0
        const val STATE_IDLE = 0
        var isChecking = false
        var installSource = ""
        var typefaceCache: ResultHolder? = null
        var allConfig: AllConfigModel? = null
        var lastUpdateTime = 0L
        var lastCheckTime = 0L
        var transferConfig: AppTransferConfigModel? = null


        /**
         * Volatile makes writes visible across threads, but a check followed by a set is still not
         * atomic.
         */
        @Volatile
        var instance: BannerContainer? = null

        @Volatile
        var instance2: ViewComponentBuilderImpl? = null


        fun View.setViewTagHolder(tag: ViewTagHolder?) {
            // Stored under a resource-id key so it does not clash with the plain view tag.
            // setTag(int, Object) rejects ids that are not resource ids.
            setTag(2131363137, tag)
        }

        /**
         * Creates an unintercepted coroutine that runs this block with [func] as receiver and
         * [value] as completion. A block that already is a [BaseContinuationImpl] creates it itself.
         */
        @Suppress("UNCHECKED_CAST")
        fun Function2<Completion, Continuation<Any?>, Any?>.createCoroutineFromSuspend(
            func: Completion,
            value: Completion
        ): Continuation<*> {
            if (this is BaseContinuationImpl) return create(func, value)
            val tempContext = EmptyCoroutineContext
            val currentContext = value.context
            // An empty context needs a RestrictedContinuationImpl, which rejects any other
            // context. Otherwise the completion's context is carried so the coroutine can be
            // intercepted.
            return if (currentContext === tempContext) object : RestrictedContinuationImpl(
                value as Continuation<Any?>
            ) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        // Labels move 0 to 1 to 2. The first resume starts the block, the second
                        // passes its result on, and a third throws.
                        0 -> {
                            label = 1
                            // A failure passed to the first resume is rethrown before the block
                            // runs.
                            result.getOrThrow()
                            this@createCoroutineFromSuspend.invoke(func, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("Coroutine has already completed")
                    }
            } else object : ContinuationImpl(
                value as Continuation<Any?>,
                currentContext
            ) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            this@createCoroutineFromSuspend.invoke(func, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("Coroutine has already completed")
                    }
            }
        }

        /**
         * Only a ContinuationImpl gets a dispatcher wrapper; anything else is returned unchanged.
         */
        fun Continuation<Any?>.getIntercepted(): Continuation<Any?> =
            (this as? ContinuationImpl)?.intercepted() ?: this

        /**
         * v2 is passed before v1 in the constructor call.
         */
        fun C_2.createBinding(
            container: kotlin.jvm.internal.b_2, count: () -> Any?,
            v1: () -> Any?, v2: () -> Any?
        ): AdHolderBinding = AdHolderBinding(container, count, v2, v1)
    }
}
