package permissions;

import com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions.GroupedPermissionFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in FragmentComponent for GroupedPermissionFragment; it declares no accessors.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = GroupedPermissionFragment.class)
public interface GroupedPermissionFragmentComponent {
}
