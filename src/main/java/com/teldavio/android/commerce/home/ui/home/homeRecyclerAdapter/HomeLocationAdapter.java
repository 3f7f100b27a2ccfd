/*
 * RecyclerView adapter for the home screen's delivery location chooser. keyCode selects the mode:
 * 0 shows a single row holding only an add-address button, and any other value shows one card per
 * AddressModel. Tapping a card saves that address and its pincode to SharedPreferences, then calls
 * back into the owning HomeFragment through toggleAddressView. Both add-address buttons navigate
 * through the activity's nav host to the add-address screen with keyCode 2.
 */
package com.teldavio.android.commerce.home.ui.home.homeRecyclerAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.home.HomeFragment;
import com.teldavio.android.commerce.home.ui.home.HomeFragmentDirections;

import java.util.List;

import androidx.core.content.ContextCompat;

public class HomeLocationAdapter extends RecyclerView.Adapter<HomeLocationAdapter.ViewHolder> {

    public Context context;
    public List<AddressModel> addressModelList;
    public HomeFragment fragment;
    /**
     * Read on every bind and every item count, so the adapter must be notified whenever this value
     * changes.
     */
    public int keyCode;

    public HomeLocationAdapter(Context context, List<AddressModel> addressModelList, HomeFragment fragment, int keyCode) {
        this.context = context;
        this.addressModelList = addressModelList;
        this.fragment = fragment;
        this.keyCode = keyCode;
        // The list is dereferenced here even in mode 0, so it must not be null.
        Log.e("Address", "-=> KeyCode: " + keyCode + ", List: " + addressModelList.size());
    }

    @Override
    public HomeLocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeLocationAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_choose_location_single, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeLocationAdapter.ViewHolder holder, int position) {
        if (keyCode == 0)
            addAddressFunction(holder, position);
        else
            setAdderss(holder, position);
    }

    @Override
    public int getItemCount() {
        // Example: keyCode 0 with three addresses gives one row; keyCode 1 with three addresses
        // gives three rows, one per list index.
        if (keyCode == 0)
            return 1;
        return addressModelList.size();
    }


    /**
     * Each row's layout holds both the address card and the add-address buttons. Binding decides
     * which of them are visible, so every bind must reset visibility for recycled views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, address, defaultText;
        public ConstraintLayout container, mAddNewAddress, container1;

        public ViewHolder(View itemView) {
            super(itemView);

            mAddNewAddress = itemView.findViewById(R.id.chhose_address_add_address_btn);
            name = itemView.findViewById(R.id.home_choose_location_name);
            address = itemView.findViewById(R.id.home_choose_location_address);
            defaultText = itemView.findViewById(R.id.home_choose_location_isDefault);
            container = itemView.findViewById(R.id.home_choose_location_single_container);
            container1 = itemView.findViewById(R.id.chhose_address_add_address_btn1);

        }
    }

    /**
     * Shows the add button and hides the address card; position is not read. The click builds the
     * add-address navigation action with the title argument Add Address and keyCode 2.
     */
    public final void addAddressFunction(HomeLocationAdapter.ViewHolder holder, int position) {
        holder.mAddNewAddress.setVisibility(View.VISIBLE);
        holder.container.setVisibility(View.GONE);
        holder.mAddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController controller = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
                HomeFragmentDirections.ActionNavHomeToAddAddress action = HomeFragmentDirections.actionNavHomeToAddAddress("Add Address");
                action.setKeyCode(2);
                controller.navigate(action);
            }
        });
    }

    /**
     * Fills one address card for the given list index and highlights it when it is the default. It
     * also attaches the save-on-click listener and, on the first row only, the extra add-address
     * button.
     */
    public final void setAdderss(HomeLocationAdapter.ViewHolder holder, int position) {
        holder.mAddNewAddress.setVisibility(View.GONE);
        holder.container.setVisibility(View.VISIBLE);
        AddressModel model = addressModelList.get(position);
        holder.name.setText(model.getFullName());

        // Gives multi-line text: apartment A1, street Main, city X, pincode 100, state S and phone
        // 9 produce four lines, A1, Main / X - 100 / S / 9. Concatenating a null apartment would
        // print the word null, which is why the check below exists.
        String add = model.getApartmentName() + ", " + model.getStreetAddress() + "\n" + model.getCity()
                + " - " + model.getPincode() + "\n" + model.getState() + "\n" + model.getPhone();
        String fullAdd;
        // Leave the apartment name out when there is none
        if (model.getApartmentName() == null) {
            fullAdd = model.getStreetAddress() + "\n" + model.getCity() + " - " + model.getPincode() + "\n" + model.getState() + "\n" + model.getPhone();
        } else {
            fullAdd = add;
        }
        holder.address.setText(fullAdd);
        if (model.getIsDefault()) {
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.defaultText.setText("DEFAULT ADDRESS");
            holder.container.setBackgroundResource(R.drawable.address_back_selected_back);
            // On API 23 and later the color comes from ContextCompat.getColor. Older versions
            // use the deprecated Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.defaultText.setTextColor(ContextCompat.getColor(context, R.color.colorTernary));
            } else {
                holder.defaultText.setTextColor(context.getResources().getColor(R.color.colorTernary));
            }
        } else {
            // Both branches set visibility and background, so a recycled card that was the default
            // does not keep its highlight.
            holder.defaultText.setVisibility(View.GONE);
            holder.container.setBackgroundResource(R.drawable.text_view_back);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved form is one line, for example A1, Main, X, S-100, and it likewise
                // drops the apartment when that is null.
                String fullAdd = model.getApartmentName() + ", " + model.getStreetAddress() + ", " + model.getCity() + ", " +
                        model.getState() + "-" + model.getPincode();
                String fullAdd_street_area_city;
                if (model.getApartmentName() == null) {
                    fullAdd_street_area_city = model.getStreetAddress() + ", " + model.getCity() + ", " +
                            model.getState() + "-" + model.getPincode();
                } else {
                    fullAdd_street_area_city = fullAdd;
                }
                // The delivery address and pincode are stored in the private preferences file
                // named by R.string.userData, under keys taken from string resources. The fragment
                // is then told to toggle its address view.
                SharedPreferences preferences =
                        context.getSharedPreferences(context.getString(R.string.userData), Context.MODE_PRIVATE);
                preferences.edit().putString(context.getString(R.string.preference_delivery_address), fullAdd_street_area_city).apply();
                preferences.edit().putString(context.getString(R.string.preference_pincode), model.getPincode()).apply();
                fragment.toggleAddressView();
            }
        });


        // Only the first card shows the extra add-address button. Other cards hide it explicitly,
        // because recycled views keep their earlier visibility.
        if (position == 0) {
            holder.container1.setVisibility(View.VISIBLE);
            holder.container1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavController controller = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
                    HomeFragmentDirections.ActionNavHomeToAddAddress action = HomeFragmentDirections.actionNavHomeToAddAddress("Add Address");
                    action.setKeyCode(2);
                    controller.navigate(action);
                }
            });
        } else {
            holder.container1.setVisibility(View.GONE);
        }

    }
}
