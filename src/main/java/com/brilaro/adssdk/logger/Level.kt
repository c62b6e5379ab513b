package com.brilaro.adssdk.logger

/** Log priority used by Logger, mapped onto android.util.Log's levels. */
enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR }
