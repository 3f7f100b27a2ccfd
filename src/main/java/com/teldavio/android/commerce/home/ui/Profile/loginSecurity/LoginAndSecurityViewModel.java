/*
 * Android view model that holds a single UpdateData built with the application context, so its
 * toasts do not depend on any fragment. Each call to getUpdateUserDetailsLiveData starts a new
 * request, stores the new LiveData in updateUserDetailsLiveData in place of the last one, and
 * returns it.
 */
package com.teldavio.android.commerce.home.ui.Profile.loginSecurity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.home.ui.Profile.data.UpdateData;

public class LoginAndSecurityViewModel extends AndroidViewModel {
    public UpdateData updateData;
    /**
     * Holds only the LiveData of the most recent request.
     */
    public LiveData<RegisterResponse> updateUserDetailsLiveData;

    public LoginAndSecurityViewModel(@NonNull Application application) {
        super(application);
        this.updateData = new UpdateData(application);
    }

    public LiveData<RegisterResponse> getUpdateUserDetailsLiveData(
            String userid,
            String userName,
            String userDOB
    ) {
        this.updateUserDetailsLiveData = updateData.updateUserDetails(
                userid,
                userName,
                userDOB
        );
        return updateUserDetailsLiveData;
    }
}
