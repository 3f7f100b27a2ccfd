/*
 * Client-side stub that turns attest calls into a binder transaction to the remote SafetyNet
 * service.
 */
package app.safetynet.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SafetyNetServiceProxy implements SafetyNetService, IInterface {
    public final IBinder binder;

    public SafetyNetServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void attest(SafetyNetCallbacks safetyNetCallbacks, byte[] nonce, String apiKey) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.safetynet.internal.ISafetyNetService");
        int flags = ParcelHelper.flags;
        IBinder iBinder = null;
        if (safetyNetCallbacks != null) {
            // The callbacks must be a SafetyNetCallbacksBinder or this cast throws
            // ClassCastException; null callbacks are written as a null binder.
            iBinder = (SafetyNetCallbacksBinder) safetyNetCallbacks;
        }
        obtain.writeStrongBinder(iBinder);
        // Token, callback binder, nonce and key must stay in this order, because the service reads
        // them back field by field.
        obtain.writeByteArray(nonce);
        obtain.writeString(apiKey);
        Parcel obtain2 = Parcel.obtain();
        try {
            // Flags 0 make the call synchronous. readException rethrows any exception the service
            // reported, and the finally block recycles both parcels even when transact throws.
            this.binder.transact(7, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain.recycle();
            obtain2.recycle();
        }
    }
}
