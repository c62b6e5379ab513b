package com.brilaro.adssdk.banner_ads

/** The banner kinds BannerAdLoader accepts as its adType string (matched by exact name). */
enum class AdTypes { BANNER, MEDIUM_RECTANGLE, Collapse, LARGE_BANNER, INLINE_ADAPTIVE }
