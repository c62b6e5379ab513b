package h;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app draws its own light themes: night mode stays off on every start and configuration change.
 */
public final class s_2 {
    public static void j() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
