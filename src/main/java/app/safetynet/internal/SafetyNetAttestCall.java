/*
 * Runs one SafetyNet attestation request. Given the connected client, it settles which API key to
 * use and sends the nonce and key to the remote service together with the callbacks inherited from
 * the base call, whose reply later sets this call's result. When the caller passed a null or empty
 * key, the key is taken from the app's manifest meta-data instead.
 */
package app.safetynet.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Objects;

public final class SafetyNetAttestCall extends SafetyNetBaseImpl {
    public final byte[] nonce;
    public final String apiKey;

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        SafetyNetClient safetyNetClient = (SafetyNetClient) client;
        SafetyNetCallbacks safetyNetCallbacks = this.callbacks;
        byte[] nonce = this.nonce;
        String apiKey = this.apiKey;
        if (TextUtils.isEmpty(apiKey)) {
            Objects.requireNonNull(safetyNetClient);
            // Fall back to the API key declared in the application's manifest meta-data
            try {
                PackageManager packageManager = safetyNetClient.context.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData would not be
                    // filled in. The value read from the bundle is cast to String, so a non-string
                    // entry under that name throws ClassCastException.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(safetyNetClient.context.getPackageName(), 128);
                    Bundle bundle = null;
                    if (applicationInfo != null) {
                        bundle = applicationInfo.metaData;
                    }
                    if (bundle != null) {
                        apiKey = (String) bundle.get("com.google.android.safetynet.ATTEST_API_KEY");
                    } else {
                        apiKey = null;
                    }
                } else {
                    apiKey = null;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                apiKey = null;
            }
        }
        ((SafetyNetService) safetyNetClient.getService()).attest(safetyNetCallbacks, nonce, apiKey);
    }

    public SafetyNetAttestCall(GoogleApiClient apiClient, byte[] nonce, String apiKey) {
        super(apiClient);
        this.nonce = nonce;
        this.apiKey = apiKey;
    }
}
