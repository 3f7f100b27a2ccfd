/*
 * Receives the remote service's callback transactions in this process. Incoming codes are checked
 * against the interface descriptor, then dispatched by number: code 1 unpacks a status and an
 * attestation payload and hands them to the owning call as its result. The other listed codes read
 * their arguments and then throw UnsupportedOperationException. Subclasses supply the descriptor
 * through the constructor.
 */
package app.safetynet.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.SafeBrowsingData;

import safetynet.AttestResponseData;
import safetynet.HarmfulAppsStatusData;
import safetynet.RecaptchaResultData;

public class SafetyNetCallbacksBinder extends Binder implements IInterface {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // 16777215 is Binder's LAST_CALL_TRANSACTION; higher codes are framework transactions left
        // to Binder, while lower ones must carry the matching interface token or enforceInterface
        // throws SecurityException.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // This cast chain assumes the object is a SafetyNetCallbackAdapter; any other subclass
        // throws ClassCastException when code 1 arrives.
        SafetyNetCallbacksStub safetyNetCallbacksStub = (SafetyNetCallbacksStub) this;
        boolean result = false;
        // Fields are read in the order the service writes them, status first; the reply parcel is
        // never written.
        if (code == 1) {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            AttestResponseData attestResponseData = ParcelHelper.readParcelable(data, AttestResponseData.CREATOR);
            ((SafetyNetCallbackAdapter) safetyNetCallbacksStub).owner.setResult(new SafetyNetAttestResponse(status, attestResponseData));
            result = true;
        } else if (code == 2) {
            data.readString();
            throw new UnsupportedOperationException();
        } else if (code == 3) {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            SafeBrowsingData safeBrowsingData = ParcelHelper.readParcelable(data, SafeBrowsingData.CREATOR);
            throw new UnsupportedOperationException();
        } else if (code == 4) {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            data.readInt();
            throw new UnsupportedOperationException();
        } else if (code == 6) {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            HarmfulAppsData harmfulAppsData = ParcelHelper.readParcelable(data, HarmfulAppsData.CREATOR);
            throw new UnsupportedOperationException();
        } else if (code == 8) {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            RecaptchaResultData recaptchaResultData = ParcelHelper.readParcelable(data, RecaptchaResultData.CREATOR);
            throw new UnsupportedOperationException();
        } else if (code == 15) {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            HarmfulAppsStatusData harmfulAppsStatusData = ParcelHelper.readParcelable(data, HarmfulAppsStatusData.CREATOR);
            throw new UnsupportedOperationException();
        } else if (code == 10) {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            data.readInt();
            throw new UnsupportedOperationException();
        } else if (code == 11) {
            Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
            throw new UnsupportedOperationException();
        }
        // Codes not listed, such as 5 or 7, fall through and return false, telling Binder the
        // transaction was not handled.
        return result;
    }

    public SafetyNetCallbacksBinder(String str) {
        // Registers this object as its own local interface under the descriptor, so a same-process
        // queryLocalInterface returns it directly instead of a proxy.
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
