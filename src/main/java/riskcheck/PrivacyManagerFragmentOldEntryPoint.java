package riskcheck;

import com.example.softupdate.ui.fragments.privacy.PrivacyManagerFragmentOld;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for PrivacyManagerFragmentOld; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PrivacyManagerFragmentOld.class)
public interface PrivacyManagerFragmentOldEntryPoint {
}
