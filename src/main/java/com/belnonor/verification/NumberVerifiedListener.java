package com.belnonor.verification;

/**
 * The flash call the server promised for one request: the number being verified, the numbers the
 * server calls from (intel options) and how many trailing digits identify them (code size).
 * CallReceiver hands it the caller's number once a call matches.
 */
interface NumberVerifiedListener {

    String[] getIntelOptions();

    String getPhoneNumber();

    int getCodeSize();

    void onNumberReceived(String number);
}
