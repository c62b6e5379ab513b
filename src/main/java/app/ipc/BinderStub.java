/*
 * Abstract Binder subclass implementing RemoteService, with a zero-valued defaultCode constant.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteService, IInterface {

    public final static int defaultCode = 0;

}
