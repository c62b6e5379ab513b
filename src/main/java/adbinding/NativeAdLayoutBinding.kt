package adbinding

/** The native ad layout's binding under the name RestoreAppsFragment uses. */
typealias NativeAdLayoutBinding = nativead.NativeAdBinding
