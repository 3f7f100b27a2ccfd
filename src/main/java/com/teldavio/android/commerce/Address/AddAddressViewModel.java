/*
 * Passes the address form's add, edit and list requests to AddressData and returns the LiveData
 * each call produces.
 */
package com.teldavio.android.commerce.Address;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teldavio.android.commerce.Address.data.AddressData;
import com.teldavio.android.commerce.Address.data.model.AddAddressResponse;
import com.teldavio.android.commerce.Address.data.model.AllAddressResponse;

import java.util.Map;

public class AddAddressViewModel extends AndroidViewModel {

    public AddressData addressData;
    /**
     * Hold the LiveData of the latest add and edit requests; each call replaces the previous one
     * rather than reusing it.
     */
    public LiveData<AddAddressResponse> addAddressResponseLiveData;
    public LiveData<AddAddressResponse> editAddress;

    public AddAddressViewModel(Application application) {
        super(application);
        addressData = new AddressData(application);
    }

    /**
     * Starts a new add request on every call, sending the user id and the form's field map.
     */
    public LiveData<AddAddressResponse> getAddAddressResponseLiveData(String userId, Map<String, Object> addressDetails) {
        addAddressResponseLiveData = addressData.addAddress(userId, addressDetails);
        return addAddressResponseLiveData;
    }

    public LiveData<AllAddressResponse> getAllApartments() {
        return addressData.getAllAddressResponse();
    }

    public LiveData<AddAddressResponse> getEditAddress(String userId, String addressId, Map<String, Object> addressDetails) {
        editAddress = addressData.editAddress(userId, addressId, addressDetails);
        return editAddress;
    }
}
