/*
 * Callbacks an ad overlay sends to its controller during its lifecycle.
 */
package app.ads.overlay;

public interface AdOverlayController {
  
  void onAdOpened();

  void onAdLeftApplication();
  
  void onAdClosed();

  void onResume();
  
  void onStop();

  void requestOrientation(int orientation);
}
