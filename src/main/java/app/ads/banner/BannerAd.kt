package app.ads.banner

/** The loaded banner (app.ads.BannerAd) under the name app.ui.UiCallback uses. */
typealias BannerAd = app.ads.BannerAd
