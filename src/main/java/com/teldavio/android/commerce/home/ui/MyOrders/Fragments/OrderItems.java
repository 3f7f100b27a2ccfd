/*
 * Shows the items of one order that arrives as a navigation argument. The order's tax breakdown
 * entries are listed in a RecyclerView, and an "Items" label and the order total are written into
 * toolbar views that belong to the host activity. onCreateView reads the order from
 * OrderItemsArgs, and onViewCreated then builds the list and looks up the toolbar views that
 * onResume writes to again. The adapter gets this fragment as its IMyOrderDetailsItems callback,
 * so OnSelectCard opens product details for the chosen entry. onDestroyView and onDestroy hide the
 * price and total views again.
 */
package com.teldavio.android.commerce.home.ui.MyOrders.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyOrderDetailsItems;
import com.teldavio.android.commerce.MyCart.Models.OrderTaxBreakDown;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.ui.MyOrders.Adapters.MyOrderDetailsItemsAdapter;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;
import com.teldavio.android.commerce.home.ui.ProductDetails.ProductDetailsViewModal;

public class OrderItems extends Fragment implements IMyOrderDetailsItems {

    public RecyclerView mRecyclerView;
    /**
     * This is resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;
    public MyOrdersResponseResult data;
    public TextView mToolbarTotalPrice;
    public ProductDetailsViewModal viewModal;
    public TextView mToolbarOrderNumber;
    public TextView mToolbarTotal;
    public RelativeLayout mToolbarRelativeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the argument before inflating means a missing or null mData makes
        // OrderItemsArgs.fromBundle throw IllegalArgumentException before any view exists, so
        // later callbacks can rely on data being set.
        data = OrderItemsArgs.fromBundle(getArguments()).getMData();
        return inflater.inflate(R.layout.frg_order_items, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        FragmentActivity activity = getActivity();
        // The provider is scoped to the activity, so this returns the same ProductDetailsViewModal
        // instance to every fragment of that activity that asks with the same class.
        viewModal = new ViewModelProvider(activity).get(ProductDetailsViewModal.class);
        mRecyclerView = view.findViewById(R.id.order_items_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The order's tax breakdown list becomes the adapter's rows, and this fragment is passed
        // as the selection callback that ends in OnSelectCard.
        mRecyclerView.setAdapter(new MyOrderDetailsItemsAdapter(getContext(), data.getTaxBreakDown(), this));

        // These views come from the activity layout, not this fragment's, so they outlive this
        // fragment's view and have to be hidden again in onDestroyView and onDestroy.
        mToolbarRelativeLayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout);
        mToolbarTotalPrice = (TextView) getActivity().findViewById(R.id.home_toolbar_price);
        mToolbarTotal = (TextView) getActivity().findViewById(R.id.home_toolbar_total);
        mToolbarOrderNumber = (TextView) getActivity().findViewById(R.id.home_toolbar_orderNumber);
        mToolbarRelativeLayout.setVisibility(View.VISIBLE);
        mToolbarOrderNumber.setVisibility(View.VISIBLE);
        mToolbarTotalPrice.setVisibility(View.VISIBLE);
        mToolbarTotal.setVisibility(View.VISIBLE);

        mToolbarOrderNumber.setText("Items");
        mToolbarTotal.setText("Total: ");
        // The price text is the currency string, one space, then the order total as string
        // concatenation prints it. This needs getSummary() to be non-null, or it throws
        // NullPointerException.
        mToolbarTotalPrice.setText(getContext().getString(R.string.Rs) + " " + data.getSummary().getOrderTotal());
    }

    @Override
    public void onResume() {
        // Writes the same toolbar state as onViewCreated each time the fragment resumes, so
        // returning here shows this order's label and total whatever the shared views held before.
        mToolbarOrderNumber.setVisibility(View.VISIBLE);
        mToolbarRelativeLayout.setVisibility(View.VISIBLE);
        mToolbarTotalPrice.setVisibility(View.VISIBLE);
        mToolbarTotal.setVisibility(View.VISIBLE);
        mToolbarOrderNumber.setText("Items");
        mToolbarTotal.setText("Total: ");
        mToolbarTotalPrice.setText(getContext().getString(R.string.Rs) + " " + data.getSummary().getOrderTotal());
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Only the price and total views are hidden here; the order number view and the enclosing
        // layout keep the visibility they had.
        mToolbarTotalPrice.setVisibility(View.GONE);
        mToolbarTotal.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The null check covers an onDestroy that runs when onViewCreated never assigned these
        // fields, which would otherwise throw NullPointerException.
        if (mToolbarTotalPrice != null && mToolbarTotal != null) {
            mToolbarTotalPrice.setVisibility(View.GONE);
            mToolbarTotal.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public void OnSelectCard(OrderTaxBreakDown drawables) {
        // setProductId rejects null, so an entry whose getProduct_id returns null throws
        // IllegalArgumentException before navigate is reached.
        OrderItemsDirections.ActionMyItemImageToProductDetails productId = OrderItemsDirections.actionMyItemImageToProductDetails();
        productId.setProductId(drawables.getProduct_id());
        navController.navigate(productId);
    }
}
