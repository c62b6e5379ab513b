package availableupdates;

import com.example.softupdate.ui.fragments.available_updates.AvailableUpdatesFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for AvailableUpdatesFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = AvailableUpdatesFragment.class)
public interface AvailableUpdatesEntryPoint {
}
