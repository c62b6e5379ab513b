package privacyinjection;

import com.example.softupdate.ui.fragments.privacy.PrivacyManagerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for PrivacyManagerFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PrivacyManagerFragment.class)
public interface PrivacyManagerComponent {
}
