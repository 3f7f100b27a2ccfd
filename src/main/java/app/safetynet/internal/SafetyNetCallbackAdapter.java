/*
 * Ties the callbacks to their call; binder code 1 sets the result on owner.
 */
package app.safetynet.internal;

public final class SafetyNetCallbackAdapter extends BaseSafetyNetCallbacks {
    public final SafetyNetBaseImpl owner;

    public SafetyNetCallbackAdapter(SafetyNetBaseImpl safetyNetBaseImpl) {
        this.owner = safetyNetBaseImpl;
    }
}
