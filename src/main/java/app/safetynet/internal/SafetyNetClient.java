package app.safetynet.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import gmsclient.ClientConfig;

public final class SafetyNetClient extends com.google.android.gms.common.internal.f_2 {
    public final Context context;

    public SafetyNetClient(Context context, Looper looper, ClientConfig clientConfig,
            com.google.android.gms.common.api.d_2.b_2 connectionCallbacks,
            com.google.android.gms.common.api.d_2.c_2 connectionFailedListener) {
        super(context, looper, 45, clientConfig, connectionCallbacks, connectionFailedListener);
        // Kept so SafetyNetAttestCall can read the API key from the manifest.
        this.context = context;
    }

    // Interface descriptor of the remote service
    @Override
    public final String C() {
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    // Intent action that starts the remote service
    @Override
    public final String D() {
        return "com.google.android.gms.safetynet.service.START";
    }

    // Minimum Play services version required
    @Override
    public final int m() {
        return 12200000;
    }

    // Wraps the service binder in a local or proxy interface
    @Override
    public final IInterface w(IBinder iBinder) {
        // No binder gives no interface rather than a proxy around null.
        if (iBinder == null) {
            return null;
        }
        // When the service is in this process, the local object is returned directly. Otherwise
        // calls are parceled through the proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
        if (queryLocalInterface instanceof SafetyNetService) {
            return (SafetyNetService) queryLocalInterface;
        }
        return new SafetyNetServiceProxy(iBinder);
    }
}
