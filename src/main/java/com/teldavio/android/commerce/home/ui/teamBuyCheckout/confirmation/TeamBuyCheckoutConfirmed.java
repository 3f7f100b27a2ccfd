/*
 * Reads team and order data from the navigation arguments when the view is created, then fills the
 * confirmation screen from whichever of the two is non-null. Team data drives the invitation text
 * and the product image. The first order line item and the order summary drive the name, quantity
 * and total. Both buttons start homePage, and one also passes the "Navigate" extra to ask for the
 * orders page.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrderLineItems;
import com.teldavio.android.commerce.home.ui.teamBuyCheckout.Model.TeamBuyPlaceOrderResult;

/**
 * Confirmation shown to the creator of a team buy once their order is placed: the product, the
 * order total and how many friends the team still waits for, from the navigation arguments.
 */
public class TeamBuyCheckoutConfirmed extends Fragment {

    public TeamBuyPlaceOrderResult mTeamData;
    public OrderModelClass mData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read here, before onViewCreated, so both fields are set by the time
        // the views are filled.
        TeamBuyCheckoutConfirmedArgs args = TeamBuyCheckoutConfirmedArgs.fromBundle(getArguments());
        mTeamData = args.getMTeamData();
        mData = args.getMOrderData();
        return inflater.inflate(R.layout.fragment_team_buy_checkout_confirmed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView status = view.findViewById(R.id.current_team_status);
        ImageView productImage = view.findViewById(R.id.current_team_product_image);

        if (mTeamData != null) {
            // This is the number of places left: a maximum of 5 with 2 members gives 3, shown as
            // "Invite 3 friends"; exactly 1 uses the singular "friend".
            int waiting = mTeamData.getTeamSizeMax() - mTeamData.getMembers().size();
            status.setText("Your team is created! Invite " + waiting + (waiting == 1 ? " friend" : " friends")
                    + " to join it within 12 hours.");
            // Only the first product's thumbnail is loaded. The placeholder shows while it loads,
            // and ic_no_prod shows if loading fails.
            Glide.with(getContext()).load(mTeamData.getProduct().get(0).getThumbnail())
                    .error(R.drawable.ic_no_prod)
                    .placeholder(R.drawable.progress_placeholder)
                    .into(productImage);
        }

        // All three texts are skipped when order data is absent or has no line items, and only the
        // first item is ever shown.
        if (mData != null && mData.getSalesOrder().getLine_items().size() > 0) {
            // The total is cast to int, which drops the fraction: an order total of 499.90 is
            // shown as the Rs string, a space and 499.
            MyOrderLineItems item = mData.getSalesOrder().getLine_items().get(0);
            ((TextView) view.findViewById(R.id.current_team_product_name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.current_team_single_quantity)).setText("Qty: " + item.getQuantity());
            ((TextView) view.findViewById(R.id.current_team_single_price)).setText("Order Total : "
                    + getString(R.string.Rs) + " " + (int) mData.getSummary().getOrderTotal());
        }

        view.findViewById(R.id.my_order_button).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), homePage.class);
            // The "MyOrder" value under "Navigate" is the only difference from the intent the home
            // button sends.
            intent.putExtra("Navigate", "MyOrder");
            startActivity(intent);
        });
        view.findViewById(R.id.my_home_button).setOnClickListener(v -> startActivity(new Intent(getContext(), homePage.class)));
    }
}
