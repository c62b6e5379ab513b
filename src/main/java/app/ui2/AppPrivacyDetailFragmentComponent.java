package app.ui2;

import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.AppPrivacyDetailFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for AppPrivacyDetailFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = AppPrivacyDetailFragment.class)
public interface AppPrivacyDetailFragmentComponent {
}
