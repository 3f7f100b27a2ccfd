/*
 * Shows the result screen after a cart order is placed or fails. In onViewCreated it reads the
 * price and two flags through CartOrderSuccessfulArgs, then sets the icon, heading, price and
 * payment text from the success flag. It hides the payment line unless the order is a payment
 * order. The button sends the user to the nav_group_buy destination through the NavController
 * found in the same method.
 */
package com.teldavio.android.commerce.MyCart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.teldavio.android.commerce.R;
import com.google.android.material.button.MaterialButton;

public class CartOrderSuccessful extends Fragment {
    /**
     * Resolved in onViewCreated from the nav host that holds this fragment.
     */
    public NavController navController;

    /**
     * These view fields are null until onViewCreated looks them up in the inflated layout.
     */
    public TextView mOrderPlacedStatus, mOrderPrice, mOrderPaymentStatus;
    public AppCompatImageView mIcon;
    public MaterialButton mSeeMyOrdersBtn;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would fail.
        return inflater.inflate(R.layout.frg_cart_payment_sccess, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is stored before the click listener is set, because the listener reads
        // this field when the button is pressed.
        navController = NavHostFragment.findNavController(this);

        // Each fromBundle call parses the arguments again and throws IllegalArgumentException when
        // mPrice is absent or null, so the caller must always pass a price.
        boolean isSuccess = CartOrderSuccessfulArgs.fromBundle(getArguments()).getIsSuccess();
        String mPrice = CartOrderSuccessfulArgs.fromBundle(getArguments()).getMPrice();

        mOrderPlacedStatus = view.findViewById(R.id.cart_success_placed_status_tv);
        mOrderPrice = view.findViewById(R.id.cart_success_price_tv);
        mOrderPaymentStatus = view.findViewById(R.id.cart_success_status_tv);
        mIcon = view.findViewById(R.id.cart_success_icon_iv);
        mSeeMyOrdersBtn = view.findViewById(R.id.cart_success_my_orders_btn);
        // Both branches show the price string as passed, only prefixed, so mPrice "499" is shown
        // as "Rs. 499".
        if (isSuccess){

            mIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_cart_success_icon));
            mOrderPlacedStatus.setText("Congratulations!\nYour Order Is Placed");
            mOrderPaymentStatus.setText("Order Placed");
            mOrderPrice.setText("Rs. " + mPrice);
            mOrderPaymentStatus.setText("Your Payment Is Successful");
            mOrderPaymentStatus.setTextColor(getContext().getResources().getColor(R.color.colorGreen));

        }else {
            mIcon.setImageDrawable(getContext().getDrawable(R.drawable.ic_cart_failer_icon));
            mOrderPlacedStatus.setText("Failed!");
            mOrderPaymentStatus.setText("Order Failed");
            mOrderPrice.setText("Rs. " + mPrice);
            mOrderPaymentStatus.setText("Your Payment Failed");
            mOrderPaymentStatus.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));

        }

        // A missing isPaymentOrder defaults to true, so the status line stays visible unless the
        // caller passes false; GONE also frees its layout space.
        if (CartOrderSuccessfulArgs.fromBundle(getArguments()).getIsPaymentOrder()){
            mOrderPaymentStatus.setVisibility(View.VISIBLE);
        }else
            mOrderPaymentStatus.setVisibility(View.GONE);
        mSeeMyOrdersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No arguments or navigation options are passed, so the destination opens with its
                // defaults.
                navController.navigate(R.id.nav_group_buy, null, null);
            }
        });

    }
}
