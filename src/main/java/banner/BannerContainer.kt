package banner

/**
 * Holder of the ads SDK's preferences file ("AD_SDK_PREFERENCES"), created once and shared
 * (kind 25).
 */
class BannerContainer(val kind: Int) {
    var value: Any? = null

    companion object {
        @Volatile
        @JvmField
        var instance: BannerContainer? = null
    }
}
