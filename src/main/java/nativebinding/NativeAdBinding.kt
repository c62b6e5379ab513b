package nativebinding

/** The native ad layout's binding under the name UpdateAndDetailActivity uses. */
typealias NativeAdBinding = nativead.NativeAdBinding
