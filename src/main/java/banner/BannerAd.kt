package banner

/** The loaded banner (app.ads.BannerAd) under the name ThemeSelectionFragment uses. */
typealias BannerAd = app.ads.BannerAd
