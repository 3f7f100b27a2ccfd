/*
 * Remote interface with one operation: attest a nonce with an API key, answering through the
 * callbacks.
 */
package app.safetynet.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface SafetyNetService extends IInterface {
    void attest(SafetyNetCallbacks safetyNetCallbacks, byte[] nonce, String apiKey) throws RemoteException;
}
