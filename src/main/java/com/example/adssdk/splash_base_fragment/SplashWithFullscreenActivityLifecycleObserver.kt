/*
 * Lifecycle observer attached to a LifecycleOwner for a splash screen with a fullscreen activity;
 * onStart, onStop and b have empty bodies, so those events change nothing here.
 */
package com.example.adssdk.splash_base_fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SplashWithFullscreenActivityLifecycleObserver() : DefaultLifecycleObserver {
    override fun a(owner: LifecycleOwner) {
        throw NullPointerException()
    }


    override fun d(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun b(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    /**
     * Start events reach this observer but touch no state.
     */
    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
