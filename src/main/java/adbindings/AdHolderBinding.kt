package adbindings

/** The native ad layout's binding under the name AppListAdapter2 uses. */
typealias AdHolderBinding = nativead.NativeAdBinding
