/*
 * Marker interface that Hilt generates for MainFragment and installs in FragmentComponent; it
 * declares no methods, and only its annotations tie it to that component.
 */
package app.main;

import com.example.softupdate.ui.fragments.main_fragment.MainFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MainFragmentEntryPoint { }
