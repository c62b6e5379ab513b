package deviceinfoactions

import android.view.View
import androidx.navigation.fragment.findNavController
import com.example.softupdate.ui.fragments.device_info.DeviceInfoFragmentNew

/** Taps on DeviceInfoFragmentNew's views; [kind] 0 is the back icon, which leaves the screen. */
class DeviceInfoClickAction(val kind: Int, val fragment: DeviceInfoFragmentNew) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> fragment.findNavController().popBackStack()
        }
    }
}
