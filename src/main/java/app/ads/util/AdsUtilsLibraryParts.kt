package app.ads.util

// Library code that R8 merged into AdsUtils: Google Mobile Ads internals (JSON values, banner sizing
// client), Dagger's lazy provider and Kotlin's collection builders. The real libraries (and the Mobile Ads
// stand-in's AdSize) serve these jobs, so this part is kept out of the build (README lists it).

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.JsonWriter
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.banner.BannerAd
import app.ads.banner.BannerSize
import app.ads.client.AdManagerLog
import app.ads.client.ClientRegistry
import app.ads.dialog.AdCallback
import app.ads.inject.CachedLazyProvider
import app.ads.inject.LazyProvider
import app.ads.loader.AdLoadHelper
import app.ads.token.AdToken
import com.google.android.gms.internal.ads.Qp
import com.google.android.gms.internal.ads.Z5_2
import com.google.android.gms.internal.ads.qb
import com.google.android.gms.internal.ads.vs
import java.io.IOException
import java.io.StringWriter
import javax.inject.Provider
import kotlin.collections.builders.MapBuilder
import kotlin.collections.builders.SetBuilder

object AdsUtilsLibraryParts {
        @JvmField var adLoaderJ : AdLoadHelper? = null

        @JvmField var adLoaderK : AdLoadHelper? = null

        @JvmField var adLoaderL : AdLoadHelper? = null

        @JvmField var nativeAdM: qb? = null

        @JvmField var nativeAdN: qb? = null

        @JvmField var nativeAdO: qb? = null

        @JvmField var nativeAdP: qb? = null

        @JvmField var responseQ: Z5_2? = null

        @JvmField var callbackT : AdCallback? = null
        @JvmField var callbackU : AdCallback? = null
        @JvmField var tokenV : AdToken? = null

        @JvmField var trackerP: BannerAd? = null

        @JvmField var trackerQ: BannerAd? = null

        @JvmField var trackerR: BannerAd? = null

        @JvmField var trackerS: BannerAd? = null
        @JvmField var trackerT: BannerAd? = null

        @JvmStatic
        fun toJsonString(jsonValue: Qp?): String? {
            // Null input gives null. A write failure is logged and also gives null, so callers
            // cannot tell the two cases apart.
            if (jsonValue == null) {
                return null
            }
            val jsonLog = StringWriter()
            try {
                val writer = JsonWriter(jsonLog)
                writeValue(writer, jsonValue)
                writer.close()
            } catch (e: IOException) {
                AdManagerLog.error("Error when writing JSON.", e)
                return null
            }
            return jsonLog.toString()
        }


        @JvmStatic
        @Throws(IOException::class)
        fun writeValue(writer: JsonWriter, value: Any?) {
            when (value) {
                // Nulls and any type not listed below are both written as JSON null.
                null -> writer.nullValue()
                is Number -> writer.value(value)
                is Boolean -> writer.value(value)
                is String -> writer.value(value)
                is Qp -> writeJsonObject(writer, value.d)
                is Map<*, *> -> {
                    writer.beginObject()
                    for (entry in value.entries) {
                        val key = entry.key
                        // Entries whose key is not a String are dropped without notice.
                        if (key is String) {
                            val nestedValue = entry.value
                            // name() returns the same writer, so the nested value is written under
                            // this key.
                            writeValue(writer.name(key), nestedValue)
                        }
                    }
                    writer.endObject()
                }

                is List<*> -> {
                    writer.beginArray()
                    for (listItem in value) {
                        writeValue(writer, listItem)
                    }
                    writer.endArray()
                }

                else -> writer.nullValue()
            }
        }

        /**
         * Computes an anchored adaptive banner size from the view width and the screen height.
         */
        @JvmStatic
        fun getAdaptiveBannerSize(context: FragmentActivity, view: ViewGroup): BannerSize {
            @Suppress("DEPRECATION")
            val display = context.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getMetrics(outMetrics)
            val density = outMetrics.density

            var adWidthPixels = view.width.toFloat()
            // Before layout the view reports width 0, so the full display width is used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Pixels become dp by dividing by density, and toInt truncates, so 1000 px at density
            // 2.75 gives 363, not 364.
            val adWidth = (adWidthPixels / density).toInt()
            val defaultSize = BannerSize.DEFAULT
            val client: vs = ClientRegistry.client
            val resources: Resources? = (context.applicationContext ?: context).resources
            val displayMetrics = resources?.displayMetrics
            val screenHeight = if (resources != null && displayMetrics != null && resources.configuration != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }
            val size: BannerSize
            // -1 marks missing resources, display metrics or configuration. The size is then
            // INVALID, yet it is still flagged anchored below.
            if (screenHeight == -1) {
                size = BannerSize.INVALID
            } else {
                // Height follows the width, capped at 15% of the screen height (at most 90dp), and is at least 50dp.
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                // Worked example: a 1080 px wide view at density 3.0 gives adWidth 360, which
                // takes the last branch, round(360 / 320 * 50) = 56. On a 640 dp tall screen the
                // cap is min(90, 96) = 90, so the size is 360 x 56. A 700 dp width gives round(700
                // / 728 * 90) = 87, and on a 500 dp tall screen the cap of 75 wins. Widths
                // 633..655 and 433..526 get the fixed heights 81 and 68.
                val widthBasedHeight = if (adWidth > 655) Math.round(adWidth / 728.0f * 90.0f)
                else if (adWidth > 632) 81
                else if (adWidth > 526) Math.round(adWidth / 468.0f * 60.0f)
                else if (adWidth > 432) 68
                else Math.round(adWidth / 320.0f * 50.0f)
                size = BannerSize(adWidth, Math.max(Math.min(widthBasedHeight, maxHeight), 50))
            }
            size.isAnchored = true
            return size
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> wrapProvider(provider: Provider<T>): LazyProvider<T> =
            if (provider is LazyProvider<*>) provider as LazyProvider<T> else CachedLazyProvider(provider)


        /**
         * Returns the builder, or the shared empty builder when it holds no elements.
         */
        @JvmStatic
        fun orEmptySet(builder: SetBuilder<*>): SetBuilder<*> {
            val map: MapBuilder<*, *> = builder.y
            map.b()
            return if (map.G > 0) builder else SetBuilder.z
        }

        @JvmStatic
        fun getInlineAdaptiveBannerSize(
            activity: FragmentActivity,
            container: ViewGroup,
            maxHeight: Int
        ): BannerSize {
            @Suppress("DEPRECATION")
            val display = activity.windowManager?.defaultDisplay
            val outMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display?.getMetrics(outMetrics)
            val density = outMetrics.density

            var adWidthPixels = container.width.toFloat()

            // Fall back to the screen width while the view has no width yet.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Height stays 0 here; maxInlineHeight is the only height limit given to the inline
            // size.
            val adSize = BannerSize((adWidthPixels / density).toInt(), 0)
            adSize.maxInlineHeight = maxHeight
            adSize.isInline = true

            // A value under 32 dp only triggers a warning; it is still stored in maxInlineHeight
            // above.
            if (maxHeight < 32) {
                AdManagerLog.warn(
                    "The maximum height set for the inline adaptive ad size was $maxHeight dp, which is below" +
                        " the minimum recommended value of 32 dp."
                )
            }

            return adSize
        }

}
