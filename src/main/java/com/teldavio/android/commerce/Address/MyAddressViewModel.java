/*
 * Gives the address screens LiveData for deleting addresses, listing all addresses and setting a
 * default address, each call delegating to one AddressData with the caller's token.
 */
package com.teldavio.android.commerce.Address;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.Address.data.AddressData;
import com.teldavio.android.commerce.Address.data.model.AddAddressResponse;

import retrofit2.Response;

public class MyAddressViewModel extends AndroidViewModel {
    public AddressData addressData;
    public LiveData<AddAddressResponse> setAsDefaultAddress;

    public MyAddressViewModel(Application application) {
        super(application);
        // AddressData is built from the Application, not from an Activity.
        addressData = new AddressData(application);

    }

    public LiveData<Response<AddAddressResponse>> getDeleteAddress(String token, String deleteAddress) {
        return addressData.deleteAddress(token, deleteAddress);
    }

    public LiveData<Response<AddAddressResponse>> getAllAddressResponseLiveData(String token) {
        return addressData.getAllAddress(token);
    }

    public LiveData<AddAddressResponse> getSetAsDefaultAddress(String type, String token) {
        // Each call replaces the field with a fresh LiveData, so observers of an earlier one see
        // no later results.
        setAsDefaultAddress = addressData.setAsDefault(type, token);
        return setAsDefaultAddress;
    }
}
