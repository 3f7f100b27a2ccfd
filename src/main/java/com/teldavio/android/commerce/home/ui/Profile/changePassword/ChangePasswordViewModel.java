/*
 * Connects the change-password screen to UpdateData. Each call to getUpdateUserPassword gets a new
 * LiveData from UpdateData and keeps it in updateUserPassword, replacing the previous one.
 */
package com.teldavio.android.commerce.home.ui.Profile.changePassword;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.home.ui.Profile.data.UpdateData;

public class ChangePasswordViewModel extends AndroidViewModel {

    public UpdateData updateData;
    public LiveData<RegisterResponse> updateUserPassword;

    public ChangePasswordViewModel(Application application) {
        super(application);
        // Created once for each view model instance, using the Application that AndroidViewModel
        // holds.
        updateData=new UpdateData(application);
    }
    public LiveData<RegisterResponse> getUpdateUserPassword(String uid, String oldPass, String newPass) {
        updateUserPassword = updateData.updateUserPassword(uid,oldPass,newPass);
        return updateUserPassword;
    }
}
