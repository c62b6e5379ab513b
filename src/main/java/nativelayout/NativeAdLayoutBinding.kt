package nativelayout

/** The native ad layout's binding under the name MainFragment uses. */
typealias NativeAdLayoutBinding = nativead.NativeAdBinding
