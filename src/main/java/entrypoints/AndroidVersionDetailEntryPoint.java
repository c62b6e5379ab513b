package entrypoints;

import com.example.softupdate.ui.fragments.android_version.AndroidVersionDetailFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for AndroidVersionDetailFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = AndroidVersionDetailFragment.class)
public interface AndroidVersionDetailEntryPoint {
}
