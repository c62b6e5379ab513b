package app.ads;

/**
 * Callbacks for one interstitial load request, registered per ad type by InterstitialAdLoader.
 */
public interface AdLoadListener {
    void onLoaded();
    void onLoadFailure();
    /** The request was not made (no network, ads off, purchased, or no WebView). */
    void onLoadSkipped();
    /** An ad of this type is already cached or being loaded. */
    void onAlreadyLoaded();
}
