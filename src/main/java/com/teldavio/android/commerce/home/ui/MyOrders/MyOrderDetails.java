/*
 * Shows the details of one order received as the required navigation argument mData: status,
 * dates, billing address, payment mode, price summary and a horizontal list built from the tax
 * breakdown. onCreateView reads the argument. onViewCreated finds the fragment's views and some
 * toolbar views owned by the hosting activity, then fills them all through UpdateUI. When the
 * order has an invoice link, the toolbar shows the order number and an invoice button that opens
 * the link with ACTION_VIEW. onResume shows these again, and onDestroyView and onDestroy hide
 * them. The back key starts the homePage activity, and tapping the item count opens the item image
 * screen with the same order.
 */
package com.teldavio.android.commerce.home.ui.MyOrders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.MyOrders.Adapters.MyOrderDetailsImageAdapter;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MyOrderDetails extends Fragment {


    public TextView mItemCount, mShipping, mTotalSaving, mItemTotal, mTotalPriceOnTop, mPhoneNo,
            mAddress, mOrderTotal, mToolbarOrderNumber, mAddressuserName, mOrderStatus, mPaymentMethod, mOrderPlace, mDeliveryBy, mDiscountOnItems, mToolbarInvoice;
    /**
     * Set in onCreateView before the other lifecycle methods read it. The argument parser rejects
     * null, so later code uses it unchecked.
     */
    public MyOrdersResponseResult data;
    public RecyclerView mItemImageRecyclerView;
    public RelativeLayout mToolbarRelativeLayout;
    public ConstraintLayout mDelveryLayout;
    /**
     * Resolved from the clicked view when navigating, so it is null until then.
     */
    public NavController navController;

    public MyOrderDetails() {
    }


    /**
     * Passes the whole order to the item image destination. The controller is resolved from the
     * tapped view, which must sit inside a navigation host.
     */
    private void navigateToItemImage(View v) {
        MyOrderDetailsDirections.ActionMyOrderDetails2ToItemImage action = MyOrderDetailsDirections.actionMyOrderDetails2ToItemImage(data);
        navController = Navigation.findNavController(v);
        navController.navigate(action);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_new_my_order_details, container, false);
        // Throws IllegalArgumentException when mData is absent or null, so this screen cannot open
        // without an order.
        MyOrderDetailsArgs argu = MyOrderDetailsArgs.fromBundle(getArguments());
        data = argu.getMData();

        return view;
    }

    @Override
    public void onDestroy() {
        // Skipped when onViewCreated never found the toolbar views. The toolbar is the
        // activity's, so it is hidden again here before this screen goes away.
        if (mToolbarOrderNumber != null && mToolbarInvoice != null) {
            mToolbarOrderNumber.setVisibility(View.GONE);
            mToolbarInvoice.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the invoice button is hidden here; the order number stays visible until onDestroy.
        // This needs onViewCreated to have found mToolbarInvoice in the activity layout.
        mToolbarInvoice.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Shows again the toolbar items hidden when the view was destroyed, using the same invoice
        // test as UpdateUI. An order with no invoice leaves the toolbar items as they were.
        if (data.getInvoce() != null && data.getInvoce().length() > 0) {
            mToolbarInvoice.setVisibility(View.VISIBLE);
            mToolbarRelativeLayout.setVisibility(View.VISIBLE);
            mToolbarOrderNumber.setVisibility(View.VISIBLE);
            mToolbarOrderNumber.setText("Order " + data.getSalesOrder().getSalesorder_number());
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable in touch mode and hold focus to receive the key events
        // for the back-key listener below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed on both key down and key up, and homePage is started only on
                // up, so one press starts it once. Every other key returns false and gets default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Intent intent = new Intent(getActivity(), homePage.class);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
        // These three views belong to the activity layout, not this fragment's. That is why they
        // are hidden again when the fragment goes away.
        mToolbarRelativeLayout = getActivity().findViewById(R.id.relativeLayout);
        mToolbarRelativeLayout.setVisibility(View.VISIBLE);
        mToolbarOrderNumber = (TextView) getActivity().findViewById(R.id.home_toolbar_orderNumber);
        mToolbarInvoice = (TextView) getActivity().findViewById(R.id.home_toolbar_invoice);
        mOrderStatus = view.findViewById(R.id.order_status);
        mOrderPlace = view.findViewById(R.id.order_placed_value);
        mDeliveryBy = view.findViewById(R.id.order_delevery_value);
        mTotalPriceOnTop = view.findViewById(R.id.total_amount);
        mAddress = view.findViewById(R.id.order_address);
        mPhoneNo = view.findViewById(R.id.address_Phone_Number);
        mAddressuserName = view.findViewById(R.id.address_name);
        mItemCount = view.findViewById(R.id.item_count);
        mPaymentMethod = view.findViewById(R.id.payment_mode_value);
        mItemTotal = view.findViewById(R.id.item_total);
        mDiscountOnItems = view.findViewById(R.id.item_Discount_On_Item);
        mShipping = view.findViewById(R.id.shipping_and_handling);
        mOrderTotal = view.findViewById(R.id.order_total_in_payment);
        mTotalSaving = view.findViewById(R.id.total_saving);
        mItemImageRecyclerView = view.findViewById(R.id.item_image_recycler_view);
        mDelveryLayout = view.findViewById(R.id.constraintLayout3);
        // The tapped view supplies the NavController used for the item image navigation.
        mItemCount.setOnClickListener(this::navigateToItemImage);
        UpdateUI();
    }

    public final void UpdateUI() {

        // Without a sales order nothing is filled in, and every view keeps its layout default.
        if (data.getSalesOrder() != null) {
            // Maps the status string to a label and an icon. An unknown status clears only the
            // text and leaves whatever drawable the view already had.
            switch (data.getSalesOrder().getStatus()) {
                case "fulfilled":
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_delivered, 0, 0, 0);
                    mOrderStatus.setText("Order Delivered");
                    break;
                case "confirmed":
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_confirm, 0, 0, 0);
                    mOrderStatus.setText("Order Confirmed");
                    break;
                case "draft":
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_panding, 0, 0, 0);
                    mOrderStatus.setText("Order Processing");
                    break;
                case "void":
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancle, 0, 0, 0);
                    mOrderStatus.setText("Order Cancelled");
                    break;
                default:
                    mOrderStatus.setText("");
                    break;
            }
            // Invoice controls appear only for a non-empty invoice string. The click handler
            // parses that string as a URI and opens it with ACTION_VIEW.
            if (data.getInvoce() != null && data.getInvoce().length() > 0) {
                mToolbarInvoice.setVisibility(View.VISIBLE);
                mToolbarOrderNumber.setVisibility(View.VISIBLE);
                mToolbarOrderNumber.setText("Order " + data.getSalesOrder().getSalesorder_number());

                mToolbarInvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String invoce = data.getInvoce();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(invoce));
                        getContext().startActivity(i);
                    }
                });
            }
            // A void order never shows the delivery row. Any other status shows it only when a
            // shipment date is present.
            if (data.getSalesOrder().getStatus().equalsIgnoreCase("void")) {
                mDelveryLayout.setVisibility(View.GONE);
            } else {
                mDelveryLayout.setVisibility(View.VISIBLE);
                if (data.getSalesOrder().getShipment_date() != null && !data.getSalesOrder().getShipment_date().isEmpty()) {
                    // The shipment date is read as year-month-day and shown as day, short month
                    // name and year. If it does not parse, parseDate returns null and the text
                    // view shows nothing.
                    mDeliveryBy.setText(parseDate(data.getSalesOrder().getShipment_date(), new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat("dd MMM yyyy")));
                } else {
                    mDelveryLayout.setVisibility(View.GONE);
                }
            }

            if (data.getSalesOrder().getDate() != null && !data.getSalesOrder().getDate().isEmpty()) {
                // The 'Z' is a quoted literal, so the parser is set to UTC explicitly. The output
                // has no year and ends with a space.
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                mOrderPlace.setText(parseDate(data.getSalesOrder().getDate(), utcFormat, new SimpleDateFormat("dd MMM ")));
            } else {
                mOrderPlace.setText("");
            }
            // The customer name is set, but its view is hidden, so only the address block and
            // phone number show. The address puts the street first, then city, state and zip on a
            // second line.
            if (data.getSalesOrder().getBilling_address() != null) {
                mAddressuserName.setVisibility(View.GONE);
                mAddressuserName.setText(data.getSalesOrder().getCustomer_name());
                mAddress.setText("" + data.getSalesOrder().getBilling_address().getAddress() + "\n" + data.getSalesOrder().getBilling_address().getCity() + ", " + data.getSalesOrder().getBilling_address().getState() + " -" + data.getSalesOrder().getBilling_address().getZip());
                mPhoneNo.setText("Phone No: " + data.getSalesOrder().getBilling_address().getPhone());
            }
            getActivity().setTitle(data.getSalesOrder().getSalesorder_number());
            mPaymentMethod.setText(data.getPaymentMode());
            // Counts line items, with the plural only above one: 1 reads "1 Item", 0 reads "0
            // Item" and 3 reads "3 Items".
            if (data.getSalesOrder().getLine_items().size() > 1) {
                mItemCount.setText("" + data.getSalesOrder().getLine_items().size() + " Items");
            } else {
                mItemCount.setText("" + data.getSalesOrder().getLine_items().size() + " Item");
            }
            // Totals are printed as the summary returns them. The order total appears both at the
            // top and in the payment block.
            mItemTotal.setText(getContext().getString(R.string.Rs) + " " + data.getSummary().getItemTotal());
            mTotalPriceOnTop.setText(getContext().getString(R.string.Rs) + " " + data.getSummary().getOrderTotal());
            mOrderTotal.setText(getContext().getString(R.string.Rs) + " " + data.getSummary().getOrderTotal());
            // A positive coupon discount replaces the item discount in this row, so only one is
            // shown. For example, coupon 50.0 and item discount 30.0 show the 50.0 amount. When
            // neither is positive, the row shows 0.
            if (data.getSummary().getCouponDiscount() > 0.0) {
                mDiscountOnItems.setText("- " + getContext().getString(R.string.Rs) + " " + data.getSummary().getCouponDiscount());
            } else {
                double discount = data.getSummary().getDiscountOnItems();
                if (discount > 0.0) {
                    mDiscountOnItems.setText("- " + getContext().getString(R.string.Rs) + " " + data.getSummary().getDiscountOnItems());
                } else {
                    mDiscountOnItems.setText("- " + getContext().getString(R.string.Rs) + " " + "0");
                }
            }

            double shipping_charge = data.getSummary().getShipping_charge();
            // A zero or negative charge is shown as FREE instead of an amount.
            if (shipping_charge > 0.0) {
                mShipping.setText(getContext().getString(R.string.Rs) + " " + data.getSummary().getShipping_charge());
            } else {
                mShipping.setText("FREE");
            }
            double totalSaving = data.getSummary().getTotalSavings();
            // Savings that are not positive show a plain 0 after the currency string.
            if (totalSaving > 0.0) {
                mTotalSaving.setText(getContext().getString(R.string.Rs) + " " + data.getSummary().getTotalSavings());
            } else {
                mTotalSaving.setText(getContext().getString(R.string.Rs) + " " + "0");
            }
            mItemImageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // The thumbnails come from the tax breakdown list, not from the line items.
            mItemImageRecyclerView.setAdapter(new MyOrderDetailsImageAdapter(getContext(), data.getTaxBreakDown()));

        }
    }

    /**
     * Reads time with sdf and writes it with sdf1. Text that does not match sdf's pattern makes
     * parse throw ParseException. The exception is printed and the method returns null instead of
     * a formatted date.
     */
    public static String parseDate(String time, SimpleDateFormat sdf, SimpleDateFormat sdf1) {
        Date date = null;
        String str = null;
        try {
            date = sdf.parse(time);
            str = sdf1.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }
}
