/*
 * Lists the saved addresses of the user whose id SharedPrefManager holds, leaving out those marked
 * deleted, and offers a button that opens AddAddress in add mode. The keyCode argument read in
 * onViewCreated is handed unchanged to MyAddressAdapter for the rows. onViewCreated must run
 * before onResume, since onResume uses the view model and recycler view that it sets up.
 */
package com.teldavio.android.commerce.Address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Address.Adapter.MyAddressAdapter;
import com.teldavio.android.commerce.Address.data.model.AddAddressResponse;
import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class MyAddress extends Fragment {

    public RecyclerView recyclerView;
    public MyAddressAdapter adapter;
    public NavController navController;
    /**
     * The LiveData currently observed; kept so the next onResume can detach its observer before
     * requesting a fresh one.
     */
    private LiveData<Response<AddAddressResponse>> addressLiveData;
    public MyAddressViewModel viewModel;

    /**
     * keyCode argument, 0 when absent, passed to each adapter built in onResume.
     */
    public int flag = 0;

    public MyAddress() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_address, container, false);
    }

    /**
     * Requests the list again on every resume, so additions and edits show up after coming back.
     * Each resume replaces the observer registered by the previous one.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (addressLiveData != null) {
            addressLiveData.removeObservers(this);
        }
        addressLiveData = viewModel.getAllAddressResponseLiveData(SharedPrefManager.getInstance(getContext()).getUserId());
        addressLiveData.observe(this, new Observer<Response<AddAddressResponse>>() {
            @Override
            public void onChanged(Response<AddAddressResponse> addAddressResponseResponse) {
                Toast toast;

                // A 2xx reply can still carry a failure flag, in which case the body's error text
                // is shown.
                if (addAddressResponseResponse.isSuccessful()) {
                    if (addAddressResponseResponse.body().getIsSuccessful()) {
                        List<AddressModel> addressModels = addAddressResponseResponse.body().getAddressModel();
                        ArrayList<AddressModel> filteredModels = new ArrayList<>();

                        // Keeps only entries whose deleted flag is false; for example three
                        // addresses with the second deleted give two rows.
                        for (int i = 0, len = addressModels.size(); i < len; i++) {
                            if (!addressModels.get(i).getIsDeleted()) {
                                filteredModels.add(addressModels.get(i));
                            }
                        }

                        // A new adapter is built on every reply, so the list is replaced whole
                        // rather than updated in place.
                        adapter = new MyAddressAdapter(getContext(), filteredModels, flag);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        toast = Toast.makeText(getContext(), addAddressResponseResponse.body().getError(), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else if ((addAddressResponseResponse.code() < 400 || addAddressResponseResponse.code() >= 500) || addAddressResponseResponse.errorBody() == null) {
                    toast = Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(addAddressResponseResponse.errorBody().string());
                        Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(MyAddressViewModel.class);
        navController = NavHostFragment.findNavController(this);

        flag = MyAddressArgs.fromBundle(getArguments()).getKeyCode();

        recyclerView = view.findViewById(R.id.my_address_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Opens AddAddress with the required title and keyCode 0, so the form adds a new address
        // without saving it as the delivery address.
        view.findViewById(R.id.add_new_address_layout).setOnClickListener(v -> {
            MyAddressDirections.ActionMyAddressToAddAddress action = MyAddressDirections
                    .actionMyAddressToAddAddress("Add Address");
            action.setKeyCode(0);
            navController.navigate(action);
        });
    }
}
