package adloaders

/** The ads SDK's native-ad loader under the name MainFragment uses. */
typealias NativeAdLoader = nativead.NativeAdLoader
