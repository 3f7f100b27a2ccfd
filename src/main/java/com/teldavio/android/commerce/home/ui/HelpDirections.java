/*
 * Builds the navigation action from the help screen to the web view screen, carrying a page URL
 * and a title. The static factory checks both strings and stores them in a map under the keys mUrl
 * and dynamicTitle. getArguments copies them into a Bundle under the same keys, which
 * WebViewArgs.fromBundle reads back on the receiving side. getActionId names the navigation action
 * the controller follows.
 */
package com.teldavio.android.commerce.home.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.teldavio.android.commerce.R;

import java.util.HashMap;

public class HelpDirections {
  @NonNull
  public static ActionHelpToWebView2 actionHelpToWebView2(@NonNull String mUrl,
      @NonNull String dynamicTitle) {
    return new ActionHelpToWebView2(mUrl, dynamicTitle);
  }

  public static class ActionHelpToWebView2 implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHelpToWebView2(@NonNull String mUrl, @NonNull String dynamicTitle) {
      // The @NonNull annotations are not enforced at run time, so a null is rejected here with
      // IllegalArgumentException; a null mUrl fails before anything is stored.
      if (mUrl == null) {
        throw new IllegalArgumentException("Argument \"mUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mUrl", mUrl);
      if (dynamicTitle == null) {
        throw new IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dynamicTitle", dynamicTitle);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is copied only if present; the constructor stores both, so the Bundle normally
      // holds two strings.
      if (arguments.containsKey("mUrl")) {
        String mUrl = (String) arguments.get("mUrl");
        __result.putString("mUrl", mUrl);
      }
      if (arguments.containsKey("dynamicTitle")) {
        String dynamicTitle = (String) arguments.get("dynamicTitle");
        __result.putString("dynamicTitle", dynamicTitle);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_help_to_webView2;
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
      ActionHelpToWebView2 that = (ActionHelpToWebView2) object;
      // Two actions are equal only when they hold the same keys, equal URL and title strings, and
      // the same action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the fields with the usual multiplier of 31: for URL hash u, title hash t and
      // action id a the result is 29791 + 961u + 31t + a, computed with int overflow.
      result = 31 * result + (getMUrl() != null ? getMUrl().hashCode() : 0);
      result = 31 * result + (getDynamicTitle() != null ? getDynamicTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHelpToWebView2(actionId=" + getActionId() + "){"
          + "mUrl=" + getMUrl()
          + ", dynamicTitle=" + getDynamicTitle()
          +  "}";
    }
  }
}
