package bannerads

/** The loaded banner (app.ads.BannerAd) under the name UpdateAndDetailFragment uses. */
typealias BannerAd = app.ads.BannerAd
