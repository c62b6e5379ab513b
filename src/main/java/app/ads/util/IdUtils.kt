package app.ads.util

/** String helpers for ad unit ids: checks used by AdsUtils.validateAdId and the short key used in event names. */
object IdUtils {
    @JvmStatic fun contains(text: String, part: String, ignoreCase: Boolean): Boolean = text.contains(part, ignoreCase)

    @JvmStatic fun remove(text: String, part: String): String = text.replace(part, "")

    @JvmStatic fun split(text: String, delimiters: Array<String>): List<String> = text.split(*delimiters)

    /**
     * The part of an ad unit id used in analytics event names: the unit number after the last '/', with
     * anything but letters, digits and '_' turned into '_'. A null id gives "null".
     */
    @JvmStatic
    fun sanitize(adId: String?): String {
        if (adId == null) return "null"
        return adId.substringAfterLast('/').replace(Regex("[^A-Za-z0-9_]"), "_")
    }

    @JvmStatic fun formatAdId(adId: String?): String = sanitize(adId)

    @JvmStatic fun toEventKey(adId: String?): String = sanitize(adId)
}
