package com.brilaro.adssdk.advert

/*
 * The analytics helper is named by the callers under several holders (R8 moved the top-level functions of
 * Analytics.kt into them). Each member hands on to firebaseAnalytics(id, name).
 */

object AnalyticsKt2 {
    @JvmStatic fun logItem(id: String, name: String) = firebaseAnalytics(id, name)
    @JvmStatic fun logEvent(id: String, name: String) = firebaseAnalytics(id, name)
}

object Analytics {
    @JvmStatic fun logItem(id: String, name: String) = firebaseAnalytics(id, name)
    @JvmStatic fun logEvent(id: String, name: String) = firebaseAnalytics(id, name)
    @JvmStatic fun log(id: String, name: String) = firebaseAnalytics(id, name)
}

object a_2 {
    @JvmStatic fun a(id: String, name: String) = firebaseAnalytics(id, name)
}

object EventLogger {
    @JvmStatic fun log(id: String, name: String) = firebaseAnalytics(id, name)
    @JvmStatic fun logEvent(id: String, name: String) = firebaseAnalytics(id, name)
}

object AdAnalytics {
    @JvmStatic fun logItem(id: String, name: String) = firebaseAnalytics(id, name)
}

object AdvertAnalytics {
    @JvmStatic fun logEvent(id: String, name: String) = firebaseAnalytics(id, name)
}

object AnalyticsUtils {
    @JvmStatic fun logItem(id: String, name: String) = firebaseAnalytics(id, name)
}
