/*
 * Hilt entry point tied to PrivacyManagerFragment and installed in the fragment component; it
 * declares no methods of its own, only the annotations Hilt reads.
 */
package app.ui.privacy;

import com.example.softupdate.ui.fragments.privacy_manager.PrivacyManagerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PrivacyManagerFragment.class)
@GeneratedEntryPoint
public interface PrivacyManagerFragmentEntryPoint {
}
