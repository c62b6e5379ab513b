package messaging

import android.content.Context
import android.text.Editable
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Transition

import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.gson.internal.LinkedTreeMap
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

import results.ResultInfo
import results.ResultListener
import setup.FirebaseSetup
import app.tasks.OnCanceledListener
import app.tasks.OnCompleteListener
import app.tasks.OnFailureListener
import app.tasks.Task
import transform.ValueTransformer

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * The variant number picks the branch inside each method; methods with no branch behave the same
 * for every variant.
 */
class DispatchingHandler(@JvmField val variant: Int) : ObjectFactory<Any>, OnCanceledListener, OnFailureListener,
    ResultListener, OnCompleteListener<Any?>, OnApplyWindowInsetsListener, Transition.TransitionNotification,
    ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter,
    LibraryVersionComponent.VersionExtractor<Context>, ValueTransformer<Any?, Any?> {

    // The owner is not used; this form always selects variant 13
    constructor(setup: FirebaseSetup) : this(13)

    private fun ignoreResult(info: ResultInfo, list: List<Any?>?) {}

    /**
     * Only 17 to 20 have their own calls; any other variant, including ones meant for other
     * interfaces, resumes.
     */
    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        when (variant) {
            17 -> listener.onTransitionStart(transition, isReverse)
            18 -> listener.onTransitionEnd(transition, isReverse)
            19 -> listener.onTransitionCancel(transition)
            20 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    override fun apply(cornerSize: CornerSize): CornerSize {
        return MaskableFrameLayout.a(cornerSize)
    }

    // Results are ignored for every variant
    override fun onResult(info: ResultInfo, list: List<Any?>?) {}

    /**
     * Variants 0 to 7 choose the collection and any other value gives LinkedHashMap. The sorted
     * ones have no comparator, so their keys or elements must be Comparable.
     */
    override fun create(): Any {
        return when (variant) {
            0 -> LinkedTreeMap<Any, Any>()
            1 -> TreeSet<Any>()
            2 -> LinkedHashSet<Any>()
            3 -> ArrayDeque<Any>()
            4 -> ArrayList<Any>()
            5 -> ConcurrentSkipListMap<Any, Any>()
            6 -> ConcurrentHashMap<Any, Any>()
            7 -> TreeMap<Any, Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    override fun countLength(text: Editable?): Int {
        return TextInputLayout.b(text)
    }

    /**
     * Only 24 to 26 select c, b or d; every other variant falls back to a.
     */
    override fun extract(context: Context): String {
        return when (variant) {
            24 -> FirebaseCommonRegistrar.c(context)
            25 -> FirebaseCommonRegistrar.b(context)
            26 -> FirebaseCommonRegistrar.d(context)
            else -> FirebaseCommonRegistrar.a(context)
        }
    }

    /**
     * Padding is replaced, not added to, so any padding set earlier is lost; the insets are
     * returned as received so children still get them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = status bars, navigation bars and caption bar
        val bars = insets.getInsets(7)
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    override fun onCanceled() {
        Logger.log(Level.DEBUG, Category.IAU, "Update info fetch cancelled", null)
        logItem("IAU_info_fetch_cancelled", "IAU_info_fetch_cancelled")
    }

    /**
     * On success the result must be an InstallationTokenResult or the cast throws; a null result
     * logs the token as "null", and a failure without an exception logs "null" as the message.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful()) {
            val result = task.result as InstallationTokenResult?
            Logger.log(Level.DEBUG, Category.General, "Installation auth token: " + result?.token, null)
            val current = task.result as InstallationTokenResult?
            if (current != null) {
                current.token
                return
            }
            task.exception
            return
        }
        val error = task.exception
        Logger.log(Level.DEBUG, Category.General, "Unable to get Installation auth token: " + error?.message, null)
        task.exception
    }

    /**
     * Only variant 10 logs and records the fetch failure; every other variant hands the exception
     * to FirebaseCrashlytics.a.
     */
    override fun onFailure(e: Exception) {
        when (variant) {
            10 -> {
                val message = "Exception getting Update info:" + e.message
                Logger.log(Level.ERROR, Category.IAU, message, e)
                logItem("IAU_info_fetch_fail", "IAU_info_fetch_fail")
            }
            else -> FirebaseCrashlytics.a(e)
        }
    }

    /**
     * A null value or one that is not a CrashlyticsReport makes the cast throw.
     */
    override fun apply(value: Any?): Any? {
        return DataTransportCrashlyticsReportSender.a(value as CrashlyticsReport)
    }
}
