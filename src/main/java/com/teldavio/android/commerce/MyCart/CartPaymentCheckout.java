/*
 * Shows a checkout screen for a cart passed in as a navigation argument, fills in its price
 * summary, product list and delivery address, and places the order. Placing an order builds a
 * nested request map from the cart summary, stored user data and cart products, and sends it
 * through the view model. A cash-on-delivery reply goes straight to the result screen, while a
 * Razorpay reply opens the Razorpay checkout. The fragment registers itself with the host activity
 * as its payment handler, and a successful payment is confirmed with the server before the result
 * screen opens. The place-order button is disabled while a request or payment is in flight and
 * re-enabled as replies or errors come back.
 */
package com.teldavio.android.commerce.MyCart;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyCartPayment;
import com.teldavio.android.commerce.MyCart.Adapter.CartCheckoutProductsAdapter;
import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.MyCart.Models.ECartPaymentMode;
import com.teldavio.android.commerce.MyCart.Models.EnumCartOrderType;
import com.teldavio.android.commerce.MyCart.Models.MyCartViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.RPOrderResponse;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.button.MaterialButton;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements IMyCartPayment so that payment results can be handed back to it through
 * OnPaymentSuccess and OnPaymentFiled. Its view fields are filled in onViewCreated, and the
 * fragment lifecycle runs onResume after that, so onResume can use mAddressTV.
 */
public class CartPaymentCheckout extends Fragment implements IMyCartPayment {

    /**
     * Labels for the address, the two collapsible section headers, each price row and the optional
     * checkout message.
     */
    public TextView mAddressTV, mChangeAddress, mTotalPriceDetails, mProductTotalItems, mItemTotal, mDisOnItems, mCouponDiscount, mShippingCharge, mOrderTotal, mTotalSaving, mTotalAmount, mCheckOutMessage;

    /**
     * The cart received as the required navigation argument. Its summary drives every price label
     * and the order request, and its product list feeds both the adapter and the line items.
     */
    public AllCartResult mData;
    public MaterialButton mPlaceOrder;
    /**
     * Clickable headers, the collapsible content blocks they toggle, and the wrappers of the
     * optional price rows that stay hidden when their amount is zero.
     */
    public ConstraintLayout mTotalAmountView, mPriceDetails, mProductItems, mPriceDetailsContent, mProductItemsContent, mDiscountOnItemsView, mCouponDiscountView, mShippingChargeView;

    public RadioGroup mPaymentRadioGroup;

    /**
     * Created with this fragment as owner, so it is scoped to this fragment rather than shared
     * with the activity.
     */
    public MyCartViewModel viewModel;
    /**
     * Resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_cart_payment_checkot, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time this screen comes back into view, for example after the address picker,
        // so the shown address stays current. The string "null" is the missing-value sentinel. A
        // chosen address wins. Failing that, the saved address is shown and the default address id
        // is copied into the chosen-id key. With neither, a prompt is shown instead.
        SharedPreferences userData=homePage.homeActivity.getSharedPreferences(getString(R.string.userData),Context.MODE_PRIVATE);
        String addressTV=userData.getString(getString(R.string.preference_use_address),"null");
        if (addressTV.equals("null")){
            addressTV=userData.getString(getString(R.string.preference_address),"null");
            if (addressTV.equals("null")){
                addressTV="Choose delivery location";
            }else {
                String addressId=userData.getString(getString(R.string.preference_default_address_id),"null");
                // This copy is what lets place-order go ahead when the user never picked an
                // address explicitly, since the click handler checks only the chosen-id key.
                userData.edit().putString(getString(R.string.preference_use_address_id),addressId).apply();
            }
        }
        mAddressTV.setText(addressTV);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every navigate call below uses this controller, including the ones made from the payment
        // callbacks.
        navController = NavHostFragment.findNavController(this);
        // Warms up the Razorpay checkout ahead of startPayment.
        Checkout.preload(getContext());
        ((homePage)getActivity()).setPaymentHandler(this);
        viewModel = new ViewModelProvider(this).get(MyCartViewModel.class);
        // fromBundle throws IllegalArgumentException when the argument is missing or null, so
        // mData is non-null from here on.
        mData = CartPaymentCheckoutArgs.fromBundle(getArguments()).getMCartData();
        mTotalAmount = view.findViewById(R.id.cart_total_amount);
        mTotalAmountView = view.findViewById(R.id.cart_total_amount_view);
        mItemTotal = view.findViewById(R.id.invoice_item_total);
        mDisOnItems = view.findViewById(R.id.invoice_item_discount_on_item);
        mCouponDiscount = view.findViewById(R.id.invoice_item_coupon_discount);
        mShippingCharge = view.findViewById(R.id.invoice_item_shipping_charge);
        mOrderTotal = view.findViewById(R.id.invoice_order_total);
        mTotalSaving = view.findViewById(R.id.invoice_total_saving);

        mDiscountOnItemsView = view.findViewById(R.id.invoice_item_discount_on_items_view);
        mCouponDiscountView = view.findViewById(R.id.invoice_item_coupon_discount_view);
        mShippingChargeView = view.findViewById(R.id.invoice_item_shipping_charge_view);

        mCheckOutMessage=view.findViewById(R.id.checkoutMSG);

        RecyclerView mCheckoutItemsRV = view.findViewById(R.id.cart_checkout_product_details_rv);
        mCheckoutItemsRV.setLayoutManager(new LinearLayoutManager(getContext()));
        CartCheckoutProductsAdapter adapter = new CartCheckoutProductsAdapter(getContext(), mData.getProducts());
        mCheckoutItemsRV.setAdapter(adapter);


        mPaymentRadioGroup = view.findViewById(R.id.my_cart_payment_option_rg);

        mPlaceOrder = view.findViewById(R.id.cart_checkout_place_order_button);

        mPriceDetails = view.findViewById(R.id.cart_checkout_price_details_layout);
        mProductItems = view.findViewById(R.id.cart_checkout_product_details_layout);

        mTotalPriceDetails = view.findViewById(R.id.cart_checkout_price_details_tv);
        mProductTotalItems = view.findViewById(R.id.cart_checkout_product_items_tv);

        mPriceDetailsContent = view.findViewById(R.id.cart_checkout_price_details_content_layout);
        mProductItemsContent = view.findViewById(R.id.cart_checkout_product_details_content_layout);

        mAddressTV = view.findViewById(R.id.cart_checkout_address_tv);
        mChangeAddress = view.findViewById(R.id.cart_checkout_change_address);

        // Whole amounts are cast to int for display, which drops any fraction: an order total of
        // 499.75 is shown as 499 after the currency label. The discount rows below are not cast
        // and show the raw value.
        mTotalPriceDetails.setText(getResources().getString(R.string.Rs) + " " + (int) mData.getSummary().getOrderTotal());
        mTotalPriceDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);

        mProductTotalItems.setText(new StringBuilder().append(mData.getProducts().size()).append(" Items").toString());
        mProductTotalItems.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);

        // Both sections start collapsed with a down arrow. The header click listeners toggle them
        // and swap the arrow icon to match.
        mPriceDetailsContent.setVisibility(View.GONE);
        mProductItemsContent.setVisibility(View.GONE);

        // Optional rows and the message start hidden and are shown below only when they have
        // something to show.
        mShippingChargeView.setVisibility(View.GONE);
        mDiscountOnItemsView.setVisibility(View.GONE);
        mCouponDiscountView.setVisibility(View.GONE);
        mCheckOutMessage.setVisibility(View.GONE);

        // The message appears only when it is non-empty. Its colour is set only when a code is
        // given, and that code must be a format Color.parseColor accepts, since parseColor throws
        // IllegalArgumentException otherwise.
        if (mData.getCheckOutSpecialMSG().length()>0){
            mCheckOutMessage.setVisibility(View.VISIBLE);
            if (mData.getSpecialMSGColorCode().length()>0){
                mCheckOutMessage.setTextColor(Color.parseColor(mData.getSpecialMSGColorCode()));
            }
            mCheckOutMessage.setText(mData.getCheckOutSpecialMSG());
        }
        Log.d("checkoutMessage",mData.getCheckOutSpecialMSG());

        mItemTotal.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mData.getSummary().getItemTotal());
        // Each optional row becomes visible only when its amount is above zero. With zero or less
        // it stays hidden and its label keeps the layout's text.
        if (mData.getSummary().getDiscountOnItems() > 0) {
            mDiscountOnItemsView.setVisibility(View.VISIBLE);
            mDisOnItems.setText(getContext().getResources().getString(R.string.Rs) + " " + mData.getSummary().getDiscountOnItems());
        }
        if (mData.getSummary().getCouponDiscount() > 0) {
            mCouponDiscountView.setVisibility(View.VISIBLE);
            mCouponDiscount.setText(getContext().getResources().getString(R.string.Rs) + " " + mData.getSummary().getCouponDiscount());
        }
        if (mData.getSummary().getShipping_charge() > 0) {
            mShippingChargeView.setVisibility(View.VISIBLE);
            mShippingCharge.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mData.getSummary().getShipping_charge());
        }

        mOrderTotal.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mData.getSummary().getOrderTotal());

        // The bottom total and the order total row both show the same int-cast order total.
        mTotalAmount.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mData.getSummary().getOrderTotal());
        mTotalSaving.setText("+ " + getContext().getResources().getString(R.string.Rs) + " " + (int) mData.getSummary().getTotalSavings());


        // Tapping the bottom total only opens the price details; it never closes them. Closing is
        // done by the price-details header.
        mTotalAmountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPriceDetailsContent.setVisibility(View.VISIBLE);
                mPriceDetailsContent.requestFocus();
                mTotalPriceDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            }
        });

        // Toggles on current visibility, so repeated taps alternate between open and closed.
        mPriceDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPriceDetailsContent.getVisibility() == View.VISIBLE) {
                    mPriceDetailsContent.setVisibility(View.GONE);
                    mTotalPriceDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);
                } else {
                    mPriceDetailsContent.setVisibility(View.VISIBLE);
                    mTotalPriceDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
            }
        });
        mProductItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProductItemsContent.getVisibility() == View.VISIBLE) {
                    mProductItemsContent.setVisibility(View.GONE);
                    mProductTotalItems.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);
                } else {
                    mProductItemsContent.setVisibility(View.VISIBLE);
                    mProductTotalItems.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
                }
            }
        });
        mChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartPaymentCheckoutDirections.ActionCartPaymentCheckoutToMyAddress action=CartPaymentCheckoutDirections.actionCartPaymentCheckoutToMyAddress();
                action.setKeyCode(0);
                navController.navigate(action);
            }
        });

        final SharedPreferences sharedPref = homePage.homeActivity.getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE);
        mPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each click, not at setup, so an address chosen after this view was
                // created is seen.
                String userUseAddresId=sharedPref.getString(getString(R.string.preference_use_address_id),"null");
                // Orders are blocked until a chosen address id exists. onResume may already have
                // filled it from the default address.
                if(userUseAddresId.equals("null")){
                    Toast.makeText(getContext(), "Please choose the delivery address first", Toast.LENGTH_SHORT).show();
                }else {
                    createOrder();
                }
            }
        });
    }
    /**
     * Disables the button first so repeated taps cannot send a second order while this one is
     * pending. The button is turned back on by the reply observer, or at once when no payment
     * option is checked.
     */
    public final void createOrder(){
        mPlaceOrder.setEnabled(false);
        String tempMethod="";
        ECartPaymentMode paymentMode=null;
        // Card, net banking and UPI all map to RAZORPAY and differ only in the method later
        // prefilled in checkout. Pay on delivery maps to COD. With nothing checked the mode stays
        // null.
        switch (mPaymentRadioGroup.getCheckedRadioButtonId()){
            case R.id.payment_option_card:
                paymentMode=ECartPaymentMode.RAZORPAY;
                tempMethod="card";
                break;
            case R.id.payment_option_net_banking:
                paymentMode=ECartPaymentMode.RAZORPAY;
                tempMethod="netbanking";
                break;
            case R.id.payment_option_upi:
                paymentMode=ECartPaymentMode.RAZORPAY;
                tempMethod="upi";
                break;
            case R.id.payment_option_pay_on_delivery:
                paymentMode=ECartPaymentMode.COD;
                tempMethod="";
                break;
        }
        if (paymentMode!=null){
            HashMap<String,Object> createOrderRequestBody=new HashMap<>();
            createOrderRequestBody.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
            // orderType is stored as the enum constant itself, while paymentMode is stored as its
            // name string.
            createOrderRequestBody.put("orderType", EnumCartOrderType.CART);
            createOrderRequestBody.put("paymentMode", paymentMode.name());
            // Carries the cart totals uncast, so fractions the screen drops are still sent.
            HashMap<String,Object> summary=new HashMap<>();
            summary.put("itemsTotal", mData.getSummary().getItemTotal());
            summary.put("discountOnItems", mData.getSummary().getDiscountOnItems());
            summary.put("orderTotal", mData.getSummary().getOrderTotal());
            summary.put("shipping_charge", mData.getSummary().getShipping_charge());
            summary.put("totalSavings",mData.getSummary().getTotalSavings());
            summary.put("couponDiscount", mData.getSummary().getCouponDiscount());
            createOrderRequestBody.put("summary", summary);
            // Only Razorpay orders carry a razorpay.order block. COD requests have no amount in
            // the smallest unit.
            if (paymentMode==ECartPaymentMode.RAZORPAY){
                HashMap<String,Object> razorpay=new HashMap<>();
                HashMap<String,Object> order=new HashMap<>();
                // amount in the smallest currency unit
                order.put("amount", mData.getSummary().getOrderTotal()*100);
                HashMap<String,String> notes=new HashMap<>();
                notes.put("notes_key_1", "");
                notes.put("notes_key_2", "");
                order.put("notes",notes);
                razorpay.put("order",order);
                createOrderRequestBody.put("razorpay",razorpay);
            }
            // Shipping and billing both use the same selected delivery address id, and
            // contact_persons holds a single entry from stored user data.
            HashMap<String,Object> salesOrder=new HashMap<>();
            List<Object> contactPersons=new ArrayList<>();
            contactPersons.add(SharedPrefManager.getInstance(getContext()).getContactPerson());
            salesOrder.put("customer_id",SharedPrefManager.getInstance(getContext()).getCustomerId());
            salesOrder.put("contact_persons", contactPersons);
            salesOrder.put("shipping_address_id", SharedPrefManager.getInstance(getContext()).getSelectedDeliveryAddressId());
            salesOrder.put("billing_address_id", SharedPrefManager.getInstance(getContext()).getSelectedDeliveryAddressId());

            List<HashMap<String,Object>> line_items=new ArrayList<>();
            // One line item per cart product, in cart order. An empty product list sends an empty
            // line_items list.
            for (AllCartProducts product:mData.getProducts()) {
                HashMap<String,Object> lineItem=new HashMap<>();
                lineItem.put("item_id",product.getItem_id());
                lineItem.put("name",product.getName());
                lineItem.put("item_name",product.getItem_name());
                lineItem.put("unit",product.getUnit());
                lineItem.put("description",product.getDescription());
                lineItem.put("brand",product.getBrand());
                lineItem.put("manufacturer",product.getManufacturer());
                lineItem.put("rate",product.getRate());
                lineItem.put("quantity",product.getQuantity());
                line_items.add(lineItem);
            }
            salesOrder.put("line_items",line_items);
            createOrderRequestBody.put("salesOrder", salesOrder);
            // Copied into a final local so the anonymous observer can read it.
            final String finalTempMethod = tempMethod;
            // A new observer is attached on each call. It re-enables the button for any reply, but
            // acts further only when the returned order has an id.
            viewModel.razorPayCreateOrder(createOrderRequestBody).observe(getViewLifecycleOwner(), new Observer<RPOrderResponse>() {
                @Override
                public void onChanged(RPOrderResponse rpOrderResponse) {
                    mPlaceOrder.setEnabled(true);
                    if (rpOrderResponse.getResult().getOrder().get_id()!=null) {
                        // The branch follows the payment mode in the server's reply, not the one
                        // picked here. RAZORPAY opens checkout with the chosen method; anything
                        // else goes to the result screen.
                        if (rpOrderResponse.getResult().getOrder().getPaymentMode().equals(ECartPaymentMode.RAZORPAY.name())){
                            startPayment(rpOrderResponse.getResult().getOrder(), finalTempMethod);
                        }else {
                            // Non-payment success is reported with the server's order total, cast
                            // to int and passed as a string.
                            CartPaymentCheckoutDirections.ActionCartPaymentCheckoutToCartOrderSuccessful action=CartPaymentCheckoutDirections.actionCartPaymentCheckoutToCartOrderSuccessful(String.valueOf((int)rpOrderResponse.getResult().getOrder().getSummary().getOrderTotal()));
                            action.setIsSuccess(true);
                            action.setIsPaymentOrder(false);
                            navController.navigate(action);
                        }
                    }
                }
            });
        }else {
            mPlaceOrder.setEnabled(true);
            Toast.makeText(getContext(), "Something wrong.!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds checkout options from the server's Razorpay order (receipt, currency, amount and
     * order id), plus the stored name, email and phone, with the chosen method prefilled. The
     * button stays disabled while checkout is open. It is re-enabled here only if building or
     * opening throws, and otherwise later by OnPaymentFiled or by the verifyPayment reply.
     */
    public final void startPayment(OrderModelClass razorpay_order, String method) {
        mPlaceOrder.setEnabled(false);
        final Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.ic_launcher_logo);
        try {
            JSONObject options = new JSONObject();
            options.put("key", getContext().getResources().getString(R.string.razorPayMerchantId));
            options.put("name", SharedPrefManager.getInstance(getContext()).getUserData().getName());
            options.put("description", razorpay_order.getRazorpay().getOrder().getReceipt());
            options.put("currency", razorpay_order.getRazorpay().getOrder().getCurrency());
            // Taken from the server's order rather than from mData, so checkout shows the figure
            // the server created.
            options.put("amount", razorpay_order.getRazorpay().getOrder().getAmount());
            options.put("order_id", razorpay_order.getRazorpay().getOrder().getId());

            JSONObject prefill = new JSONObject();
            prefill.put("email", SharedPrefManager.getInstance(getContext()).getEmailAddress());
            prefill.put("contact", SharedPrefManager.getInstance(getContext()).getPhoneNum());
            prefill.put("method", method);
            options.put("prefill", prefill);

            options.put("theme", new JSONObject("{color: '#2733cc'}"));

            // Opens over the host activity. The payment outcome arrives later through the
            // IMyCartPayment callbacks, not as a return value here.
            checkout.open(getActivity(), options);
        } catch(Exception e) {
            mPlaceOrder.setEnabled(true);
            Log.e("CartPaymentCheckout", "Error in starting Razorpay Checkout", e);
            Toast.makeText(getActivity(), "Error in payment: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }



    /**
     * Clears Razorpay's stored user data, then confirms the payment with the server. A local
     * success alone does not navigate; navigation waits for the verify reply. Exceptions here are
     * only logged.
     */
    @Override
    public void OnPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        try {
            Checkout.clearUserData(getContext());
            verifyPayment(paymentData);
        } catch (Exception e) {
            Log.e("HOME", "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * A failure reported by checkout goes to the result screen as an unsuccessful payment order.
     * It uses the local cart total, since no server reply is involved.
     */
    @Override
    public void OnPaymentFiled(int errorCode, String description, PaymentData paymentData) {
        mPlaceOrder.setEnabled(true);
        try {
            Checkout.clearUserData(getContext());
            CartPaymentCheckoutDirections.ActionCartPaymentCheckoutToCartOrderSuccessful action = CartPaymentCheckoutDirections.actionCartPaymentCheckoutToCartOrderSuccessful(String.valueOf((int) mData.getSummary().getOrderTotal()));
            action.setIsSuccess(false);
            action.setIsPaymentOrder(true);
            navController.navigate(action);
        } catch (Exception e) {
            Log.e("HOME", "Exception in onPaymentError", e);
        }
    }

    /**
     * Sends the Razorpay payment id, order id and signature, with the user id, for the server to
     * check. Only the reply's successful flag decides isSuccess. Every reply navigates as a
     * payment order showing the int-cast total from the server's order.
     */
    public final void verifyPayment(PaymentData paymentData){
        mPlaceOrder.setEnabled(false);
        HashMap<String,String> verifyOrderRequestBody=new HashMap<>();
        verifyOrderRequestBody.put("razorpay_payment_id", paymentData.getPaymentId());
        verifyOrderRequestBody.put("razorpay_order_id", paymentData.getOrderId());
        verifyOrderRequestBody.put("razorpay_signature", paymentData.getSignature());
        verifyOrderRequestBody.put("original_order_id", paymentData.getOrderId());
        verifyOrderRequestBody.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        viewModel.razorPayVerifyOrder(verifyOrderRequestBody).observe(getViewLifecycleOwner(), new Observer<RPOrderResponse>() {
            @Override
            public void onChanged(RPOrderResponse rpOrderResponse) {
                Log.d("orderConfirm", rpOrderResponse.getResult().toString());
                mPlaceOrder.setEnabled(true);
                boolean responseStatus = rpOrderResponse.getSuccessful();
                CartPaymentCheckoutDirections.ActionCartPaymentCheckoutToCartOrderSuccessful action=CartPaymentCheckoutDirections.actionCartPaymentCheckoutToCartOrderSuccessful(String.valueOf((int)rpOrderResponse.getResult().getOrder().getSummary().getOrderTotal()));
                if (responseStatus) {
                    action.setIsSuccess(true);
                } else {
                    action.setIsSuccess(false);
                }
                action.setIsPaymentOrder(true);
                navController.navigate(action);
            }
        });
    }
}
