package com.example.softupdate

import android.content.SharedPreferences

import appcore.BaseApplication
import appcore.ClientConnectionCallback
import appcore.ClientListener

import client.ServiceClient

import com.bumptech.glide.c_2

import localization.LocaleHelper

import startup.AppStartup

class MyApplication : BaseApplication() {
    lateinit var sharedPref: SharedPreferences
    override fun onCreate() {
        super.onCreate()
        // If any step here throws, the later steps in this block are skipped, including storing
        // prefs into c_2.c.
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
            c_2.c = prefs
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is a separate try, so a failure during startup above still lets the client connect.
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
        @JvmField
        var initialized = false
    }
}
