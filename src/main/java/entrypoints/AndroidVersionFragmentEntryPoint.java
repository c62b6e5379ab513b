package entrypoints;

import com.example.softupdate.ui.fragments.android_version.AndroidVersionFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for AndroidVersionFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = AndroidVersionFragment.class)
public interface AndroidVersionFragmentEntryPoint {
}
