package usage;

import com.example.softupdate.ui.fragments.usages.ApplicationUsageFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for ApplicationUsageFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ApplicationUsageFragment.class)
public interface ApplicationUsageEntryPoint {
}
