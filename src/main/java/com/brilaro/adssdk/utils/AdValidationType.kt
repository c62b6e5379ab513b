package com.brilaro.adssdk.utils

/** The ad format named in AdsUtils.validateAdId's messages. */
enum class AdValidationType { BANNER_AD, INTERSTITIAL_AD, NATIVE_AD, APP_OPEN_AD_DEFAULT }
