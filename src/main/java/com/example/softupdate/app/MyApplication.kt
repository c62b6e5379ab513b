/*
 * Application entry point that runs app startup and applies the saved locale, then connects a
 * ServiceClient with a connection callback. Each stage sits in its own try, so a failure in the
 * first still lets the client connect.
 */
package com.example.softupdate.app

import android.content.SharedPreferences

import app.di.HiltApplicationBase
import appcore.ClientConnectionCallback
import appcore.ClientListener

import client.ServiceClient

import localization.LocaleHelper

import startup.AppStartup

class MyApplication : HiltApplicationBase() {
    /**
     * Read for keyLanguage during onCreate; being lateinit, it must be assigned before that read.
     */
    lateinit var sharedPref: SharedPreferences
    override fun onCreate() {
        super.onCreate()
        try {
            AppStartup.init(this)
            LocaleHelper.setLocale(
                this,
                sharedPref.getString("keyLanguage", "en-us")
            )
            val context = applicationContext
            val prefs = context.getSharedPreferences(
                context.packageName + "_preferences", MODE_PRIVATE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val listener = ClientListener(0)
            val client = ServiceClient(
                this,
                listener
            )
            client.connect(ClientConnectionCallback(client, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * JvmField exposes these flags to Java as plain static fields; they start false and are
         * shared across the whole process.
         */
        @JvmField
        var initialized = false

        @JvmField
        var isPurchased = false

        @JvmField
        var isWeeklySubscribed = false

        @JvmField
        var isMonthlySubscribed = false

        @JvmField
        var isYearlySubscribed = false

        @JvmField
        var isLifeTimeSubscribed = false
    }
}
