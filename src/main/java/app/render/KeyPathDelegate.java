/*
 * Contract for applying a color filter callback and for resolving a key path at a given depth.
 */
package app.render;

import android.graphics.ColorFilter;

import java.util.ArrayList;

import app.values.ValueCallback;

public interface KeyPathDelegate {
    void addColorFilterCallback(ColorFilter colorFilter, ValueCallback valueCallback);

    void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2);
}
