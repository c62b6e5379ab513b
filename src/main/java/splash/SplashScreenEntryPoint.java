package splash;

import com.example.softupdate.ui.fragments.splash.SplashScreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for SplashScreen; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SplashScreen.class)
public interface SplashScreenEntryPoint {
}
