package com.example.softupdate.ui.fragments.Splash

import android.util.Log

import com.example.softupdate.R

import events.Event

import kotlinx.coroutines.CoroutineScope

// Coroutine body launched by SplViewModel.moveNext: posts the first screen to open after the splash
internal fun SplViewModel.moveNextBlock(): suspend CoroutineScope.() -> Unit = {
    var i: Int
    var navigation = this@moveNextBlock.navigation;
    if (this@moveNextBlock.preferences.getBoolean("IS_PRIVACY_POLICY_ON", true)) {
        // The privacy policy screen opens unless the preference was saved as false, so a fresh
        // install always sees it first.
        Log.e("moveNext", "moveNext: 12323");
        i = R.id.action_splashFragment_to_privacyPolicyFragment;
    } else {
        i = R.id.action_splashFragment_to_permissionNewFragment;
    }
    navigation.h(Event(i));
}
