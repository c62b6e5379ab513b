package comparators

import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsFragment

/**
 * Orders restore rows by app size in MB (parsed by the fragment): order 0 largest first, any other
 * order smallest first.
 */
class SizeComparator(val fragment: RestoreAppsFragment, val order: Int) : Comparator<RestoreAppsModel> {
    override fun compare(first: RestoreAppsModel, second: RestoreAppsModel): Int {
        val a = fragment.parseSizeInMb(first.appSize)
        val b = fragment.parseSizeInMb(second.appSize)
        return if (order == 0) b.compareTo(a) else a.compareTo(b)
    }
}
