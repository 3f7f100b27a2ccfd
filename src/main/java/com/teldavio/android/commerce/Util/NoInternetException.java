package com.teldavio.android.commerce.Util;

import java.io.IOException;

/**
 * Exception signalling that no internet connection is available.
 */
public class NoInternetException extends IOException {
    /**
     * Instantiates a new No Internet exception.
     *
     * @param message the message
     */
    public NoInternetException(String message) {
        // Because this extends IOException, any catch of IOException also receives it.
        super(message);
    }

}
