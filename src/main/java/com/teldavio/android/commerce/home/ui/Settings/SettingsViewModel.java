/*
 * Fragment-scoped view model for the settings screen, holding no state.
 */
package com.teldavio.android.commerce.home.ui.Settings;

import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {

    public SettingsViewModel() {
        super();

    }

}
