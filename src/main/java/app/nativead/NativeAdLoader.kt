package app.nativead

/** The ads SDK's native-ad loader under the name the uninstall-result and soft-update dialogs use. */
typealias NativeAdLoader = nativead.NativeAdLoader
