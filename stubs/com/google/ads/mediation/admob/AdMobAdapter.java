/* Stand-in for Google Mobile Ads (AdMobAdapter, the key class of AdMob's network extras, e.g. a collapsible banner). */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
