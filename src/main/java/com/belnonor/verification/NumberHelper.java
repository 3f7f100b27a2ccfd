package com.belnonor.verification;

class NumberHelper {

    /** E.164: "+", a country code not starting with 0, at most 15 digits in all. */
    static boolean isE164(String number) {
        return number != null && number.matches("\\+[1-9]\\d{1,14}");
    }
}
