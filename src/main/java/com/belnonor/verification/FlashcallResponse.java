/*
 * Gson target for the flash-call reply. Its data object carries the call's id and statuses, a
 * timeout in milliseconds, the digit count, the physical numbers and the maximum calls allowed in
 * a window. Missing keys leave fields at their defaults (null, 0 or 0L), so getData() and
 * getFlashcall() can return null.
 */
package com.belnonor.verification;

class FlashcallResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("data")
    private FlashcallData data = null;

    public FlashcallData getData() {
        return data;
    }

    public class FlashcallData {
        @com.google.gson.annotations.SerializedName("flashcall")
        private FlashcallStatus flashcall;

        @com.google.gson.annotations.SerializedName("timeout_milliseconds")
        private long timeoutMilliseconds;

        @com.google.gson.annotations.SerializedName("number_of_digits")
        private int numberOfDigits;

        /**
         * This is null when the key is absent. The getter returns this same array, so changes made
         * by a caller show up in the response.
         */
        @com.google.gson.annotations.SerializedName("physical_numbers")
        private String[] physicalNumbers;

        @com.google.gson.annotations.SerializedName("max_calls_in_window")
        private int maxCallsInWindow;

        public FlashcallStatus getFlashcall() {
            return flashcall;
        }

        public long getTimeoutMilliseconds() {
            return timeoutMilliseconds;
        }

        public int getNumberOfDigits() {
            return numberOfDigits;
        }

        public String[] getPhysicalNumbers() {
            return physicalNumbers;
        }

        public int getMaxCallsInWindow() {
            return maxCallsInWindow;
        }

        /**
         * status and call_status are separate JSON keys, each read by its own getter.
         */
        public class FlashcallStatus {
            @com.google.gson.annotations.SerializedName("id")
            public String id;

            @com.google.gson.annotations.SerializedName("status")
            public String status;

            @com.google.gson.annotations.SerializedName("call_status")
            public String callStatus;


            public String getCallStatus() {
                return callStatus;
            }

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
