/*
 * Declares activity lifecycle callbacks for subclasses, with onActivityCreated and
 * onActivityDestroyed defaulting to no-ops. The companion also holds file helpers that work
 * together to turn resources into files or buffers. copyRawResourceToFile opens a raw resource and
 * delegates to copyStreamToFile, which writes the bytes while it briefly allows disk writes on the
 * calling thread. createTempFontFile reserves a unique empty file in the cache directory, and
 * mapFontFile maps a content URI read-only into memory. The remaining companion vars are
 * process-wide mutable state with no synchronisation.
 */
package app.update2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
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

/**
 * The companion holds stateless file and resource helpers plus shared mutable state: the in-app
 * update and app-transfer settings from remote config (read as AppConfig by ConfigCallback). The
 * library code R8 merged into this class (measurement script runtime, coroutine and view-tag
 * helpers) stands in CompatHelperLibraryParts.kt, outside the build.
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
        /**
         * A null stream does nothing; only IOException is swallowed, and any other exception from
         * close propagates.
         */
        fun closeQuietly(stream: Closeable?) {
            try {
                stream?.close()
            } catch (e: IOException) {

            }
        }


        /**
         * Returns copyStreamToFile's result and closes the resource stream in finally, even when
         * the copy throws; an unknown id makes openRawResource throw before any copy.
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
         * The names are reversed: tempFile is the source stream and `is` is the destination file,
         * which is truncated because append is false. The bytes go in 1024-byte chunks; a
         * 2500-byte stream takes reads of 1024, 1024 and 452 before -1. The method does not close
         * the source stream.
         */
        fun copyStreamToFile(tempFile: InputStream, `is`: File): Boolean {
            // allowThreadDiskWrites returns the previous policy, and the outer finally restores it
            // on every return path.
            @SuppressLint("DiskReadViolation") val o: StrictMode.ThreadPolicy =
                StrictMode.allowThreadDiskWrites()
            try {
                val os = FileOutputStream(`is`, false)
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
         * For example, formatKeyValue(5, "size") gives "size value: 5", and a null key gives "null
         * value: 5".
         */
        fun formatKeyValue(value: Any, key: String?): String {
            return key + " value: " + value
        }

        fun createTempFontFile(ctx: Context): File? {
            val cacheDir = ctx.cacheDir ?: return null
            // The pid and tid in the prefix keep names apart across processes and threads; for
            // example, pid 1234 and tid 1250 try ".font1234-1250-0" through ".font1234-1250-99".
            val prefix =
                ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile succeeds only when the file did not exist, so an existing name
                    // makes the loop move on to the next index.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Failed to create file, try next.
                }
            }
            // Null after all 100 names fail, and also earlier when cacheDir is null.
            return null
        }

        fun mapFontFile(ctx: Context, uri: Uri): MappedByteBuffer? {
            try {
                val contentResolver = ctx.contentResolver
                // FileNotFoundException from openFileDescriptor is an IOException and ends in the
                // catch below, giving null.
                val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.use { fd ->
                        FileInputStream(fd.fileDescriptor).use { fis ->
                            val channel = fis.channel
                            // The mapped buffer stays valid after use closes the stream and the
                            // descriptor.
                            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                        }
                    }
                } else {
                    return null
                }
            } catch (e: IOException) {
                return null
            }
        }

        var enabled = true
        var checkIntervalMillis: Long = 1L
        /**
         * Plain companion vars: any thread can read or write them without synchronisation, and the
         * nullable configs stay null until something assigns them.
         */
        var updateConfig: AppUpdateConfigModel? = null
        /**
         * All four state constants have the value 0.
         */
        const val STATE_NONE = 0
        const val STATE_DONE = 0
        const val STATE_READY = 0
        const val STATE_IDLE = 0
        var isChecking = false
        var installSource = ""
        var allConfig: AllConfigModel? = null
        /**
         * Both timestamps start at 0 until they are assigned.
         */
        var lastUpdateTime = 0L
        var lastCheckTime = 0L
        var transferConfig: AppTransferConfigModel? = null


    }
}
