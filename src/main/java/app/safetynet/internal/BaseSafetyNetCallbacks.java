package app.safetynet.internal;

/** The default callbacks object: a stub whose transactions SafetyNetCallbacksBinder dispatches. */
public class BaseSafetyNetCallbacks extends SafetyNetCallbacksStub {
    public BaseSafetyNetCallbacks() {
    }
}
