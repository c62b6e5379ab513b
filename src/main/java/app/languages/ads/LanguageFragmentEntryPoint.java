/*
 * Hilt entry point installed in FragmentComponent and tied to LanguageFragment; it declares no
 * methods and only carries these annotations.
 */
package app.languages.ads;

import com.example.softupdate.ui.fragments.languages.LanguageFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = LanguageFragment.class
)
@GeneratedEntryPoint
public interface LanguageFragmentEntryPoint {
}
