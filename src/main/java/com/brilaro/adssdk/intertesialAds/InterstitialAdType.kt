package com.brilaro.adssdk.intertesialAds

/** Each type keeps its own cached interstitial and callbacks in AdsUtils. */
enum class InterstitialAdType { DEFAULT_AD, NEW_INSTANCE_AD, EXIT_AD }
