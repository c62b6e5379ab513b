/*
 * Callbacks for an overlay's visibility changes and integer state changes.
 */
package app.ads.overlay;

public interface OverlayVisibilityListener {
  
  void onVisibilityChanged(boolean isVisible);

  void onStateChanged(int newState);
}
