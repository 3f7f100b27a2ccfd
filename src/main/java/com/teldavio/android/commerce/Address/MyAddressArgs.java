/*
 * Reads the MyAddress screen's single optional keyCode argument from a Bundle, defaulting it to 0,
 * and gives value-based equals, hashCode and toString over it.
 */
package com.teldavio.android.commerce.Address;

import android.os.Bundle;

import java.util.HashMap;

public class MyAddressArgs {
    public final HashMap arguments = new HashMap();

    public static MyAddressArgs fromBundle(Bundle bundle) {
        MyAddressArgs __outArgs = new MyAddressArgs();
        bundle.setClassLoader(MyAddressArgs.class.getClassLoader());
        // A missing keyCode becomes 0, so getKeyCode always has an Integer to unbox on instances
        // built here.
        if (bundle.containsKey("keyCode")) {
            int keyCode;
            keyCode = bundle.getInt("keyCode");
            __outArgs.arguments.put("keyCode", keyCode);
        } else {
            __outArgs.arguments.put("keyCode", 0);
        }
        return __outArgs;
    }

    @SuppressWarnings("unchecked")
    public int getKeyCode() {
        return (int) arguments.get("keyCode");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MyAddressArgs that = (MyAddressArgs) object;
        // Instances are equal when both hold the key with the same value, and hashCode uses that
        // same value, so equal instances hash alike.
        if (arguments.containsKey("keyCode") != that.arguments.containsKey("keyCode")) {
            return false;
        }
        if (getKeyCode() != that.getKeyCode()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getKeyCode();
        return result;
    }

    @Override
    public String toString() {
        return "MyAddressArgs{"
            + "keyCode=" + getKeyCode()
            + "}";
    }
}
