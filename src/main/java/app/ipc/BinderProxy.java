/*
 * Client-side IInterface around a remote IBinder: asBinder exposes it, and transactRaw makes one
 * call through it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy implements RemoteService, IInterface {

    public final IBinder remote;

    public BinderProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    // Sends the request parcel and returns the reply; the request is always recycled.
    public final Parcel transactRaw(Parcel parcel, int txId) throws RemoteException {
        // On success the caller owns the returned reply and must recycle it.
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call, not a one-way one.
            remote.transact(txId, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException | RemoteException exception) {
            // The reply is recycled only on failure, because on success it is returned.
            obtain.recycle();
            throw exception;
        } finally {
            parcel.recycle();
        }
    }

}
