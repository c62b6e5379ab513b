package com.brilaro.adssdk.logger

/** The part of the ads SDK a log line comes from; Logger writes it as the tag "ITZ_<name>". */
enum class Category { General, AdValidation, BannerAd, NativeAd, FullScreenAd, OpenAppAd, Billing, ConsentForm, FCM, IAU, IAR }
