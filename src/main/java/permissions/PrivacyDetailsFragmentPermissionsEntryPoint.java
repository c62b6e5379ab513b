package permissions;

import com.example.softupdate.ui.fragments.privacy.privacy_detail.PrivacyDetailsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for PrivacyDetailsFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PrivacyDetailsFragment.class)
public interface PrivacyDetailsFragmentPermissionsEntryPoint {
}
