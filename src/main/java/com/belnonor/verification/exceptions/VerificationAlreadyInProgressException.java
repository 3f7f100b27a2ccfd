package com.belnonor.verification.exceptions;

/** startVerification was called while another verification is still running. */
public class VerificationAlreadyInProgressException extends Exception {

    public VerificationAlreadyInProgressException(String message) {
        super(message);
    }
}
