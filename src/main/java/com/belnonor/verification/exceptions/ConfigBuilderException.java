package com.belnonor.verification.exceptions;

/** ConfigBuilder.Build() could not make a Config (a field missing, or the app's signature unreadable). */
public class ConfigBuilderException extends Exception {

    public ConfigBuilderException(String message) {
        super(message);
    }
}
