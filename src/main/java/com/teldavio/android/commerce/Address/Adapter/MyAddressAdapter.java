/*
 * Shows the user's saved delivery addresses in a RecyclerView and lets each row be made the
 * default, deleted, edited or picked for use. Rows are bound from addressModelList, and the Flag
 * given at construction decides whether a row offers a "SET AS DEFAULT" label or a radio button.
 * Deleting and setting the default go through MyAddressViewModel, with the context cast to
 * ViewModelStoreOwner and LifecycleOwner, so the context must be an activity that is both. Each
 * result is written back to the userData SharedPreferences and to SharedPrefManager so the stored
 * default and chosen address follow the list. One ProgressDialog is shared by both network
 * actions.
 */
package com.teldavio.android.commerce.Address.Adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Address.MyAddressDirections;
import com.teldavio.android.commerce.Address.MyAddressViewModel;
import com.teldavio.android.commerce.Address.data.model.AddAddressResponse;
import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

import androidx.core.content.ContextCompat;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {

    /**
     * Resolved once, when the adapter is built, from the nav_host_fragment of
     * homePage.homeActivity, so that activity and its nav host must already exist at construction;
     * it is used for the edit screen and for going back after an address is chosen.
     */
    public final NavController navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);
    public Context context;
    public List<AddressModel> addressModelList;
    public MyAddressViewModel viewModel;
    /**
     * A value of 1 shows the set-as-default label and hides the radio button; any other value
     * hides the label and shows the radio button.
     */
    public int Flag;
    public SharedPreferences sharedPref;
    /**
     * Shared by the delete and set-default requests; it is made non-cancelable below so the user
     * cannot close it while a request is pending, and each response observer dismisses it.
     */
    public ProgressDialog dialog;

    public MyAddressAdapter(Context context, List<AddressModel> addressModelList, int flag) {
        this.context = context;
        this.addressModelList = addressModelList;
        Flag = flag;
        sharedPref = context.getSharedPreferences(context.getString(R.string.userData), Context.MODE_PRIVATE);

        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    /**
     * Builds a confirmation dialog from delete_address_dialog; the delete button starts the
     * request for this id and position and then closes the dialog, while cancel only closes it.
     */
    public final void showDialog(String aid, final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final LayoutInflater inflater = LayoutInflater.from(context);

        final View view = inflater.inflate(R.layout.delete_address_dialog, null, false);
        builder.setView(view);

        final MaterialButton del = view.findViewById(R.id.delete_address_delete_button);

        final AlertDialog show = builder.create();
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("alex delete","delete is clicked");
                deleteAddressFromProfile(aid,position);
                show.dismiss();
            }
        });
        final MaterialButton cancel = view.findViewById(R.id.delete_address_cancel_button);
        cancel.setOnClickListener(v -> dismissDialog(show, v));

        show.show();
    }

    /**
     * The view argument is unused; it is there so the method fits the click-listener lambda that
     * calls it.
     */
    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows the progress dialog, reads the user id (the literal string "null" when none is
     * stored), asks the view model to delete the address and reacts to the Retrofit response on
     * the main thread through the observer.
     */
    public final void deleteAddressFromProfile(String aid, int position) {
        dialog.setTitle("Deleting");
        dialog.setMessage("Please wait we are deleting your address");
        dialog.show();

        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.userData),Context.MODE_PRIVATE);
        final String userId = sharedPref.getString(context.getString(R.string.userId), "null");

        // ViewModelProvider returns the instance held in the activity's ViewModelStore, so this
        // call and the set-default click share one view model.
        viewModel = new ViewModelProvider(((ViewModelStoreOwner) context)).get(MyAddressViewModel.class);

        viewModel.getDeleteAddress(userId, aid).observe(((LifecycleOwner) context), new Observer<Response<AddAddressResponse>>() {
            @Override
            public void onChanged(Response<AddAddressResponse> addAddressResponseResponse) {
                // Dismissed before any branch runs, so the progress dialog closes whatever the
                // outcome.
                dialog.dismiss();
                if (addAddressResponseResponse.isSuccessful()) {
                    if (addAddressResponseResponse.body().getIsSuccessful()) {
                        // On success the server sends back the remaining addresses, and they
                        // replace the whole list instead of only the removed position.
                        List<AddressModel> addressModels = addAddressResponseResponse.body().getAddressModel();
                        addressModelList = addressModels;

                        notifyDataSetChanged();

                        // Walks the new list until the first default entry, writes its pincode,
                        // ids and one-line address to preferences and stops; each non-default
                        // entry before it blanks those keys. For [A not default, B default], A's
                        // pass clears the keys and B's pass fills them. If no entry is default
                        // they end blank, and an empty list leaves them untouched.
                        for (AddressModel model : addressModels) {
                            if (model.getIsDefault()) {
                                SharedPrefManager.getInstance(context).setDefaultAddress(model);
                                sharedPref.edit().putString(context.getString(R.string.preference_pincode), model.getPincode()).apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_default_address_id), model.getId()).apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_use_address_id), model.getZoho_shipping_address_id()).apply();
                                // Apartment "Rose Court", street "MG Road", city "Pune", state
                                // "MH" and pincode "411001" give "Rose Court, MG Road, Pune,
                                // MH-411001"; unlike the strings built in onBindViewHolder, this
                                // one has no house number.
                                final String single_address = model.getApartmentName() + ", " + model.getStreetAddress() + ", " + model.getCity() + ", " + model.getState()
                                        + "-" + model.getPincode();
                                sharedPref.edit().putString(context.getString(R.string.preference_use_address), single_address).apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_delivery_address), single_address).apply();
                                break;
                            } else {
                                sharedPref.edit().putString(context.getString(R.string.preference_pincode), "").apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_default_address_id), "").apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_use_address_id), "").apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_use_address), "").apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_delivery_address), "").apply();
                            }
                        }
                    } else {
                        // HTTP success but the body reports failure, so the server's own error
                        // text is shown and the list is unchanged.
                        Toast.makeText(context, addAddressResponseResponse.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A 4xx response with an error body is treated as the address being gone. The
                    // row is dropped locally, the stored default is reset to an empty AddressModel
                    // and the address keys are blanked before the body is parsed, so those changes
                    // stay even if parsing fails. If the removal itself throws, the steps after it
                    // are skipped and the exception message is shown.
                    if (addAddressResponseResponse.code() >= 400 && addAddressResponseResponse.code() < 500) {
                        if (addAddressResponseResponse.errorBody() != null) {
                            // Error response with a body: drop the item locally, clear the saved address and show the server's message
                            try {
                                addressModelList.remove(position);
                                notifyDataSetChanged();

                                SharedPrefManager.getInstance(context).setDefaultAddress(new AddressModel());
                                sharedPref.edit().putString(context.getString(R.string.preference_pincode), "").apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_delivery_address), "").apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_default_address_id), "").apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_use_address_id), "").apply();
                                sharedPref.edit().putString(context.getString(R.string.preference_use_address), "").apply();

                                // The error body is read as JSON, and its "error" field is the
                                // text shown; a body that is not JSON or has no such field falls
                                // into the catch.
                                JSONObject jsonObject = new JSONObject(addAddressResponseResponse.errorBody().string());
                                Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // Any other failure, here or for a non-4xx code below, gets a generic
                            // toast and leaves the list and preferences alone.
                            Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressModelList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_address_layout, parent, false));
    }

    /**
     * Static helper used by the edit button's lambda in onBindViewHolder to reach the private
     * method.
     */
    public static void editAddress(MyAddressAdapter adapter, AddressModel addressModel, View view) {
        adapter.showEditAddress(addressModel,view);
    }

    private void showEditAddress(AddressModel addressModel,View view){
        // Passes the title "Edit Address", key code 1 and the row's AddressModel as arguments of
        // the generated navigation action.
        MyAddressDirections.ActionMyAddressToAddAddress actionMyAddressToAddAddress = MyAddressDirections.actionMyAddressToAddAddress("Edit Address");
        actionMyAddressToAddAddress.setKeyCode(1);
        actionMyAddressToAddAddress.setMData(addressModel);
        navController.navigate(actionMyAddressToAddAddress);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final AddressModel model = addressModelList.get(position);
        // Read on every bind, so a choice saved by the use button shows as checked the next time
        // rows are bound.
        final String radioId = sharedPref.getString(context.getString(R.string.preference_use_address_id), "null");

        if(Flag == 1){
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.defaultText.setText("SET AS DEFAULT");
            holder.use.setVisibility(View.GONE);
        }else{
            holder.defaultText.setVisibility(View.GONE);
            holder.use.setVisibility(View.VISIBLE);

            // The stored id may match either the row's shipping address id or its own id. The
            // explicit unchecked branch matters because a recycled holder keeps the checked state
            // of the row it showed before.
            if(radioId.equals(model.getZoho_shipping_address_id()) || radioId.equals(model.getId())){
                holder.use.setChecked(true);
            }else{
                holder.use.setChecked(false);
            }
        }

        holder.name.setText(model.getFullName());

        // Multi-line text: "house, apartment", then street, landmark, "city - pincode" and state,
        // each on its own line.
        final String single_address = model.getHouse_no() + ", " + model.getApartmentName() + "\n" + model.getStreetAddress() + "\n" +model.getLandmark()+
                "\n"+model.getCity() + " - " + model.getPincode() + "\n" + model.getState();
        holder.address.setText(single_address);
        // "+91" is put in front of the stored number as it stands.
        holder.phone.setText("Phone Number: +91" + model.getPhone());

        // For the default row the label is made visible even when the radio-button mode hid it
        // above. Binding this row also writes it as the default to SharedPrefManager and
        // preferences, so just displaying it refreshes the stored default.
        if (model.getIsDefault()) {
            holder.defaultText.setText("DEFAULT ADDRESS");
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.address_back_selected_back);
            // From API 23 the colour comes through ContextCompat.getColor; older levels use
            // Resources.getColor(int), which was deprecated at that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.defaultText.setTextColor( ContextCompat.getColor(context, R.color.colorTernary));
            } else {
                holder.defaultText.setTextColor(context.getResources().getColor(R.color.colorTernary));
            }

            SharedPrefManager.getInstance(context).setDefaultAddress(model);

            final String singleAddressString = model.getHouse_no()+", "+model.getApartmentName()+", "+model.getStreetAddress() + ", " + model.getCity() + ", " + model.getState()
                    + "-" + model.getPincode();
            sharedPref.edit().putString(context.getString(R.string.preference_address),singleAddressString).apply();
            sharedPref.edit().putString(context.getString(R.string.preference_pincode),model.getPincode()).apply();
            sharedPref.edit().putString(context.getString(R.string.preference_default_address_id),model.getId()).apply();
            sharedPref.edit().putString(context.getString(R.string.preference_delivery_address),singleAddressString).apply();
        } else {
            // Colour and background are reset here because a recycled holder may still carry the
            // default row's styling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.defaultText.setTextColor( ContextCompat.getColor(context, R.color.colorAccent));
            } else {
                holder.defaultText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            holder.container.setBackgroundResource(R.drawable.text_view_back);
        }

        holder.defaultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same activity-scoped view model as in deleteAddressFromProfile; the user id
                // falls back to the string "null" when none is stored.
                viewModel = new ViewModelProvider(((ViewModelStoreOwner) context)).get(MyAddressViewModel.class);

                final String userId = sharedPref.getString(context.getString(R.string.userId), "null");

                dialog.setTitle("Updating");
                dialog.setMessage("Please wait we are making it default address");
                dialog.show();

                // On success, every item's isDefault is cleared and only this row's model is set,
                // so the list holds one default. The stored default and address keys are then
                // rewritten and notifyDataSetChanged rebinds every row, which restyles the old and
                // new default. The progress dialog closes on both branches.
                viewModel.getSetAsDefaultAddress(userId,model.getId()).observe(((LifecycleOwner) context), new Observer<AddAddressResponse>() {
                    @Override
                    public void onChanged(AddAddressResponse repos) {
                        if(repos.getIsSuccessful()){
                            for(int i = 0;i<addressModelList.size();i++){
                                addressModelList.get(i).setIsDefault(false);
                            }
                            model.setIsDefault(true);

                            SharedPrefManager.getInstance(context).setDefaultAddress(model);

                            final String singleAddressString = model.getHouse_no()+", "+model.getApartmentName()+", "+model.getStreetAddress() + ", " + model.getCity() + ", " + model.getState()
                                    + "-" + model.getPincode();

                            sharedPref.edit().putString(context.getString(R.string.preference_address),singleAddressString).apply();
                            sharedPref.edit().putString(context.getString(R.string.preference_pincode),model.getPincode()).apply();
                            sharedPref.edit().putString(context.getString(R.string.preference_default_address_id),model.getId()).apply();
                            sharedPref.edit().putString(context.getString(R.string.preference_delivery_address),singleAddressString).apply();

                            notifyDataSetChanged();

                        }else{
                            Toast.makeText(context, repos.getError(), Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and the position captured when this row was bound are handed to the
                // confirmation dialog, which uses the position only in the 4xx branch of the
                // delete.
                showDialog(model.getId(), position);
            }
        });

        holder.edit.setOnClickListener(v -> editAddress(this, model, v));

        // This stores the chosen address id and its one-line text before going back
        // with navigateUp().
        holder.use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes the row's shipping address id to the same key the radio check reads
                // during binding, together with a one-line "house, apartment, street, city,
                // state-pincode" text under the use-address key.
                sharedPref.edit().putString(context.getString(R.string.preference_use_address_id), model.getZoho_shipping_address_id()).apply();

                final String temp = model.getHouse_no()+", "+model.getApartmentName()+", "+model.getStreetAddress() + ", " + model.getCity() + ", " + model.getState()
                        + "-" + model.getPincode();

                sharedPref.edit().putString(context.getString(R.string.preference_use_address), temp).apply();

                // Returns to the previous destination once the choice is stored.
                navController.navigateUp();
            }
        });
    }

    /**
     * Looks up the row's views once per inflated layout so that binding only sets their values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, address, phone, defaultText;
        public MaterialButton edit, remove;
        public RadioButton use;
        public RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.single_address_name);
            address = itemView.findViewById(R.id.single_address_address);
            phone = itemView.findViewById(R.id.single_address_phone);
            defaultText = itemView.findViewById(R.id.single_address_default_text);
            edit = itemView.findViewById(R.id.single_address_edit_button);
            remove = itemView.findViewById(R.id.single_address_remove_btn);
            use = itemView.findViewById(R.id.single_address_use_radio_button);
            container = itemView.findViewById(R.id.single_address_container);
        }
    }
}
