/*
 * Waits 1.5 seconds, then reports false to the splash consent callback.
 */
package com.example.softupdate.ui.fragments.splash

import kotlinx.coroutines.delay
import splash.SplashConsentCallback

suspend fun notifyAfterDelay(callback: SplashConsentCallback) {
    delay(1500)
    callback.invoke(false)
}
