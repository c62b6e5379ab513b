package permissiondi;

import com.example.softupdate.ui.fragments.permissionManager.screens.PermissionManagerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for PermissionManagerFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PermissionManagerFragment.class)
public interface PermissionManagerFragmentComponent {
}
