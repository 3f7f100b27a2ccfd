package com.belnonor.verification;

class FlashcallResponse extends BaseResponse {

    @t9.b_2("data")
    private FlashcallData data = null;

    public FlashcallData getData() {
        return data;
    }

    public class FlashcallData {
        @t9.b_2("flashcall")
        private FlashcallStatus flashcall;

        @t9.b_2("timeout_milliseconds")
        private long timeoutMilliseconds;

        @t9.b_2("number_of_digits")
        private int numberOfDigits;

        @t9.b_2("physical_numbers")
        private String[] physicalNumbers;

        @t9.b_2("max_calls_in_window")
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

        public class FlashcallStatus {
            @t9.b_2("id")
            public String id;

            @t9.b_2("status")
            public String status;

            @t9.b_2("call_status")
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
