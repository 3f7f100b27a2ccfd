/*
 * Reads the web view screen's arguments back out of a Bundle and exposes them through typed
 * getters. fromBundle fills the map and requires both the mUrl and dynamicTitle strings. An
 * instance built through it therefore holds two non-null values.
 */
package com.teldavio.android.commerce.home.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class WebViewArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static WebViewArgs fromBundle(@NonNull Bundle bundle) {
    WebViewArgs __result = new WebViewArgs();
    // Sets the class loader the bundle uses to unparcel its values, before the first read.
    bundle.setClassLoader(WebViewArgs.class.getClassLoader());
    if (bundle.containsKey("mUrl")) {
      String mUrl;
      mUrl = bundle.getString("mUrl");
      // A key that is present but maps to null, or to a value that is not a String, ends here,
      // because getString returns null in both cases.
      if (mUrl == null) {
        throw new IllegalArgumentException("Argument \"mUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mUrl", mUrl);
    } else {
      // A missing key has no fallback value, so fromBundle fails rather than returning a partial
      // instance.
      throw new IllegalArgumentException("Required argument \"mUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dynamicTitle")) {
      String dynamicTitle;
      dynamicTitle = bundle.getString("dynamicTitle");
      if (dynamicTitle == null) {
        throw new IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dynamicTitle", dynamicTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMUrl() {
    return (String) arguments.get("mUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDynamicTitle() {
    return (String) arguments.get("dynamicTitle");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WebViewArgs that = (WebViewArgs) object;
    // Unlike the action class, equality ignores any action id and compares only key presence and
    // the two strings.
    if (arguments.containsKey("mUrl") != that.arguments.containsKey("mUrl")) {
      return false;
    }
    if (getMUrl() != null ? !getMUrl().equals(that.getMUrl()) : that.getMUrl() != null) {
      return false;
    }
    if (arguments.containsKey("dynamicTitle") != that.arguments.containsKey("dynamicTitle")) {
      return false;
    }
    if (getDynamicTitle() != null ? !getDynamicTitle().equals(that.getDynamicTitle()) : that.getDynamicTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the same 31-based scheme without an id: for hashes u and t the result is 961 + 31u + t.
    result = 31 * result + (getMUrl() != null ? getMUrl().hashCode() : 0);
    result = 31 * result + (getDynamicTitle() != null ? getDynamicTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WebViewArgs{"
        + "mUrl=" + getMUrl()
        + ", dynamicTitle=" + getDynamicTitle()
        +  "}";
  }
}
