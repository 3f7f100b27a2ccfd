/*
 * Connects to the SafetyNet service through the Play services client framework, naming the service
 * descriptor, start action and minimum version it needs. It keeps the context so attestation calls
 * can read the app's manifest meta-data. It also turns the bound binder into the service interface
 * those calls use.
 */
package app.safetynet.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class SafetyNetClient extends GmsClient<IInterface> {
    public final Context context;

    public SafetyNetClient(Context context, Looper looper, ClientSettings clientConfig,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 45, clientConfig, connectionCallbacks, connectionFailedListener);
        // Kept separately for SafetyNetAttestCall's package manager lookup.
        this.context = context;
    }

    // Interface descriptor of the remote service
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    // Intent action that starts the remote service
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.safetynet.service.START";
    }

    // Minimum Play services version required
    @Override
    public final int getMinApkVersion() {
        return 12200000;
    }

    // Wraps the service binder in a local or proxy interface
    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null; a binder in the same process yields its local implementation
        // directly, and any other binder is wrapped in a proxy that marshals calls through
        // transact.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
        if (queryLocalInterface instanceof SafetyNetService) {
            return (SafetyNetService) queryLocalInterface;
        }
        return new SafetyNetServiceProxy(iBinder);
    }
}
