package safetynet;

import com.google.android.gms.common.api.Result;

/** The result of a SafetyNet attestation: its status and the signed JWS statement. */
public interface AttestResult extends Result {
    String getJwsResult();
}
