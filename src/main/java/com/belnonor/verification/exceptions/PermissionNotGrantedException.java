package com.belnonor.verification.exceptions;

/** A permission the library needs is not granted; the app should request getPermission(). */
public class PermissionNotGrantedException extends Exception {

    private final String permission;

    public PermissionNotGrantedException(String permission) {
        super("Permission not granted: " + permission);
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
