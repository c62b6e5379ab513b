package nativeads

/**
 * The ads SDK's native-ad loader and its ad layout's binding under the names the screens use here
 * (restore, app detail, permission manager, settings list, splash pre-cache).
 */
typealias NativeAdLoader = nativead.NativeAdLoader

typealias AdManager = nativead.NativeAdLoader

typealias UnifiedAdManager = nativead.NativeAdLoader

typealias ActivityRetainedComponentBuilderImpl = nativead.NativeAdLoader

typealias NativeAdBinding = nativead.NativeAdBinding
