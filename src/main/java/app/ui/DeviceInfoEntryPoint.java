/*
 * A Hilt entry point installed in the fragment component for DeviceInfoFragmentNew; it declares no
 * methods, so it exposes no bindings.
 */
package app.ui;

import com.example.softupdate.ui.fragments.device_info.DeviceInfoFragmentNew;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = DeviceInfoFragmentNew.class)
@GeneratedEntryPoint
public interface DeviceInfoEntryPoint {
}
