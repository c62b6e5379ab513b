/*
 * Empty marker interface that Hilt ties to AppDetailDialog and installs in the fragment component,
 * so that dialog's dependencies can be supplied.
 */
package app.dialogs2;

import com.example.softupdate.dialogs.AppDetailDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AppDetailDialog.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface AppDetailDialogEntryPoint {
}
