package app.ui.common;

/**
 * The nested part of the home screen's ScreenBinding (the banner shimmer), held through the
 * wrapper that owns its root view (app.ui.wrap.TaggedWrapper).
 */
public interface ResultHolder {
}
