package ads

/** The loaded banner (app.ads.BannerAd) under the name FirstActivity and the dialogs use. */
typealias BannerAd = app.ads.BannerAd
