package banner

/** The banner placeholder/frame callbacks (main.BannerCallbacks.kt) under the names IntroFragment uses. */
typealias BannerAdListener = main.BannerAdListener

/** The banner's "loaded" callback: the placeholder gives way to the frame. */
typealias BannerCallback = main.BannerLoadedCallback

/** The banner's "failed" and "not requested" callbacks: placeholder and frame are hidden. */
typealias BannerResultCallback = main.BannerStateCallback
