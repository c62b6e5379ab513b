/*
 * Empty Hilt entry-point interface installed into the fragment component, with InstalledFragment
 * as its originating class; it declares no accessors.
 */
package app.installed.ui;

import com.example.softupdate.ui.fragments.install_apps.InstalledFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = InstalledFragment.class
)
public interface InstalledFragmentEntryPoint {
}
