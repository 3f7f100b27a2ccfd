/*
 * Shows a form for entering a delivery address and sends it to the address service, either as a
 * new address or as an edit of an existing one. The keyCode navigation argument picks the mode.
 * With 0 the form adds an address. With 1 it prefills the form from the passed AddressModel and
 * edits that address. Any other value adds an address and also saves its text and pin in the
 * userData preferences. The pin field is checked against the server as the user types, and
 * validate only submits after that check has set isValidPinCode. A search address held by
 * SharedPrefManager carries a picked location into the form on resume and into the submitted
 * apartmentName.
 */
package com.teldavio.android.commerce.Address;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.teldavio.android.commerce.Address.data.model.AddAddressResponse;
import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.Address.data.model.CheckPinCodeResponse;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddress extends Fragment {
    /**
     * Sent as apartmentName when no stored search address supplies one; once validate replaces it,
     * the new value stays for later submits from the same fragment.
     */
    public String apartmentName = "Other";
    public NavController navController;
    public EditText name, streetAddress, city, state, pin, landmark, mobile, mFlatNo;
    public TextView mChooseAddress;
    public MaterialButton submitButton;
    public ProgressDialog dialog;

    /**
     * Mode taken from the keyCode argument in onViewCreated: 0 adds, 1 edits mData, and anything
     * else adds and also stores the result as the delivery address preference.
     */
    public int flag = 0;
    /**
     * Set in edit mode from mData, though the edit request itself reads the id from the arguments
     * again.
     */
    public String addressId = "";

    public AddAddressViewModel viewModel;

    /**
     * Set true only by a successful checkPinCode reply and cleared by failed replies or by the pin
     * watcher; validate refuses to submit while it is false, so a pin the server has not yet
     * answered blocks submission.
     */
    public boolean isValidPinCode = false;

    /**
     * The NavController is looked up in onViewCreated, from the nav host that holds this fragment.
     */
    public AddAddress() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Clears any search address left from an earlier visit, so onResume and validate only see
        // one chosen during this form's life or the one stored for edit mode.
        SharedPrefManager.getInstance(context).setSearchAddress(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_add_address, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onViewCreated, so in edit mode this re-applies the stored mData, and when the
        // fragment shows again after the search screen it fills the location fields from whatever
        // search address is stored; name, mobile and flat number are left as they are.
        AddressModel addressModel = SharedPrefManager.getInstance(getContext()).getSearchAddress();

        if (addressModel != null) {
            mChooseAddress.setText(addressModel.getApartmentName());
            streetAddress.setText(addressModel.getStreetAddress());
            landmark.setText(addressModel.getLandmark());
            city.setText(addressModel.getCity());
            state.setText(addressModel.getState());
            pin.setText(addressModel.getPincode());
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the view model and the LiveData it keeps live as long as
        // this fragment instance.
        viewModel = new ViewModelProvider(this).get(AddAddressViewModel.class);
        navController = NavHostFragment.findNavController(this);

        submitButton = view.findViewById(R.id.add_address_submit_button);
        name = view.findViewById(R.id.add_address_UserName);
        streetAddress = view.findViewById(R.id.add_address_street_po_box);
        landmark = view.findViewById(R.id.add_address_street_landmark);
        city = view.findViewById(R.id.add_address_city_name);
        state = view.findViewById(R.id.add_address_state_name);
        pin = view.findViewById(R.id.add_address_zip_code);
        mobile = view.findViewById(R.id.add_address_phone);
        mFlatNo = view.findViewById(R.id.add_address_flat_no);
        mChooseAddress = view.findViewById(R.id.add_address_choose_appartments);
        // Leaves for the search screen; onResume reads the shared search address when this
        // fragment shows again.
        mChooseAddress.setOnClickListener(v -> {
            navController.navigate(R.id.searchAddress, null, null);
        });

        // keyCode defaults to 0 when absent; fromBundle throws if the required dynamicTitle
        // argument is missing, so this screen must always be opened with one.
        flag = AddAddressArgs.fromBundle(getArguments()).getKeyCode();
        if (flag == 1) {
            // Edit mode needs the caller to pass mData, since the calls below read from it
            // directly.
            AddressModel addressModel = AddAddressArgs.fromBundle(getArguments()).getMData();

            // Stores mData only when nothing is stored yet, so when the view is rebuilt after the
            // search screen a newer selection is not overwritten by the original address.
            if (SharedPrefManager.getInstance(getContext()).getSearchAddress() == null) {
                SharedPrefManager.getInstance(getContext()).setSearchAddress(addressModel);
            }

            name.setText(addressModel.getFullName());
            addressId = addressModel.getId();
            streetAddress.setText(addressModel.getStreetAddress());
            landmark.setText(addressModel.getLandmark());
            city.setText(addressModel.getCity());
            state.setText(addressModel.getState());
            pin.setText(addressModel.getPincode());
            mobile.setText(addressModel.getPhone());
            // Concatenating with an empty string turns the house number into text whatever its
            // declared type.
            mFlatNo.setText("" + addressModel.getHouse_no());

            mChooseAddress.setText(addressModel.getApartmentName());

            submitButton.setText("Save Address");
        }

        // One dialog is reused for every submit, and each response observer dismisses it.
        dialog = new ProgressDialog(getContext());
        submitButton.setOnClickListener(v -> validate());

        pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A check is sent only once at least six trimmed characters are present; for
                // example "40001" (five characters) clears the flag without a request, while
                // "400011" sends one. Every further edit at six or more characters sends another
                // request.
                String pinCode = s.toString().trim();
                if (!pinCode.isEmpty() && pinCode.length() >= 6) {
                    checkPinCode(pinCode);
                } else {
                    isValidPinCode = false;
                }
            }
        });
    }

    public final void validate() {
        // Guests are sent to login instead, and no field is validated.
        if (SharedPrefManager.getInstance(getContext()).getGuest()) {
            navController.navigate(R.id.loginFragment, null, null);
        } else {
            final String fullName = name.getText().toString();
            final String mStreetAddress = streetAddress.getText().toString();
            final String mLandMark = landmark.getText().toString();
            final String mCity = city.getText().toString();
            final String mState = state.getText().toString();
            final String mPinCode = pin.getText().toString();
            final String mMobile = mobile.getText().toString();
            final String appartments = mChooseAddress.getText().toString().trim();
            final String mFlat = mFlatNo.getText().toString().trim();

            // Checks run in screen order and stop at the first failure, which gets the error text
            // and, for every field but the flat number, the focus.
            if (TextUtils.isEmpty(fullName)) {
                name.setError("Full Name is required");
                name.requestFocus();
                return;
            }

            // choosing an apartment is optional
            if (appartments.isEmpty()) {
            }

            if (mFlat.isEmpty()) {
                mFlatNo.setError("Please enter flat/house no.");
                return;
            }

            if (TextUtils.isEmpty(mStreetAddress)) {
                streetAddress.setError("street address is required");
                streetAddress.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(mCity)) {
                city.setError("city is required");
                city.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(mState)) {
                state.setError("state is required");
                state.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(mPinCode)) {
                pin.setError("pin is required");
                pin.requestFocus();
                return;
            }

            // Even with a non-empty pin, submission waits until the server check has answered
            // positively.
            if (!isValidPinCode) {
                pin.setError("Pincode not serviceable");
                pin.requestFocus();
                return;
            }

            if (TextUtils.isEmpty(mMobile)) {
                mobile.setError("mobile is required");
                mobile.requestFocus();
                return;
            }

            // Only a lower bound: text of ten or more characters passes, counting any spaces or
            // symbols.
            if (mobile.length() < 10) {
                mobile.setError("Please enter valid mobile number");
                mobile.requestFocus();
                return;
            }

            try {
                // If this returns null, the next line throws a NullPointerException, which the
                // catch absorbs, so apartmentName keeps its current value.
                AddressModel searchAddress = SharedPrefManager.getInstance(getContext()).getSearchAddress();
                if (searchAddress.getApartmentName() != null) {
                    apartmentName = searchAddress.getApartmentName();
                }
            } catch (Exception ex) {
                System.out.println("address exception " + ex);
            }
            if (flag == 0) {
                dialog.setTitle("Adding");
                dialog.setMessage("Please wait we are adding your new address into your profile");
                dialog.show();

                String userId = SharedPrefManager.getInstance(getContext()).getUserId();
                HashMap<String, Object> addressDetails = new HashMap<>();
                addressDetails.put("fullName", fullName);
                addressDetails.put("house_no", mFlat);
                addressDetails.put("phone", mMobile);
                addressDetails.put("apartmentName", apartmentName);
                addressDetails.put("streetAddress", mStreetAddress);
                addressDetails.put("landmark", mLandMark);
                addressDetails.put("city", mCity);
                addressDetails.put("state", mState);
                addressDetails.put("pincode", mPinCode);

                // Each submit creates a fresh LiveData and observer owned by the fragment; on
                // success the screen pops back to the previous destination, otherwise the server's
                // error text is shown.
                viewModel.getAddAddressResponseLiveData(userId, addressDetails)
                        .observe(this, new Observer<AddAddressResponse>() {
                            @Override
                            public void onChanged(AddAddressResponse addAddressResponse) {
                                dialog.dismiss();

                                if (addAddressResponse.getIsSuccessful()) {
                                    Toast.makeText(getContext(), "Address added successfully", Toast.LENGTH_SHORT).show();
                                    navController.navigateUp();
                                } else {
                                    Toast.makeText(getContext(), addAddressResponse.getError(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else if (flag == 1) {
                dialog.setTitle("Updating");
                dialog.setMessage("Please wait we are updating your address into your profile");
                dialog.show();

                String userId = SharedPrefManager.getInstance(getContext()).getUserId();
                HashMap<String, Object> addressDetails = new HashMap<>();
                addressDetails.put("fullName", fullName);
                addressDetails.put("house_no", mFlat);
                addressDetails.put("phone", mMobile);
                addressDetails.put("apartmentName", apartmentName);
                addressDetails.put("streetAddress", mStreetAddress);
                addressDetails.put("landmark", mLandMark);
                addressDetails.put("city", mCity);
                addressDetails.put("state", mState);
                addressDetails.put("pincode", mPinCode);

                // The edited address id comes from the mData argument, so edit mode needs that
                // argument present at submit time too.
                AddressModel mData = AddAddressArgs.fromBundle(getArguments()).getMData();
                LiveData<AddAddressResponse> editAdress = viewModel.getEditAddress(userId, mData.getId(), addressDetails);

                editAdress.observe(this, new Observer<AddAddressResponse>() {
                    @Override
                    public void onChanged(AddAddressResponse addAddressResponse) {
                        dialog.dismiss();

                        if (addAddressResponse.getIsSuccessful()) {
                            Toast.makeText(getContext(), "Address added successfully", Toast.LENGTH_SHORT).show();
                            navController.navigateUp();
                        } else {
                            Toast.makeText(getContext(), addAddressResponse.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                dialog.setTitle("Adding");
                dialog.setMessage("Please wait we are adding your new address into your profile");
                dialog.show();

                String userId = SharedPrefManager.getInstance(getContext()).getUserId();
                HashMap<String, Object> addressDetails = new HashMap<>();
                addressDetails.put("fullName", fullName);
                addressDetails.put("house_no", mFlat);
                addressDetails.put("phone", mMobile);
                addressDetails.put("apartmentName", apartmentName);
                addressDetails.put("streetAddress", mStreetAddress);
                addressDetails.put("landmark", mLandMark);
                addressDetails.put("city", mCity);
                addressDetails.put("state", mState);
                addressDetails.put("pincode", mPinCode);

                // Same add request as mode 0; on success it also records this address as the
                // delivery address.
                viewModel.getAddAddressResponseLiveData(userId, addressDetails)
                        .observe(this, new Observer<AddAddressResponse>() {
                            @Override
                            public void onChanged(AddAddressResponse addAddressResponse) {
                                dialog.dismiss();

                                if (addAddressResponse.getIsSuccessful()) {
                                    Toast.makeText(getContext(), "Address added successfully", Toast.LENGTH_SHORT).show();
                                    // Builds the one-line delivery text; for example apartment
                                    // "Other", street "12 Main Road", city "Pune", state
                                    // "Maharashtra" and pin "411001" give "Other, 12 Main Road,
                                    // Pune, Maharashtra-411001".
                                    String address = String.format("%s, %s, %s, %s-%s",
                                            apartmentName,
                                            mStreetAddress,
                                            mCity,
                                            mState,
                                            mPinCode);

                                    // Writes to the userData preferences file; the two apply calls
                                    // commit two separate edits asynchronously.
                                    SharedPreferences preferences = getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);
                                    preferences.edit().putString(getContext().getString(R.string.preference_delivery_address), address).apply();
                                    preferences.edit().putString(getContext().getString(R.string.preference_pincode), mPinCode).apply();

                                    navController.navigateUp();
                                } else {
                                    Toast.makeText(getContext(), addAddressResponse.getError(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }

    public final void checkPinCode(String pinCode) {
        APICall.getInstance()
                .checkPinCode(pinCode)
                .enqueue(new Callback<CheckPinCodeResponse>() {
                    @Override
                    public void onResponse(Call<CheckPinCodeResponse> call, Response<CheckPinCodeResponse> response) {
                        // Each reply first resets the flag, and only a 2xx response sets it true
                        // and shows the server's result text.
                        isValidPinCode = false;
                        Toast toast;

                        if (response.isSuccessful()) {
                            isValidPinCode = true;
                            toast = Toast.makeText(getContext(), response.body().getResult(), Toast.LENGTH_SHORT);
                        } else if ((response.code() < 400 || response.code() >= 500) || response.errorBody() == null) {
                            toast = Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT);
                        } else {
                            try {
                                // Reads the error field of the JSON error body; a parse failure or
                                // missing field shows the exception message instead. The return
                                // skips the shared toast.show, since these toasts were already
                                // shown.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            return;
                        }

                        toast.show();
                    }

                    @Override
                    public void onFailure(Call<CheckPinCodeResponse> call, Throwable t) {
                        // Network or conversion failures leave the pin marked invalid without any
                        // message to the user.
                        t.printStackTrace();
                        isValidPinCode = false;
                    }
                });
    }
}
