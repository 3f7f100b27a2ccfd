package com.belnonor.verification.exceptions;

/** Config was given an empty credential or no app signature. */
public class InvalidConfigException extends Exception {

    public InvalidConfigException(String message) {
        super(message);
    }
}
