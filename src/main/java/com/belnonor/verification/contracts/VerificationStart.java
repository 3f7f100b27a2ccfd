package com.belnonor.verification.contracts;

/** The server has accepted the flash call; the call is on its way. */
public class VerificationStart {
}
