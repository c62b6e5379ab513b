package com.brilaro.adssdk.consentform

/**
 * The outcomes of the stored-consent check (ui.callbacks.UiCallback kind 13, from the IAB TCF strings),
 * as CompatUtils.handleConsentResult acts on them.
 */
object AdConfiguration {
    const val CONSENT_ACCEPTED = 1
    const val CONSENT_DENIED = 0
}
