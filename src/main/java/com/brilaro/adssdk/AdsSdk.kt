package com.brilaro.adssdk

/**
 * The ads SDK's shared switches. A purchased app gets no ad requests: every loader checks [purchased]
 * before asking for an ad. The app sets it from its own purchase state (MyApplication.isPurchased).
 */
object AdsSdk {
    @JvmField var purchased = false
    /** "debug" or "release"; with [flavor] it decides AdsUtils.isTestEnvironment. */
    @JvmField var buildType: String? = null
    @JvmField var flavor: String? = null

    @JvmStatic
    fun setPurchased(value: Boolean) {
        purchased = value
    }

    @JvmStatic
    val isAppPurchased: Boolean get() = purchased
}

/**
 * The same premium flag under the name the purchase check (SubscriptionCheck) sets: reading or
 * writing it reads or writes [AdsSdk.purchased].
 */
var isAppPurchased: Boolean
    get() = AdsSdk.purchased
    set(value) {
        AdsSdk.purchased = value
    }
