/*
 * Fixes the callback binder's descriptor to the ISafetyNetCallbacks name the service expects.
 */
package app.safetynet.internal;

public abstract class SafetyNetCallbacksStub extends SafetyNetCallbacksBinder implements SafetyNetCallbacks {
    public SafetyNetCallbacksStub() {
        super("com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
    }
}
