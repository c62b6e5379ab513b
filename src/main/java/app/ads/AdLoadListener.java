package app.ads;

/**
 * Callbacks for one ad's lifecycle, from load start to dismissal.
 */
public interface AdLoadListener {
    void onLoadStart();
    void onLoadSuccess();
    void onLoadFailure();
    void onDismiss();
}
