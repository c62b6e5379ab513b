package databinding

/** The native ad layout's binding under the name BatteryInformationFragment uses. */
typealias AdHolderBinding = nativead.NativeAdBinding
