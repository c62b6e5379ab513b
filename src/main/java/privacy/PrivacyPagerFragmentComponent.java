package privacy;

import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.PrivacyPagerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for PrivacyPagerFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PrivacyPagerFragment.class)
public interface PrivacyPagerFragmentComponent {
}
