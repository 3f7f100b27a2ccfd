/*
 * Runs the checkout for one team purchase. It loads the team named by the teamTag navigation
 * argument through the activity-scoped TeamBuyViewModal, renders the invoice and coupon state in
 * updateUI, and places the order using the selected payment option. updateUI stores the loaded
 * AllCartResult in mTeamData, which createOrder, verifyPayment and OnPaymentFiled later read, and
 * it is also the step that enables the place-order button. Cash on delivery goes straight to a
 * confirmation screen. Online modes open Razorpay Checkout, whose outcome comes back through the
 * IMyCartPayment callbacks, and a success is checked by the server before navigating.
 */
package com.teldavio.android.commerce.home.ui.teamBuyCheckout;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.teldavio.android.commerce.Interfaces.IMyCartPayment;
import com.teldavio.android.commerce.MyCart.Models.ECartPaymentMode;
import com.teldavio.android.commerce.MyCart.Models.EnumCartOrderType;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.OrderModelClass;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.RPOrderResponse;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.groupBuyInvitation.TeamBuyViewModal;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.login.loginPage;
import com.google.android.material.button.MaterialButton;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IMyCartPayment and hands itself to homePage.setPaymentHandler in onViewCreated.
 * OnPaymentSuccess and OnPaymentFiled are where payment outcomes arrive after startPayment opens
 * the Checkout sheet.
 */
public class SingleTeamCheckoutPage extends Fragment implements IMyCartPayment {

    /**
     * Resolved in onViewCreated from the static host activity, so homePage.homeActivity
     * must hold a laid-out nav_host_fragment by the time this fragment's view is created.
     */
    public NavController navController;
    public SingleTeamCheckoutPageViewModel singleTeamCheckoutPageViewModel;
    /**
     * Activity-scoped, so other screens that get TeamBuyViewModal from the same activity share it.
     * It supplies the LiveData for team details, coupon removal, order creation and payment
     * verification.
     */
    public TeamBuyViewModal viewModal;
    /**
     * Shown non-cancelable while team details load. The details observer dismisses it before its
     * null check, so even a null result releases the screen.
     */
    public ProgressDialog dialog;

    /**
     * Used for the checkout-view and purchase events; each track call is skipped when the user has
     * opted out of tracking.
     */
    public MixpanelAPI mixpanel;

    //Views
    public RadioGroup mPaymentRadioGroup;
    public MaterialButton mPlaceOrder;
    public ConstraintLayout mRemoveCouponConstraintLayout;
    public ConstraintLayout mApplyCouponConstraintLayout;
    public TextView mCouponCode;
    public TextView mCouponSaveAmount;
    public TextView mRemoveCoupon;
    public TextView mCouponDiscount;
    public TextView mShippingCharge;
    public TextView mOrderTotal;
    public TextView mTotalSaving;
    public TextView mBottomPrice;
    public TextView mItemTotal;
    public TextView mDisOnItems;
    public ConstraintLayout mDiscountOnItemsView;
    public ConstraintLayout mCouponDiscountView;
    /**
     * Null until the first successful details or coupon response reaches updateUI. The place-order
     * click checks it, while createOrder, verifyPayment and OnPaymentFiled rely on it already
     * being set.
     */
    public AllCartResult mTeamData;
    public TextView mCheckOutMessage;
    /**
     * Holds the literal text "null" until updateUI replaces it with the team's tag; the coupon
     * screen receives this value together with the "TEAM" type.
     */
    public String teamId = "null";

    public ImageView mPaymentMilestone;

    public String createdAtTime = "0";

    public int flag = 0;

    public SingleTeamCheckoutPage() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.single_team_checkout_page_fragment, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Mixpanel
        mixpanel = MixpanelAPI.getInstance(getContext(), "YOUR_MIXPANEL_TOKEN");
        navController = Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);

        // Preloads Razorpay Checkout so the later open in startPayment has its resources ready.
        // The cast requires the host activity to be a homePage, otherwise it throws
        // ClassCastException.
        Checkout.preload(getContext());
        ((homePage) getActivity()).setPaymentHandler(this);

        mPaymentRadioGroup = view.findViewById(R.id.my_cart_payment_option_rg);
        mPlaceOrder = view.findViewById(R.id.my_cart_place_order_button);
        mBottomPrice = view.findViewById(R.id.my_cart_single_team_buy_total_price_bottom);
        mCheckOutMessage = view.findViewById(R.id.checkout_spical_msg);

        mItemTotal = view.findViewById(R.id.invoice_item_total);
        mDisOnItems = view.findViewById(R.id.invoice_item_discount_on_item);
        mCouponDiscount = view.findViewById(R.id.invoice_item_coupon_discount);
        mShippingCharge = view.findViewById(R.id.invoice_item_shipping_charge);
        mOrderTotal = view.findViewById(R.id.invoice_order_total);
        mTotalSaving = view.findViewById(R.id.invoice_total_saving);
        mDiscountOnItemsView = view.findViewById(R.id.invoice_item_discount_on_items_view);
        mCouponDiscountView = view.findViewById(R.id.invoice_item_coupon_discount_view);
        mPaymentMilestone = view.findViewById(R.id.milestoen_timeline);
        //Remove Coupon
        mRemoveCoupon = view.findViewById(R.id.cart_cross_icon_tv);
        mCouponSaveAmount = view.findViewById(R.id.cart_save_tv);
        mCouponCode = view.findViewById(R.id.coupon_code);

        mRemoveCouponConstraintLayout = view.findViewById(R.id.cart_coupon_remove_layout);

        mApplyCouponConstraintLayout = view.findViewById(R.id.cart_coupon_apply_layout);
        // Opens the coupon screen for order type TEAM with the current teamId. Before the first
        // details response arrives, that id is still the text "null".
        mApplyCouponConstraintLayout.setOnClickListener((View V)->{
            SingleTeamCheckoutPageDirections.ActionSingleTeamCheckoutPageToCartCoupon action = SingleTeamCheckoutPageDirections.actionSingleTeamCheckoutPageToCartCoupon("TEAM", teamId);
            navController.navigate(action);
        });

        // Stays disabled until updateUI has filled mTeamData, so no order can be placed before the
        // team summary exists.
        mPlaceOrder.setEnabled(false);
        // Captured once as a final local so the place-order listener can read the chosen delivery
        // address on each click.
        final SharedPreferences sharedPref = homePage.homeActivity.getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE);

        // progress dialog
        dialog = new ProgressDialog(getContext());
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait we are loading team details");
        dialog.setCancelable(false);
        dialog.show();

        singleTeamCheckoutPageViewModel = new ViewModelProvider(getActivity()).get(SingleTeamCheckoutPageViewModel.class);

        Navigation.findNavController(homePage.homeActivity, R.id.nav_host_fragment);

        // The tag comes from the Safe Args bundle, so the navigation call that opened this page
        // must have supplied it.
        String teamTag = SingleTeamCheckoutPageArgs.fromBundle(getArguments()).getTeamTag();

        viewModal = new ViewModelProvider(getActivity()).get(TeamBuyViewModal.class);

        //remove coupon
        mRemoveCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                SharedPreferences prefs = getContext().getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE);
                String customerId = prefs.getString(getString(R.string.userId), "null");
                // A user id that is stored as, or defaults to, the text "null" means no logged-in
                // user. The preferences are then wiped, the login screen is started and the host
                // activity finished before any network call.
                if (customerId.equals("null")) {
                    prefs.edit().clear().commit();
                    Intent intent = new Intent(getContext(), loginPage.class);
                    startActivity(intent);
                    homePage.homeActivity.finish();
                    return;
                }

                // An empty couponCode together with the user id forms the removal request;
                // teamTag, not teamId, identifies the team.
                String couponCode = "";
                HashMap<String, String> map = new HashMap<>();
                map.put("couponCode", couponCode);
                map.put("userId", customerId);
                // Observed against the view lifecycle. A successful AllCart re-renders the invoice
                // through updateUI, exactly as the initial load does.
                viewModal.postRemoveCouponTeamDetailsLiveData(teamTag, map)
                        .observe(getViewLifecycleOwner(), new Observer<AllCart>() {
                            @Override
                            public void onChanged(AllCart allCart) {

                                dialog.dismiss();

                                if (allCart.getIsSuccessful()) {
                                    Toast.makeText(requireContext(), allCart.getMessage(), Toast.LENGTH_SHORT).show();
                                    updateUI(V, allCart);
                                }
                            }
                        });
            }
        });

        //place order button
        mPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                //Use Address Id
                String preference_use_address_id = sharedPref.getString(getString(R.string.preference_use_address_id), "null");
                // The address preference reads as the text "null" when no address has been chosen,
                // which blocks ordering with a prompt.
                if (preference_use_address_id.equals("null")) {
                    Toast.makeText(getContext(), "Please choose the delivery address first", Toast.LENGTH_SHORT).show();
                } else {
                    if (mTeamData != null) {
                        // The amount goes out in currency subunits. The cast applies to the total
                        // before the multiply, so an order total of 499.0 becomes 499 and then
                        // 49900.
                        createOrder(mTeamData.getId(), (int) mTeamData.getSummary().getOrderTotal() * 100);
                    }
                }
            }
        });


        // A null AllCart only dismisses the dialog. An unsuccessful one also leaves the
        // place-order button disabled, because updateUI never runs.
        viewModal.getTeamDetailsLiveData(teamTag).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
            @Override
            public void onChanged(AllCart allCart) {

                dialog.dismiss();
                if (allCart == null) return;

                if (allCart.getIsSuccessful()) {
                    sendToMixpanel(allCart); //sendMixPanel
                    updateUI(view, allCart);
                }
            }
        });

    }

    /**
     * Reports the checkout view using only the first product of the team. An empty product list
     * makes get(0) throw IndexOutOfBoundsException, which the JSONException catch does not handle.
     */
    public final void sendToMixpanel(AllCart allCart) {
        boolean isTeamBuy;

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        String emailID = SharedPrefManager.getInstance(getContext()).getEmailAddress();
        try {
            // A team-buy price above zero after int truncation marks a team-buy product. For
            // example, 0.5 truncates to 0 and is recorded as false, while 899.0 is recorded as
            // true.
            isTeamBuy = ((int) allCart.getAllCartResult().getProducts().get(0).getTeamBuyPrice()) > 0;
            JSONObject props = new JSONObject();
            props.put("Item Name", allCart.getAllCartResult().getProducts().get(0).getItem_name());
            props.put("Item MRP", allCart.getAllCartResult().getProducts().get(0).getCf_mrp_unformatted());
            props.put("Item Selling Price", allCart.getAllCartResult().getProducts().get(0).getRate());
            props.put("Item Team Buy Price", allCart.getAllCartResult().getProducts().get(0).getTeamBuyPrice());
            props.put("Team Buy Product", isTeamBuy);
            props.put("Item Cost", allCart.getAllCartResult().getProducts().get(0).getRate());
            props.put("Discount %", allCart.getAllCartResult().getProducts().get(0).getCf_discount());
            props.put("Item Brand", allCart.getAllCartResult().getProducts().get(0).getBrand());
            props.put("Item Quantity", allCart.getAllCartResult().getProducts().get(0).getQuantity());
            props.put("Item ID", allCart.getAllCartResult().getProducts().get(0).getItem_id());

            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track("View Checkout Page", props);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * In the shown code this is called only for cash-on-delivery orders from a team of one member
     * or fewer. Online payments and joined teams reach their confirmation screens without this
     * event.
     */
    public final void sendtoMixPanelCompletePurchase(RPOrderResponse rpOrderResponse) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        String emailId = SharedPrefManager.getInstance(getContext()).getEmailAddress();
        try {
            boolean couponStatus = false;
            // A trimmed coupon code longer than two characters counts as applied. "AB" or blanks
            // record false, and "SAVE10" records true.
            if (rpOrderResponse.getResult().getTeam().getProduct().get(0).getCouponCode().trim().length() > 2)
                couponStatus = true;
            JSONObject props = new JSONObject();
            props.put("Item Name", rpOrderResponse.getResult().getTeam().getProduct().get(0).getName());
            props.put("Item Quantity", rpOrderResponse.getResult().getTeam().getProduct().get(0).getQuantity());
            props.put("Item IDs", rpOrderResponse.getResult().getTeam().getProduct().get(0).getItem_id());
            props.put("Item Total", rpOrderResponse.getResult().getTeam().getSummary().getItemTotal());
            props.put("Total Amount", rpOrderResponse.getResult().getTeam().getSummary().getOrderTotal());
            props.put("Shipping Charges", rpOrderResponse.getResult().getTeam().getSummary().getShipping_charge());
            props.put("Discount Amount", rpOrderResponse.getResult().getTeam().getSummary().getCouponDiscount());
            props.put("Payment Type", rpOrderResponse.getResult().getOrder().getPaymentMode());
            props.put("Coupon code", rpOrderResponse.getResult().getTeam().getProduct().get(0).getCouponCode());
            props.put("Coupon Status", couponStatus);

            props.put("Email", emailId);
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track("Complete Purchase", props);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnPaymentFiled(int errorCode, String description, PaymentData paymentData) {
        // Re-enables ordering, clears Checkout's stored user data, then shows the order-result
        // screen in its failed, payment-order state. The total is cut to whole units, so 1299.5 is
        // passed as "1299".
        mPlaceOrder.setEnabled(true);
        try {
            Checkout.clearUserData(getContext());
            SingleTeamCheckoutPageDirections.ActionSingleTeamCheckoutPageToCartOrderSuccessful action = SingleTeamCheckoutPageDirections.actionSingleTeamCheckoutPageToCartOrderSuccessful(String.valueOf((int) mTeamData.getSummary().getOrderTotal()));
            action.setIsSuccess(false);
            action.setIsPaymentOrder(true);
            navController.navigate(action);
        } catch (Exception e) {
            Log.e("HOME", "Exception in onPaymentError", e);
        }
    }

    @Override
    public void OnPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        try {
            Checkout.clearUserData(getContext());

            Log.d("orderConfirm", paymentData.toString());
            verifyPayment(paymentData);

        } catch (Exception e) {
            Log.e("HOME", "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Builds one request holding the order summary, an optional Razorpay order block and a
     * sales-order body, and posts it through razorPayCreateOrder. It then branches on the payment
     * mode echoed in the server's order.
     */
    public final void createOrder(String teamId, int amount) {
        mPlaceOrder.setEnabled(false);
        String paymentMethod = "";
        ECartPaymentMode paymentMode = null;
        // Three radio options map to RAZORPAY together with a prefill method name, and
        // pay-on-delivery maps to COD with an empty method. When nothing is checked,
        // getCheckedRadioButtonId returns -1, paymentMode stays null, and the flow ends in the
        // toast below.
        switch (mPaymentRadioGroup.getCheckedRadioButtonId()) {
            case R.id.payment_option_net_banking:
                paymentMode = ECartPaymentMode.RAZORPAY;
                paymentMethod = "netbanking";
                break;
            case R.id.payment_option_card:
                paymentMode = ECartPaymentMode.RAZORPAY;
                paymentMethod = "card";
                break;
            case R.id.payment_option_upi:
                paymentMode = ECartPaymentMode.RAZORPAY;
                paymentMethod = "upi";
                break;
            case R.id.payment_option_pay_on_delivery:
                paymentMode = ECartPaymentMode.COD;
                break;
            default:
                //unknown gateway - Toast
                break;
        }

        if (paymentMode != null) {

            HashMap<String, Object> createOrder = new HashMap<>();
            createOrder.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
            createOrder.put("teamId", teamId);
            // orderType is stored as the enum value itself, while paymentMode is stored as its
            // name() string.
            createOrder.put("orderType", EnumCartOrderType.TEAM);
            createOrder.put("paymentMode", paymentMode.name());
            // The summary figures come from the last mTeamData rendered by updateUI, so they match
            // the invoice currently on screen.
            HashMap<String, Double> summary = new HashMap<>();
            summary.put("itemsTotal", mTeamData.getSummary().getItemTotal());
            summary.put("discountOnItems", mTeamData.getSummary().getDiscountOnItems());
            summary.put("orderTotal", mTeamData.getSummary().getOrderTotal());
            summary.put("shipping_charge", mTeamData.getSummary().getShipping_charge());
            summary.put("totalSavings", mTeamData.getSummary().getTotalSavings());
            summary.put("couponDiscount", mTeamData.getSummary().getCouponDiscount());
            createOrder.put("summary", summary);
            if (paymentMode == ECartPaymentMode.RAZORPAY) {
                // Only online modes get a razorpay.order block, which carries the subunit amount
                // and two empty note entries.
                HashMap<String, HashMap<String, Object>> razorpayCreateOrderRequest = new HashMap<>();
                HashMap<String, Object> razorpayOrderRequest = new HashMap<>();
                razorpayOrderRequest.put("amount", amount);
                HashMap<String, String> notes = new HashMap<>();
                notes.put("notes_key_1", "");
                notes.put("notes_key_2", "");
                razorpayOrderRequest.put("notes", notes);
                razorpayCreateOrderRequest.put("order", razorpayOrderRequest);

                createOrder.put("razorpay", razorpayCreateOrderRequest);
            }

            // The sales-order body holds the customer, one contact person and the selected
            // delivery address, used for both shipping and billing. It has a single line item
            // built from the first team product.
            HashMap<String, Object> zohoRequestBody = new HashMap<>();

            ArrayList<String> contact_persons = new ArrayList<>();
            contact_persons.add(SharedPrefManager.getInstance(getContext()).getContactPerson());
            zohoRequestBody.put("customer_id", SharedPrefManager.getInstance(getContext()).getCustomerId());
            zohoRequestBody.put("contact_persons", contact_persons);
            zohoRequestBody.put("shipping_address_id", SharedPrefManager.getInstance(getContext()).getSelectedDeliveryAddressId());
            zohoRequestBody.put("billing_address_id", SharedPrefManager.getInstance(getContext()).getSelectedDeliveryAddressId());

            ArrayList<HashMap<String, Object>> line_items = new ArrayList<>();
            HashMap<String, Object> line_item = new HashMap<>();
            line_item.put("item_id", mTeamData.getProducts().get(0).getItem_id());
            line_item.put("name", mTeamData.getProducts().get(0).getName());
            line_item.put("item_name", mTeamData.getProducts().get(0).getItem_name());
            line_item.put("unit", mTeamData.getProducts().get(0).getUnit());
            line_item.put("description", mTeamData.getProducts().get(0).getDescription());
            line_item.put("brand", mTeamData.getProducts().get(0).getBrand());
            line_item.put("manufacturer", mTeamData.getProducts().get(0).getManufacturer());
            line_item.put("rate", mTeamData.getProducts().get(0).getRate());
            line_item.put("quantity", mTeamData.getProducts().get(0).getQuantity());
            line_items.add(line_item);
            zohoRequestBody.put("line_items", line_items);
            createOrder.put("salesOrder", zohoRequestBody);

            // Copied into a final local because the anonymous observer cannot capture
            // paymentMethod, which is reassigned inside the switch.
            final String finalPaymentMethod = paymentMethod;
            viewModal
                    .razorPayCreateOrder(createOrder)
                    .observe(this, new Observer<RPOrderResponse>() {
                        @Override
                        public void onChanged(RPOrderResponse rpOrderResponse) {
                            mPlaceOrder.setEnabled(true);
                            Log.e("OrderId:", "-=> " + rpOrderResponse.getResult().getOrder());
                            Log.e("OrderId:", "-=> " + rpOrderResponse.getResult().getOrder().get_id());

                            // A null order id is reported with a toast. Otherwise the paymentMode
                            // in the response, not the local choice, picks between the Razorpay
                            // sheet and the COD confirmation.
                            if (rpOrderResponse.getResult().getOrder().get_id() != null) {
                                if (rpOrderResponse.getResult().getOrder().getPaymentMode().equals(ECartPaymentMode.RAZORPAY.name())) {
                                    startPayment(rpOrderResponse.getResult().getOrder(), finalPaymentMethod);
                                } else {
                                    //Cod Order Send TO Confirmed Fragment
                                    NavDirections directions = null;
                                    // More than one member takes the join-confirmed screen. One
                                    // member or fewer takes the created screen and first logs the
                                    // purchase event.
                                    if (mTeamData.getMembers().size() > 1) {
                                        // Join confirmed
                                        SingleTeamCheckoutPageDirections.ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed action = SingleTeamCheckoutPageDirections.actionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed();
                                        action.setMOrderData(rpOrderResponse.getResult().getOrder());
                                        action.setMTeamData(rpOrderResponse.getResult().getTeam());
                                        directions = action;
                                    } else {
                                        // Create confirmed
                                        sendtoMixPanelCompletePurchase(rpOrderResponse);
                                        SingleTeamCheckoutPageDirections.ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed action = SingleTeamCheckoutPageDirections.actionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed();
                                        action.setMOrderData(rpOrderResponse.getResult().getOrder());
                                        action.setMTeamData(rpOrderResponse.getResult().getTeam());
                                        directions = action;
                                    }
                                    navController.navigate(directions);
                                }
                            } else {
                                Toast.makeText(getContext(), "Something wrong.!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

        } else {
            mPlaceOrder.setEnabled(true);
            Toast.makeText(getContext(), "Something wrong.!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void startPayment(OrderModelClass orderModelClass, String finalPaymentMethod) {
        // Disables ordering while the Checkout sheet opens. Any failure while building options or
        // opening the sheet re-enables the button and shows the exception message in a toast.
        mPlaceOrder.setEnabled(false);
        Log.e("Payment", " -=> Razorpay Init...");
        Checkout co_join = new Checkout();
        co_join.setImage(R.drawable.ic_launcher_logo);
        try {
            JSONObject options = new JSONObject();
            // Amount, currency, receipt and order id all come from the Razorpay order the server
            // returned, so the sheet charges what that order holds. The key is read from app
            // resources.
            options.put("key", getContext().getResources().getString(R.string.razorPayMerchantId));
            options.put("name", SharedPrefManager.getInstance(getContext()).getUserData().getName());
            options.put("description", orderModelClass.getRazorpay().getOrder().getReceipt());
            options.put("currency", orderModelClass.getRazorpay().getOrder().getCurrency());
            options.put("amount", orderModelClass.getRazorpay().getOrder().getAmount());//pass amount in currency subunits
            options.put("order_id", orderModelClass.getRazorpay().getOrder().getId());

            JSONObject prefill = new JSONObject();
            prefill.put("email", SharedPrefManager.getInstance(getContext()).getEmailAddress());
            prefill.put("contact", SharedPrefManager.getInstance(getContext()).getPhoneNum());
            // Preselects the method chosen on this page; this path is reached only for RAZORPAY
            // orders.
            prefill.put("method", finalPaymentMethod);

            options.put("prefill", prefill);
            JSONObject theme = new JSONObject("{color: '#2733cc'}");
            options.put("theme", theme);
            co_join.open(getActivity(), options);
        } catch (Exception e) {
            mPlaceOrder.setEnabled(true);
            Log.e("TeamPaymentCheckout", "Error in starting Razorpay Checkout", e);
            Toast.makeText(getActivity(), "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public final void verifyPayment(PaymentData paymentData) {
        // Sends payment id, order id and signature for server-side verification, repeating the
        // Razorpay order id as original_order_id. The button stays disabled until the response
        // arrives.
        mPlaceOrder.setEnabled(false);
        HashMap<String, String> verifyRequest = new HashMap<>();
        verifyRequest.put("razorpay_payment_id", paymentData.getPaymentId());
        verifyRequest.put("razorpay_order_id", paymentData.getOrderId());
        verifyRequest.put("razorpay_signature", paymentData.getSignature());
        verifyRequest.put("original_order_id", paymentData.getOrderId());
        verifyRequest.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        viewModal
                .razorPayVerifyOrder(verifyRequest)
                .observe(getViewLifecycleOwner(), new Observer<RPOrderResponse>() {
                    @Override
                    public void onChanged(RPOrderResponse rpOrderResponse) {
                        mPlaceOrder.setEnabled(true);
                        if (rpOrderResponse.getSuccessful()) {
                            NavDirections directions = null;
                            // Applies the same member-count rule as the COD path in createOrder,
                            // using mTeamData as last loaded.
                            if (mTeamData.getMembers().size() > 1) {
                                // Join confirmed
                                SingleTeamCheckoutPageDirections.ActionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed action = SingleTeamCheckoutPageDirections.actionSingleTeamCheckoutPageToTeamBuyCheckoutJoinConfirmed();
                                action.setMOrderData(rpOrderResponse.getResult().getOrder());
                                action.setMTeamData(rpOrderResponse.getResult().getTeam());
                                directions = action;
                            } else {
                                // Create confirmed
                                SingleTeamCheckoutPageDirections.ActionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed action = SingleTeamCheckoutPageDirections.actionSingleTeamCheckoutPageToTeamBuyCheckoutConfirmed();
                                action.setMOrderData(rpOrderResponse.getResult().getOrder());
                                action.setMTeamData(rpOrderResponse.getResult().getTeam());
                                directions = action;
                            }
                            navController.navigate(directions);

                        } else {
                            // Payment signature verification failed
                            SingleTeamCheckoutPageDirections.ActionSingleTeamCheckoutPageToCartOrderSuccessful action = SingleTeamCheckoutPageDirections.actionSingleTeamCheckoutPageToCartOrderSuccessful(String.valueOf((int) rpOrderResponse.getResult().getOrder().getSummary().getOrderTotal()));
                            action.setIsSuccess(false);
                            action.setIsPaymentOrder(true);
                            navController.navigate(action);
                        }
                    }
                });
    }

    /**
     * Stores the response as mTeamData and teamId, then renders coupon state, invoice rows,
     * shipping, totals and the milestone image, and finally enables ordering.
     */
    public final void updateUI(View view, AllCart allCart) {
        mTeamData = allCart.getAllCartResult();
        AllCartResult teamDetails = allCart.getAllCartResult();
        teamId = teamDetails.getTag();

        // A positive coupon discount shows the remove panel with the first product's coupon code
        // and the saved amount. Zero shows the apply panel instead.
        if (mTeamData.getSummary().getCouponDiscount() > 0) {
            mCouponSaveAmount.setText("You saved " + getContext().getResources().getString(R.string.Rs) + " " + mTeamData.getSummary().getCouponDiscount());
            mCouponCode.setText("" + mTeamData.getProducts().get(0).getCouponCode());
            mRemoveCouponConstraintLayout.setVisibility(View.VISIBLE);
            mApplyCouponConstraintLayout.setVisibility(View.GONE);
        } else {
            mRemoveCouponConstraintLayout.setVisibility(View.GONE);
            mApplyCouponConstraintLayout.setVisibility(View.VISIBLE);
        }
        // The separate coupon discount row is hidden in every case; the saving appears in the
        // coupon panel text instead.
        mCouponDiscountView.setVisibility(View.GONE);
        // Item total, bottom price, order total and total savings are cut to whole units, so
        // 1299.9 shows as 1299. The coupon and shipping amounts are printed as raw doubles.
        mItemTotal.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mTeamData.getSummary().getItemTotal());
        mBottomPrice.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mTeamData.getSummary().getOrderTotal());
        // The discount shown is the first product's MRP minus its team-buy price, each truncated:
        // an MRP of 1500.0 and a team price of 1199.0 show 301. This branch only makes the row
        // visible and never hides it again.
        if (mTeamData.getSummary().getDiscountOnItems() > 0) {
            mDiscountOnItemsView.setVisibility(View.VISIBLE);
            mDisOnItems.setText(getContext().getResources().getString(R.string.Rs) + " " + ((int) mTeamData.getProducts().get(0).getCf_mrp_unformatted() - (int) mTeamData.getProducts().get(0).getTeamBuyPrice()));
        }

        mCheckOutMessage.setText("" + mTeamData.getCheckOutSpecialMSG());

        // Zero or negative shipping shows FREE. Otherwise the raw double is printed after the
        // currency label, so 40.0 appears as 40.0.
        if (teamDetails.getSummary().getShipping_charge() > 0) {
            mShippingCharge.setText("+ " + getString(R.string.Rs) + " " + teamDetails.getSummary().getShipping_charge());
        } else {
            mShippingCharge.setText("FREE");
        }
        mOrderTotal.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mTeamData.getSummary().getOrderTotal());
        mTotalSaving.setText("+ " + getContext().getResources().getString(R.string.Rs) + " " + (int) mTeamData.getSummary().getTotalSavings());
        // Enabled only now that mTeamData is set, which pairs with the disable in onViewCreated.
        mPlaceOrder.setEnabled(true);
        // Team size picks the milestone image: more than one member uses the joiner timeline, and
        // otherwise the plain payment timeline is used.
        if (teamDetails.getMembers().size() > 1) {
            mPaymentMilestone.setBackgroundResource(R.drawable.ic_payment_for_joiner_milestone_timeline);
        } else {
            mPaymentMilestone.setBackgroundResource(R.drawable.ic_payment_milestone_timeline);
        }
    }

}
