/*
 * Supplies the version screens with a fixed list of Android releases through LiveData. The list is
 * built once in the companion object and wrapped in a MutableLiveData when each view model is
 * created. It is exposed under the read-only LiveData type, so observers of this view model only
 * ever receive that one list. The view model itself never sorts, filters or replaces it.
 */
package app.ui.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.android_version.AndroidVersion

/**
 * The Android release history the version screens show, oldest first: each entry names its title,
 * icon, version name, release date, overview and history by resource id.
 */
class AndroidVersionViewModel : ViewModel() {
    /**
     * The MutableLiveData constructor stores RELEASES as the initial value, so an observer gets
     * the list as soon as it subscribes, with no post or setValue call. Declaring the property as
     * LiveData leaves callers of this view model without a setter.
     */
    val versions: LiveData<List<AndroidVersion>> = MutableLiveData(RELEASES)

    /**
     * A companion val is initialized once per class, so every AndroidVersionViewModel instance
     * wraps the same list object rather than building its own.
     */
    companion object {
        // Twenty entries, each built positionally as title, icon, version name, date, overview and
        // history. Every resource id is an Int, so swapping two arguments still compiles and just
        // shows the wrong text. All entries share the one ic_android_version drawable. A new
        // release goes at the end to keep the oldest-first order.
        private val RELEASES = listOf(
        AndroidVersion(R.string.av_1_0_title, R.drawable.ic_android_version, R.string.av_1_0_name, R.string.av_1_0_date, R.string.av_1_0_overview, R.string.av_1_0_history),
        AndroidVersion(R.string.av_1_5_title, R.drawable.ic_android_version, R.string.av_1_5_name, R.string.av_1_5_date, R.string.av_1_5_overview, R.string.av_1_5_history),
        AndroidVersion(R.string.av_1_6_title, R.drawable.ic_android_version, R.string.av_1_6_name, R.string.av_1_6_date, R.string.av_1_6_overview, R.string.av_1_6_history),
        AndroidVersion(R.string.av_2_1_title, R.drawable.ic_android_version, R.string.av_2_1_name, R.string.av_2_1_date, R.string.av_2_1_overview, R.string.av_2_1_history),
        AndroidVersion(R.string.av_2_2_title, R.drawable.ic_android_version, R.string.av_2_2_name, R.string.av_2_2_date, R.string.av_2_2_overview, R.string.av_2_2_history),
        AndroidVersion(R.string.av_2_3_title, R.drawable.ic_android_version, R.string.av_2_3_name, R.string.av_2_3_date, R.string.av_2_3_overview, R.string.av_2_3_history),
        AndroidVersion(R.string.av_3_x_title, R.drawable.ic_android_version, R.string.av_3_x_name, R.string.av_3_x_date, R.string.av_3_x_overview, R.string.av_3_x_history),
        AndroidVersion(R.string.av_4_1_title, R.drawable.ic_android_version, R.string.av_4_1_name, R.string.av_4_1_date, R.string.av_4_1_overview, R.string.av_4_1_history),
        AndroidVersion(R.string.av_4_4_title, R.drawable.ic_android_version, R.string.av_4_4_name, R.string.av_4_4_date, R.string.av_4_4_overview, R.string.av_4_4_history),
        AndroidVersion(R.string.av_5_1_title, R.drawable.ic_android_version, R.string.av_5_1_name, R.string.av_5_1_date, R.string.av_5_1_overview, R.string.av_5_1_history),
        AndroidVersion(R.string.av_6_0_title, R.drawable.ic_android_version, R.string.av_6_0_name, R.string.av_6_0_date, R.string.av_6_0_overview, R.string.av_6_0_history),
        AndroidVersion(R.string.av_7_x_title, R.drawable.ic_android_version, R.string.av_7_x_name, R.string.av_7_x_date, R.string.av_7_x_overview, R.string.av_7_x_history),
        AndroidVersion(R.string.av_8_x_title, R.drawable.ic_android_version, R.string.av_8_x_name, R.string.av_8_x_date, R.string.av_8_x_overview, R.string.av_8_x_history),
        AndroidVersion(R.string.av_9_0_title, R.drawable.ic_android_version, R.string.av_9_0_name, R.string.av_9_0_date, R.string.av_9_0_overview, R.string.av_9_0_history),
        AndroidVersion(R.string.av_10_title, R.drawable.ic_android_version, R.string.av_10_name, R.string.av_10_date, R.string.av_10_overview, R.string.av_10_history),
        AndroidVersion(R.string.av_11_title, R.drawable.ic_android_version, R.string.av_11_name, R.string.av_11_date, R.string.av_11_overview, R.string.av_11_history),
        AndroidVersion(R.string.av_12_title, R.drawable.ic_android_version, R.string.av_12_name, R.string.av_12_date, R.string.av_12_overview, R.string.av_12_history),
        AndroidVersion(R.string.av_13_title, R.drawable.ic_android_version, R.string.av_13_name, R.string.av_13_date, R.string.av_13_overview, R.string.av_13_history),
        AndroidVersion(R.string.av_14_title, R.drawable.ic_android_version, R.string.av_14_name, R.string.av_14_date, R.string.av_14_overview, R.string.av_14_history),
        AndroidVersion(R.string.av_15_title, R.drawable.ic_android_version, R.string.av_15_name, R.string.av_15_date, R.string.av_15_overview, R.string.av_15_history),
        )
    }
}
