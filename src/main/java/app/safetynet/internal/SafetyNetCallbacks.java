package app.safetynet.internal;

import android.os.IInterface;

/** The callbacks interface the SafetyNet service answers through. */
public interface SafetyNetCallbacks extends IInterface {
}
