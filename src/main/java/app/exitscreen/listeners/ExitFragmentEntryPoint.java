/*
 * Hilt-generated entry-point marker for FragmentExit, declaring no methods.
 */
package app.exitscreen.listeners;

import com.example.softupdate.ui.fragments.exitscreen.FragmentExit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so it is bound at fragment scope.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = FragmentExit.class)
@GeneratedEntryPoint
public interface ExitFragmentEntryPoint {
}
