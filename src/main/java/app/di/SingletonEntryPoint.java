/*
 * Empty entry-point interface installed in the singleton component for the application class;
 * HiltApplicationBase casts its component to it.
 */
package app.di;

import com.example.softupdate.app.MyApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = MyApplication.class)
@GeneratedEntryPoint
public interface SingletonEntryPoint {
}
