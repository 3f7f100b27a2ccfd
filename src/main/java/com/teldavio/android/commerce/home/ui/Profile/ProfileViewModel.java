/*
 * Holds no state or logic, and has only an empty constructor.
 */
package com.teldavio.android.commerce.home.ui.Profile;

import androidx.lifecycle.ViewModel;

public class ProfileViewModel extends ViewModel {

    public ProfileViewModel () {
    }
}
