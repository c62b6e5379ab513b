package app.batteryinfo

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.permissions2.AppDao
import app.permissions2.BatteryDao
import com.example.softupdate.db.PowerRepo

/**
 * The battery screen's state: the latest [BatteryState] read from the battery broadcast, and the
 * preferences and battery-database DAOs the broadcast handling writes through.
 */
class BatteryInfoViewModel : ViewModel() {
    /** The latest battery reading; observers get every new state. */
    val liveData = BatteryStateLiveData()

    lateinit var preferences: SharedPreferences
    lateinit var appDao: AppDao
    lateinit var batteryDao: BatteryDao

    /** Gives the model the app preferences and opens the battery database once. */
    fun attach(context: Context, preferences: SharedPreferences) {
        this.preferences = preferences
        if (!::appDao.isInitialized) {
            val db = PowerRepo.getInstance(context)
            appDao = db.powerStateDao()
            batteryDao = db.powerEventDao()
        }
    }

    /** LiveData of the battery state that a broadcast handler on any thread can publish to. */
    class BatteryStateLiveData : MutableLiveData<BatteryState>() {
        fun update(state: BatteryState) = postValue(state)
    }
}
