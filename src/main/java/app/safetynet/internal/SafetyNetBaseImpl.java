package app.safetynet.internal;

import com.google.android.gms.common.api.Status;

import gmsapi.ApiMethodCall;
import gmsresult.ApiResult;

public abstract class SafetyNetBaseImpl extends ApiMethodCall {
    /**
     * Each call gets its own adapter, and the adapter completes this call through its owner field.
     */
    public SafetyNetCallbacks callbacks = new SafetyNetCallbackAdapter(this);

    public SafetyNetBaseImpl(com.google.android.gms.common.api.d_2 apiClient) {
        super(apiClient, 1);
    }

    @Override
    public ApiResult createFailedResult(Status status) {
        return new SafetyNetAttestResponse(status, null);
    }
}
