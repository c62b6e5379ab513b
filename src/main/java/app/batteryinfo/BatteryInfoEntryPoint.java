/*
 * Hilt entry point with no methods, installed in FragmentComponent. OriginatingElement links the
 * generated code to BatteryInformationFragment.
 */
package app.batteryinfo;

import com.example.softupdate.ui.fragments.batteryinfo.BatteryInformationFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BatteryInformationFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface BatteryInfoEntryPoint {
}
