package com.teldavio.android.commerce.MyCart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import c.g_2;

import com.teldavio.android.commerce.Address.MyAddress;
import com.teldavio.android.commerce.GreetUser.GreetForTeamBuy;
import com.teldavio.android.commerce.R;
import com.google.android.material.button.MaterialButton;

/**
 * Team-buy cart screen. Buy now opens the greeting screen and closes this one; change address
 * opens the address list and keeps this one.
 */
public class TeamBuyCart extends g_2 {
    public MaterialButton buyNowButton;
    public TextView changeAddress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_buy_cart);
        buyNowButton=findViewById(R.id.my_cart_place_order_button);
        changeAddress =findViewById(R.id.my_team_buy_cart_change_address_button);

        buyNowButton.setOnClickListener(v -> onBuyNowButtonClick(v));
        changeAddress.setOnClickListener(v->onChangeAddressClick(v));
    }

    private void onChangeAddressClick(View v) {
        Intent myAddressIntent=new Intent(this, MyAddress.class);
        startActivity(myAddressIntent);
    }

    private void onBuyNowButtonClick(View v) {
        Intent greetIntent=new Intent(this, GreetForTeamBuy.class);
        startActivity(greetIntent);
        // Finishing here removes the cart from the back stack, so pressing back on the greeting
        // screen does not return to it.
        finish();
    }
}
