package util

/**
 * Build type of the app: this build is a release build (the generated BuildConfig.DEBUG is false).
 */
object DebugUtils {
    @JvmStatic
    fun isDebugBuild(): Boolean = false
}
