/*
 * Implements a one-argument callback whose behaviour is picked by the integer kind given at
 * construction. invoke casts its argument to the type that kind expects and returns Unit, except
 * kind 0, which returns a Boolean. Kind 7 sets the remote config fetch interval, kind 5 parses a
 * fetched JSON response into AppConfig's static fields, and kind 4 logs an analytics event.
 * SequencesKt.map passes kind 0 as a transformer, and UiCallback hands kinds 5, 6 and 2 to the
 * config fetch and the token request.
 */
package app.sequence

import android.util.Log
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.brilaro.adssdk.advert.AnalyticsKt2
import com.brilaro.adssdk.in_app_update.AllConfigModel
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import json.JsonParser
import app.update2.CompatHelper as AppConfig
import util.DebugUtils
import java.util.concurrent.TimeUnit

/**
 * kind is fixed for the life of the instance; any value other than 0 through 7 goes to the else
 * branch, which expects a Boolean or null.
 */
internal class ConfigCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when(kind){
            7 -> {
                // The cast throws ClassCastException if this kind is invoked with anything other
                // than a settings builder.
                val builder = p0 as FirebaseRemoteConfigSettings.Builder
                // Debug builds allow a fetch every 60 seconds; release builds use TimeUnit to turn
                // 6 hours into 6 × 3600 = 21600 seconds.
                val interval = if (DebugUtils.isDebugBuild()) {
                    60L
                } else {
                    TimeUnit.HOURS.toSeconds(6)
                }

                builder.setMinimumFetchIntervalInSeconds(interval)
                Logger.log(Level.DEBUG,Category.General, "remote fetch interval in debug 60 seconds and in release 6 hours", null)
            }
            6 -> {
                p0 as Exception
            }
            5 -> {
                // Kind 5 receives the raw response string; a non-String argument fails here,
                // outside the try block.
                val response = p0 as String
                try {
                    // The whole response is parsed into one AllConfigModel, and its two sections
                    // are then read from the stored copy.
                    AppConfig.allConfig = JsonParser().fromJson(AllConfigModel::class.java, response)
                    AppConfig.updateConfig = AppConfig.allConfig?.updateModel
                    AppConfig.transferConfig = AppConfig.allConfig?.transferModel
                    // Each field falls back to a default when the model, its section or the value
                    // is null. For example, a response with no updateModel leaves enabled true and
                    // lastUpdateTime 0.
                    AppConfig.enabled = AppConfig.updateConfig?.val_in_app_update_flexible ?: true
                    AppConfig.lastUpdateTime = AppConfig.updateConfig?.val_in_app_update_dialog_design ?: 0L
                    AppConfig.updateConfig?.val_show_notification_app_already_installed
                    AppConfig.isChecking = AppConfig.transferConfig?.is_show_app_transfer_alert ?: false
                    AppConfig.installSource = AppConfig.transferConfig?.updated_version_app_url ?: ""
                    AppConfig.lastCheckTime = AppConfig.transferConfig?.app_transfer_flexible ?: 0L
                    // With no transfer section, checkIntervalMillis becomes 1 rather than 0.
                    AppConfig.checkIntervalMillis = AppConfig.transferConfig?.app_transfer_dialog_design ?: 1L
                    // The raw response is logged only after every assignment above has completed.
                    Logger.log(Level.DEBUG,Category.General, response, null)
                } catch (e: Exception) {
                    Logger.log(Level.ERROR, Category.General, "error fetching app remotes:" + e.message, null)
                }
            }
            4 -> {
                // The clicked view is cast but not used; the same fixed event is logged for every
                // click.
                val selectedItem = p0 as View?
                AnalyticsKt2.logItem("TAG","appUsage_fragment_spinner_clicked")
            }
            3 -> {
                val exception = p0 as Exception
                // The caught exception is not part of the logged text, so every call writes the
                // same message.
                val logMessage: String = "exception on app config"
                Log.e("logMessage", "log: $logMessage")
            }
            2 -> {
                val token = p0 as String?
            }
            1 -> {
                val error = p0 as Throwable?
            }
            0 -> {
                // map() uses this kind as the LazySequence transformer, so it yields true exactly
                // when its argument is null.
                return p0 == null
            }
            else->{
                val flag = p0 as Boolean?
            }
        }
        return Unit
    }
}
