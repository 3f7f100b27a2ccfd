/*
 * Base for SafetyNet API calls: each instance owns a callback adapter that points back at itself,
 * and a failure becomes an attestation response with a status but no payload.
 */
package app.safetynet.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import gmsapi.ApiMethodCall;

public abstract class SafetyNetBaseImpl extends ApiMethodCall {
    public SafetyNetCallbacks callbacks = new SafetyNetCallbackAdapter(this);

    public SafetyNetBaseImpl(GoogleApiClient apiClient) {
        super(apiClient, 1);
    }

    @Override
    public Result createFailedResult(Status status) {
        return new SafetyNetAttestResponse(status, null);
    }
}
