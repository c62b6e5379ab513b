/*
 * Fragment for the get-started screen that shows the privacy overview text. On creation it records
 * the screen, logs an event and applies the saved language (keyLanguage, default "en-us") to the
 * activity and then the context. On resume it tints the button from the saved SET_COLOR theme.
 * Once the view exists it sets both the button and back presses to pop the back stack, and it
 * turns the privacy phrase inside the overview text into a clickable span.
 */
package com.example.softupdate.fragments

import analytics.logEvent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import com.updateapps.updatesoftware.upgradephone.uptodate.databinding.FragmentGetStartedBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.setActivityLocale
import extensions.setClickListener
import extensions.setContextLocale
import extensions.trackScreen
import javax.inject.Inject
import tracking.recordScreen

@AndroidEntryPoint
class PrivacyPolicyFragment : BaseFragment<FragmentGetStartedBinding>(R.layout.fragment_get_started) {

    @Inject
     lateinit var sharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordScreen("PrivacyPolicyFragment")
        logEvent("onCreate_privacyScreen", "onCreate_privacyScreen")
        // If the fragment has no activity, onCreate returns here and the context locale below is
        // never set.
        setActivityLocale(activity ?: return, sharedPref.getString("keyLanguage", "en-us"))
        setContextLocale(context ?: return, sharedPref.getString("keyLanguage", "en-us"))
    }
    override fun onResume() {
        super.onResume()
        trackScreen(context ?: return, "PrivacyPolicyFragment")
        logEvent("privacyScreen_adFailed", "privacyScreen_adFailed")
        Log.d("color", "setThem" + sharedPref.getInt("SET_COLOR", 0) + ":")
        // Values 0 to 4 map to a theme colour. Any other value returns from onResume, leaving the
        // button's tint unchanged.
        val color = when (sharedPref.getInt("SET_COLOR",0)) {
            0 -> R.color.blue
            1 -> {
                Log.d("color", "setThemyelo:")
                R.color.yellow
            }
            2 -> R.color.purple_700
            3 -> R.color.off_red
            4 -> R.color.off_green
            else -> return
        }
        binding?.btnGetStarted?.backgroundTintList = ContextCompat.getColorStateList(context ?: return,color)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fromPremium argument is only logged here and does not change behaviour.
        val bundle = arguments?.getString("fromPremium")
        Log.d("bundle123", "onViewCreated:bundle$bundle ")
        logEvent("onViewCreated_privacyScreen", "onViewCreated_privacyScreen")
        binding?.btnGetStarted?.setClickListener { _ -> findNavController().popBackStack() }
        val privacyPolicyStartIndex: Int
        val clickableSpan: ClickableSpan
        val spannable = SpannableString(
            getString(R.string.appo_verview)
        )
        val privacyPolicyString = getString(R.string.localize_privacy_string)
        // If the phrase is missing, indexOf returns -1 and the end becomes the phrase length minus
        // 1. setSpan then throws, the catch below prints the error, and the text is shown without
        // a span.
        privacyPolicyStartIndex = spannable.indexOf(privacyPolicyString)
        val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicyString.length
        clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        try {
            spannable.setSpan(
                clickableSpan,
                privacyPolicyStartIndex,
                privacyPolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding?.tvPrivacyText?.text = spannable
        // LinkMovementMethod is what routes taps to the ClickableSpan. The transparent highlight
        // hides the coloured press highlight on the span.
        binding?.tvPrivacyText?.movementMethod = LinkMovementMethod.getInstance()
        binding?.tvPrivacyText?.highlightColor = Color.TRANSPARENT
        // Back presses handled through handleBackPress also pop the back stack, the same as the
        // button does.
        handleBackPress { findNavController().popBackStack() }
    }

}
