package ads

/** The ads SDK's native-ad loader under the names ScanFragment and BatteryInformationFragment use. */
typealias NativeAdItem = nativead.NativeAdLoader

typealias NativeAdHelper = nativead.NativeAdLoader
