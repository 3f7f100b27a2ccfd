/*
 * Loads one team's cart by the tag from the navigation arguments and fills the product, the
 * quantity, the member count and the order total from each reply. Every +/- tap sends a new
 * request, and its LiveData goes through the same show() observer, so the screen shows whichever
 * reply arrives last. The productId saved from a reply gates those taps. The delivery address is
 * read from preferences each time the view is built, and Continue passes the tag on to the team
 * checkout.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.ui.ProductDetails.ViewModel.MoreInformationTeamViewModel;

/**
 * A team's cart (destination moreInformations): its product, the quantity with +/- for the user's
 * share, the team's size, the order total and the delivery address (Change opens the address book);
 * Continue goes on to the team checkout.
 */
public class MoreInformations extends Fragment {
    public MoreInformationTeamViewModel viewModel;
    public String teamTag;
    /**
     * Null until the first successful reply, and the +/- buttons do nothing until then.
     */
    public String productId;
    public TextView productName, quantity, teamSize, orderTotal, address;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_informations, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teamTag = MoreInformationsArgs.fromBundle(getArguments()).getTeamTag();
        productName = view.findViewById(R.id.more_info_product_name);
        quantity = view.findViewById(R.id.more_info_quantity);
        teamSize = view.findViewById(R.id.more_info_team_size);
        orderTotal = view.findViewById(R.id.more_info_order_total);
        address = view.findViewById(R.id.more_info_address);
        // The address the address book's "use" stored; the view is made again on coming back
        address.setText(requireContext().getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE)
                .getString(getString(R.string.preference_use_address), "Choose delivery location"));
        // Read once per view; the +/- handlers capture it.
        String userId = SharedPrefManager.getInstance(getContext()).getUserId();

        // Scoped to this fragment, so it outlives the view being rebuilt on return from the
        // address book; the team is still fetched again on each rebuild.
        viewModel = new ViewModelProvider(this).get(MoreInformationTeamViewModel.class);
        show(viewModel.getAllTeamLiveData(teamTag));
        view.findViewById(R.id.more_info_increment).setOnClickListener(v -> {
            // Sends the tag, the product id from the last reply and the user, and shows the answer
            // the same way as the first load.
            if (productId != null) show(viewModel.IncrementTeamLiveData(teamTag, productId, userId));
        });
        view.findViewById(R.id.more_info_decrement).setOnClickListener(v -> {
            if (productId != null) show(viewModel.DecrementTeamLiveData(teamTag, productId, userId));
        });
        view.findViewById(R.id.more_info_change_address).setOnClickListener(v ->
                Navigation.findNavController(v).navigate(MoreInformationsDirections.actionMoreInformationseToMyAddress().setKeyCode(0)));
        view.findViewById(R.id.more_info_continue).setOnClickListener(v ->
                Navigation.findNavController(v).navigate(MoreInformationsDirections.actionMoreInformationsToSingleTeamCheckoutPage(teamTag)));
    }

    /** Shows the team each answer brings; a failed call (null) leaves the screen as it was. */
    public final void show(LiveData<AllCart> team) {
        // Tied to the view's lifecycle, so a reply arriving after the view is destroyed doesn't
        // reach the old text views.
        team.observe(getViewLifecycleOwner(), cart -> {
            if (cart == null || !cart.getIsSuccessful()) {
                return;
            }
            AllCartResult result = cart.getAllCartResult();
            // Only the first product is shown and its id kept, so the list must be non-empty.
            AllCartProducts product = result.getProducts().get(0);
            productId = product.getProduct();
            productName.setText(product.getName());
            quantity.setText(String.valueOf(product.getQuantity()));
            // A team size of 3 and a max of 5 read "3 of 5 members".
            teamSize.setText(result.getTeamSize() + " of " + result.getTeamSizeMax() + " members");
            // The total is shown as the summary gives it, after the R.string.Rs text and a space.
            orderTotal.setText(getString(R.string.Rs) + " " + result.getSummary().getOrderTotal());
        });
    }
}
