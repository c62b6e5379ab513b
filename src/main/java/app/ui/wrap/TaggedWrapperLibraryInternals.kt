package app.ui.wrap

import analytics.MeasurementHost
import android.app.Application
import android.app.Service
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.x_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.z_2
import androidx.work.impl.WorkDatabase
import app.gms.connection.ConnectionCallbacks
import checks.BuilderChecks
import collectors.MappingCollector
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.brilaro.adssdk.advert.EventTracker
import com.brilaro.adssdk.billing.BillingHelper
import com.brilaro.adssdk.logger.AdsLogger
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import common.ConsentError
import common.EngineSource
import common.ProductBuilder
import common.SetupListener
import common.SetupResult
import compat.LegacyInsetsController
import compat.WebViewFactory
import connection.ConnectionHandler
import consent.ConsentResultCallback
import coroutine.ContinuationRef
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import di.ServiceComponentImpl
import disk.DiskSource
import encoding.DataEncoder
import encoding.EncodeOptions
import encoding.KeyUpdater
import events.LogEventTask
import flow.DataCollector
import flow.DataFlow
import listeners.ProductsListener
import loader.CacheBackedLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ModelCache
import loader.ModelLoader
import loader.ResourceLoader
import panel.PanelState
import panel.WindowDelegate
import params.ParamsHolder
import params.QueryParams
import pool.ByteArrayPool
import prefs.PreferenceEntry
import reflect.BoundaryReflection
import source.SourceFlow
import store.StoreSource
import supply.DelegateProvider
import supply.ValueProvider
import support.EngineFactory
import tasks.CompletionListener
import tasks.TaskResult
import unit.UnitValue
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

/**
 * Library internals that R8 had merged into app.ui.wrap.TaggedWrapper (Glide's model loaders and
 * stream encoder, the Hilt service component builder, androidx.webkit boundary, Play services
 * connection callbacks and measurement events, WorkManager's job-id store, appcompat menu
 * callbacks, UMP consent failure): nothing in the running program calls them, so this file stays
 * out of the build. The app's parts (billing connection listener, ad-loading layout holder) stay in
 * TaggedWrapper.kt.
 *
 * Each interface method casts value to the type it needs, so the kind and the stored value must
 * match the method called, or the cast throws ClassCastException.
 */
class TaggedWrapperLibraryInternals(val kind: Int, var value: Any?) :
    EngineFactory, LoaderFactory, DataEncoder, KeyUpdater, WebViewFactory, CompletionListener, DataFlow,
    ConnectionCallbacks, ServiceComponentBuilder, x_2, ValueProvider {
    /**
     * The flag is ignored; value stays null until set.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    // The kind decides which state object the wrapper starts with
    constructor(kind: Int) : this(kind, null) {

        when (kind) {
            4 -> this.value = ModelCache(7)

            20 -> this.value = HashMap<Any, Any>()

            // Four bytes hold exactly one Int for update().
            10 -> this.value = ByteBuffer.allocate(4)

            else -> {
                // Every kind other than 4, 20 and 10 starts with a concurrent map.
                this.value = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
            }
        }
    }

    constructor(view: View) : this(19, null) {
        // On API 30 and later, the view is held through z_2; earlier versions use
        // LegacyInsetsController.
        if (Build.VERSION.SDK_INT >= 30) {
            val wrapper = z_2(20, view)
            wrapper.A = view
            value = wrapper
        } else {
            value = LegacyInsetsController(20, view)
        }
    }

    constructor(controller: WindowInsetsController) : this(19, null) {
        val wrapper = z_2(20, null)
        wrapper.B = controller
        value = wrapper
    }

    companion object {
        /** Inflates the layout and fails with the id of the first required view that is missing. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TaggedWrapperLibraryInternals {
            val view = inflater.inflate(2131558575, null, false)
            // missingId is advanced before each lookup, so the exception names the first required
            // view not found.
            var missingId = 2131362479
            if ((ViewBindings.findChildViewById(view, 2131362479) as LottieAnimationView?) != null) {
                missingId = 2131362800
                if ((ViewBindings.findChildViewById(view, 2131362800) as MaterialTextView?) != null) {
                    missingId = 2131362947
                    if ((ViewBindings.findChildViewById(view, 2131362947) as MaterialTextView?) != null) {
                        // A wrapper is returned only when all three views are present.
                        return TaggedWrapperLibraryInternals(29, view as ConstraintLayout)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): TaggedWrapperLibraryInternals {
            return TaggedWrapperLibraryInternals(
                9,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex, rowSpan, columnIndex, columnSpan, heading, selected
                )
            )
        }
    }

    override fun onConnectionSuspended(status: Int) {
        val value = value as ConnectionHandler
        value.onConnectionSuspended(status)
    }

    override fun onConnected() {
        val value = value as ConnectionHandler
        value.onConnected()
    }


    override fun getSupportedFeatures2(): Array<String> {
        val value = value as WebViewProviderFactoryBoundaryInterface
        return value.supportedFeatures
    }

    override fun update(keyBytes: ByteArray, option: Any?, digest: MessageDigest) {
        // A null option leaves the digest untouched; even the key bytes are not added.
        val number = option as Int? ?: return
        digest.update(keyBytes)
        val buffer = value as ByteBuffer
        // The 4-byte buffer is shared between calls, so access is locked. The position is reset so
        // putInt writes from the start; a second putInt without the reset would overflow the
        // buffer.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            // ByteBuffer is big-endian by default, so 1 is hashed as 00 00 00 01 after the key
            // bytes.
            digest.update(buffer.putInt(number).array())
        }
    }

    override fun build(): ServiceComponent {
        // service() must have stored a Service first, or the check fails.
        BuilderChecks.requireSet(this.value as Service?, Service::class.java)
        return ServiceComponentImpl()
    }

    override fun collect(collector: DataCollector, continuation: ContinuationRef): Any? {
        val mapped = MappingCollector(1, collector)
        val result = (value as SourceFlow).collect(mapped, continuation)
        // The suspension marker must be returned as is; Unit is returned only when collection
        // finished without suspending.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return UnitValue.INSTANCE
    }


    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        val value = value as WebViewProviderFactoryBoundaryInterface
        return BoundaryReflection.castTo(
            WebViewProviderBoundaryInterface::class.java,
            value.createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    fun logEvent(appId: String?, name: String?, bundle: Bundle?) {
        when (kind) {

            27 -> {
                val empty = TextUtils.isEmpty(appId)
                val value = value as com.google.android.gms.measurement.internal.b_2
                // For kind 27, only calls without an app id are accepted, and they are recorded as
                // an "_err" event stamped with the current time.
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                value.B("auto", "_err", bundle, true, true, System.currentTimeMillis())
            }

            else -> {
                val empty = TextUtils.isEmpty(appId)
                val value = value as com.google.android.gms.measurement.internal.d_2
                // With no app id the event is dropped; a warning is logged only when the host is
                // present.
                if (empty) {
                    val host = value.J
                    if (host != null) {
                        val logger = host.logger
                        MeasurementHost.checkInitialized(logger)
                        logger.messages.log(name, "AppId not known when logging event")
                    }
                } else {
                    value.e().C(LogEventTask(this, appId, name, bundle))
                }
            }

        }
    }

    override fun createEngine(): Any {
        val value = value as EngineSource
        return com.bumptech.glide.load.engine.a_2(
            value.diskSource as DiskSource,
            value.storeSource as StoreSource
        )
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val value = value as WebViewProviderFactoryBoundaryInterface
        return BoundaryReflection.castTo(
            StaticsBoundaryInterface::class.java,
            value.getStatics()
        ) as StaticsBoundaryInterface
    }

    /** Returns the stored id and advances it; an id outside 0..maxId restarts the sequence. */
    fun nextJobSchedulerId(maxId: Int): Int {
        // Locks on the class, not the instance, so callers holding different wrappers over the
        // same database never read the same id.
        synchronized(TaggedWrapperLibraryInternals::class.java) {
            val value = value as WorkDatabase
            value.c()
            var current = 0
            try {
                val stored: Long? = value.q().i("next_job_scheduler_id")
                // A missing entry starts the sequence at 0.
                current = stored?.toInt() ?: 0
                // The stored id wraps to 0 at Int.MAX_VALUE instead of overflowing. For example,
                // if 5 is stored, the call returns 5 and stores 6.
                value.q().o(
                    PreferenceEntry(
                        "next_job_scheduler_id",
                        (if (current == Int.MAX_VALUE) 0 else current + 1).toLong()
                    )
                )
                value.n()
            } finally {
                // j() runs in finally, so it is reached even when the read or the write throws.
                value.j()
            }
            // An id outside 0..maxId resets the store to 1 and returns 0, so the next call gets 1.
            // For example, with maxId 100 and 101 stored, this returns 0.
            if (current >= 0 && current <= maxId) {
                return current
            } else {
                (this.value as WorkDatabase).q().o(PreferenceEntry("next_job_scheduler_id", 1L))
                return 0
            }
        }
    }

    override fun encode(`object`: Any?, file: File?, options: EncodeOptions?): Boolean {
        var success = false
        val data = `object` as InputStream?
        val value = value as ByteArrayPool
        // A 64 KiB buffer is borrowed from the pool and always returned in finally, whatever the
        // outcome.
        val buffer =
            value.get(65536, ByteArray::class.java) as ByteArray
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            while ((data!!.read(buffer).also { read = it }) != -1) {
                os.write(buffer, 0, read)
            }
            // Closing inside the try makes a failed flush on close count as a failure. The second
            // close in finally only releases the stream after an error, and its exception is
            // ignored.
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            value.put(buffer)
        }
        // Returns false when any IOException occurred, even if part of the file was written.
        return success
    }

    fun onConsentInfoUpdateFailure(error: ConsentError) {
        EventTracker.track(
            "GDPR_consent_info_update_failure",
            "GDPR_consent_info_update_failure"
        )
        AdsLogger.log(
            Level.ERROR, Category.ConsentForm,
            "Error getting Consent Info Update:" + error.message, null
        )
        val value = value as ConsentResultCallback
        // A failure still completes the callback, so callers waiting on consent are not left
        // hanging.
        value.invoke(java.lang.Boolean.TRUE, java.lang.Boolean.FALSE)
    }

    override fun m(menu: m_2): Boolean {
        // Only the root menu reports the open, and only when there is an action bar, a callback
        // and the window is not destroyed.
        if (menu === menu.rootMenu) {
            val value = value as WindowDelegate
            if (value.hasActionBar) {
                val callback = value.window.callback
                if (callback != null && !value.isDestroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        // Always returns true, whether or not a callback was notified.
        return true
    }


    override fun onCloseMenu(menu: m_2, allMenusAreClosing: Boolean) {
        val rootMenu = menu.rootMenu
        // Closing a submenu is handled through the panel that owns its root menu.
        val isSubMenu = rootMenu !== menu
        val target = if (isSubMenu) rootMenu else menu
        val value = value as WindowDelegate
        val panels = value.panels
        var panel: PanelState? = null
        var i = 0
        // A null panel array is treated as empty, so no panel is found and nothing is closed.
        val length: Int = panels?.size ?: 0
        while (true) {
            if (i >= length) {
                break
            }
            val candidate: PanelState? = panels?.get(i)
            if (candidate != null && candidate.menu === target) {
                panel = candidate
                break
            }
            i++
        }
        if (panel != null) {
            // For a submenu, the close is dispatched before the panel is closed, and the panel is
            // always closed fully.
            if (isSubMenu) {
                value.dispatchPanelClosed(panel.featureId, panel, rootMenu)
                value.closePanel(panel, true)
            } else {
                value.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    override fun onComplete(task: TaskResult) {
        val value = value as CountDownLatch
        // The latch is released on every completion, successful or not.
        value.countDown()
    }

    override fun createLoader(factory: LoaderRegistry): ModelLoader {
        when (kind) {
            4 -> {
                val value = value as ModelCache
                return CacheBackedLoader(1, value)
            }

            else -> {
                // Every kind other than 4 expects Resources in value.
                val uriLoader: ModelLoader? = factory.build(Uri::class.java, InputStream::class.java)
                val value = value as Resources
                return ResourceLoader(value, uriLoader)
            }
        }
    }

    override fun service(service: Service): ServiceComponentBuilder {
        // Stores the service for build() and returns this so the calls can be chained.
        this.value = service
        return this
    }

    override fun provide(): Any {
        return when (kind) {
            23 -> {
                val value = value as ParamsHolder
                val application = value.value as Application
                com.google.android.gms.internal.consent_sdk.a_2(application)
            }

            else -> {
                // A missing provider fails with IllegalStateException instead of returning null.
                val value = value as DelegateProvider? ?: throw IllegalStateException()
                value.provide()
            }
        }
    }
}
