package app.torbedor;

import com.example.softupdate.ui.fragments.torbedor.TorbeDorFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Empty marker interface installed in the fragment component; Hilt ties it to
 * TorbeDorFragment through OriginatingElement.
 */
@OriginatingElement(topLevelClass = TorbeDorFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface TorbeDorEntryPoint {
}
