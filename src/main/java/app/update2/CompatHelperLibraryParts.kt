@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.update2

// Library code that R8 merged into CompatHelper: Google Analytics measurement internals (the script
// runtime's function call), AndroidX's typed Bundle lookup, Kotlin's coroutine-creation helpers, a
// view-tag setter and binding factories. Nothing in the running program calls these; the real
// libraries serve the jobs, so this part is kept out of the build (README lists it). CompatHelper.kt
// keeps the class and the members the program uses.

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.C_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.t_2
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

object CompatHelperLibraryParts {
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


        var typefaceCache: ResultHolder? = null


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
