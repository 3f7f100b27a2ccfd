package com.belnonor.verification;

import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;

/**
 * What the app hears of a verification it started: started once the server has accepted the flash
 * call, then exactly one of failed or success. All three arrive on the thread that started it.
 */
public interface VerificationListener {

    void onVerificationStarted(VerificationStart verificationStart);

    void onVerificationFailed(VerificationFailed verificationFailed);

    void onVerificationSuccess(VerificationSuccess verificationSuccess);
}
