package themes;

import com.example.softupdate.ui.fragments.themes.ThemeSelectionFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for ThemeSelectionFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ThemeSelectionFragment.class)
public interface ThemeSelectionEntryPoint {
}
