package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.example.softupdate.ui.fragments.batteryinfo.BatteryInformationFragment
import com.google.android.gms.internal.ads.Hz
import com.google.android.gms.internal.ads.Jm
import com.google.android.gms.internal.ads.K5_2
import com.google.android.gms.internal.ads.Xl
import com.google.android.gms.internal.ads.YC
import com.google.android.gms.internal.ads.i5_2
import com.google.android.gms.internal.ads.ml
import com.google.android.gms.internal.ads.nn
import com.google.android.gms.internal.ads.to
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.play.core.install.zza
import app.update.AppUpdateStateListener
import app.core2.NetworkStateViewModel
import app.resources.color.DispatchRunnable
import callbacks.BroadcastCallback
import install.InstallListenerRegistry
import intents.IntentConsumer
import shared.MeasurementFlags
import shared.MeasurementService
import java.util.ArrayList
import java.util.HashSet
import java.util.WeakHashMap

/**
 * Library receivers that R8 had merged into app.receivers.MultiReceiver (an ads-SDK receiver
 * registry, screen-lock and audio monitors, Mobile Ads and measurement receivers, Play Core's
 * install-state listener registry): nothing in the running program registers them, so this file
 * stays out of the build. target must have the type its branch casts to.
 */
class MultiReceiverLibraryInternals(
    val kind: Int,
    val target: Any,
) : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        when (kind) {
            0 -> {
                val registry = target as ReceiverRegistry
                synchronized(registry) {
                    // Matches are collected before any callback runs, because a callback that
                    // changes the map mid-iteration would throw ConcurrentModificationException.
                    // The callbacks still run while holding the registry lock.
                    val matches = ArrayList<BroadcastReceiver>()
                    val map = @Suppress("UNCHECKED_CAST")
                        (registry.receivers as WeakHashMap<BroadcastReceiver, IntentFilter>)
                    for ((receiver, value) in map) {
                        if (value.hasAction(intent!!.action)) matches.add(receiver)
                    }
                    for (element in matches) element.onReceive(context, intent)
                }
            }

            1 -> {
                // Only USER_PRESENT sets unlocked and only SCREEN_OFF clears it. Other actions,
                // such as SCREEN_ON, leave the flag unchanged.
                val equals = Intent.ACTION_USER_PRESENT == intent!!.action
                val monitor = target as ScreenLockMonitor
                if (equals) {
                    monitor.unlocked = true
                } else if (Intent.ACTION_SCREEN_OFF == intent.action) {
                    monitor.unlocked = false
                }
            }

            2 -> {
                // A null intent is dropped rather than passed on.
                if (intent != null) {
                    (target as IntentConsumer).onIntent(intent)
                }
            }

            4 -> {
                (target as i5_2).c()
            }

            5 -> {
                (target as K5_2).c(3)
            }

            6 -> {
                (target as nn).a.execute(ml(5, this, context))
            }

            7 -> {
                if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent!!.action) {
                    val event = com.google.android.gms.internal.ads.h_2(10)
                    (target as to).b(event)
                }
            }

            8 -> {
                // This skips the sticky value that is replayed on registration, so only later
                // changes reach the target.
                if (!isInitialStickyBroadcast) {
                    val jm = target as Jm

                    @Suppress("DEPRECATION")
                    jm.b(
                        YC.c(
                            context,
                            intent,
                            jm.G as Xl,
                            jm.F as Hz,
                        )
                    )
                }
            }

            9 -> {
                (target as BroadcastCallback).onBroadcast()
            }

            10 -> {
                val service = target as MeasurementService
                // A null intent, a null action and an unknown action are each logged as a warning
                // and then ignored.
                if (intent == null) {
                    val logger = service.logger
                    MeasurementService.checkInitialized(logger)
                    logger.warn.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = service.logger
                        MeasurementService.checkInitialized(logger)
                        logger.warn.log("App receiver called with null action")
                    } else {
                        val index = when (action) {
                            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> 0
                            "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> 1
                            else -> -1
                        }
                        // A known action posts work only while its flag is enabled. Otherwise it
                        // is silently dropped.
                        if (index == 0) {
                            C3_2.b()
                            if (service.config.isEnabled(null, MeasurementFlags.triggersAvailableFlag)) {
                                val logger = service.logger
                                MeasurementService.checkInitialized(logger)
                                logger.debug.log("App receiver notified triggers are available")
                                val scheduler = service.scheduler
                                MeasurementService.checkInitialized(scheduler)
                                scheduler.post(
                                    DispatchRunnable(25, service)
                                )
                            }
                        } else if (index == 1) {
                            if (service.config.isEnabled(null, MeasurementFlags.batchesAvailableFlag)) {
                                val logger = service.logger
                                MeasurementService.checkInitialized(logger)
                                logger.debug.log("[sgtm] App Receiver notified batches are available")
                                val scheduler = service.scheduler
                                MeasurementService.checkInitialized(scheduler)
                                scheduler.post(
                                    DispatchRunnable(26, this)
                                )
                            }
                        } else {
                            val logger = service.logger
                            MeasurementService.checkInitialized(logger)
                            logger.warn.log("App receiver called with unknown action")
                        }
                    }
                }
            }

            11 -> {
                val registry = target as InstallListenerRegistry
                // Broadcasts for another package, or with no package.name extra, are only logged
                // and never reach listeners.
                if (context.packageName != intent!!.getStringExtra("package.name")) {
                    registry.logger.log(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name"),
                    )
                } else {
                    registry.logger.log("List of extras in received intent:")
                    // extras is non-null here, since package.name was just read from it and
                    // matched.
                    for (key in intent.extras!!.keySet()) {
                        val logger: FormatLogger = registry.logger
                        logger.log("Key: %s; value: %s", key, intent.extras!![key])
                    }
                    val logger: FormatLogger = registry.logger
                    logger.log("List of extras in received intent needed by fromUpdateIntent:")
                    logger.log(
                        "Key: %s; value: %s",
                        "install.status",
                        intent.getIntExtra("install.status", 0),
                    )
                    logger.log(
                        "Key: %s; value: %s",
                        "error.code",
                        intent.getIntExtra("error.code", 0),
                    )
                    // Any missing status, byte or error extra is read as 0.
                    val installState = zza(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name"),
                    )
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    synchronized(registry) {
                        // Iterating a copy lets a listener unregister from inside onStateUpdate.
                        for (elem in HashSet(registry.listeners)) {
                            val listener = elem as AppUpdateStateListener
                            listener.onStateUpdate(installState)
                        }
                    }
                }
            }

        }
    }
}
