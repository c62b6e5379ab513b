package restore;

import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for RestoreAppsFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = RestoreAppsFragment.class)
public interface RestoreAppsFragment_GeneratedInjector {
}
