package helpers;

import android.os.Bundle;

/** Safe Args' prologue: whether a fragment's argument bundle holds the given key. */
public final class BundleArgChecker {
    private BundleArgChecker() {
    }

    public static boolean hasArgument(Class<?> argsClass, Bundle bundle, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
