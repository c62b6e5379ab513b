/*
 * Declares a Hilt entry point with no methods, installed in the fragment component and tied by its
 * annotations to SettingFragmentNew as the originating class.
 */
package app.settings;

import com.example.softupdate.ui.fragments.settings.SettingFragmentNew;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SettingFragmentNew.class)
@GeneratedEntryPoint
public interface SettingsEntryPoint {
}
