package interstitial

/** The app-open ad manager as CompatUtils.canShowInterstitial/isAdReady read it (application, switch, current and excluded activities). */
typealias InterstitialConfig = app.ads.dialog.AppOpenAdManager
