package com.brilaro.adssdk.native_ad

/** PRE_CACHE_AD keeps a loaded native ad for the next screen; DEFAULT_AD shows it where it was asked for. */
enum class NativeAdType { DEFAULT_AD, PRE_CACHE_AD }
