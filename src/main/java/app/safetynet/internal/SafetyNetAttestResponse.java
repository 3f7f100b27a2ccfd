/*
 * Holds the outcome of an attestation: the call's status plus an optional payload whose JWS string
 * is exposed to callers.
 */
package app.safetynet.internal;

import com.google.android.gms.common.api.Status;

import safetynet.AttestResponseData;
import safetynet.AttestResult;

public final class SafetyNetAttestResponse implements AttestResult {
    public final Status status;
    public final AttestResponseData attestation;

    @Override
    public final String getJwsResult() {
        AttestResponseData attestResponseData = this.attestation;
        if (attestResponseData == null) {
            return null;
        }
        return attestResponseData.jwsResult;
    }

    public SafetyNetAttestResponse(Status status, AttestResponseData attestResponseData) {
        this.status = status;
        this.attestation = attestResponseData;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
