package app.ui2

import android.os.Bundle
import androidx.navigation.NavArgs

/** The risk pager's argument: the page to open first ("position", 0 when absent). */
data class PrivacyPagerFragmentArgs(val position: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("position", position) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyPagerFragmentArgs {
            bundle.classLoader = PrivacyPagerFragmentArgs::class.java.classLoader
            return PrivacyPagerFragmentArgs(if (bundle.containsKey("position")) bundle.getInt("position") else 0)
        }
    }
}
