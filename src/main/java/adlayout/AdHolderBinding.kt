package adlayout

/** The native ad layout's binding under the name SettingsAdapter and DeviceInfoFragmentNew uses. */
typealias AdHolderBinding = nativead.NativeAdBinding
