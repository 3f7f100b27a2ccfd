/*
 * Shows one team buy order, built from the cart result passed in as a navigation argument and,
 * once the user has ordered, from the matching sales order fetched from the server. onCreateView
 * reads the argument, and onViewCreated binds the views and finds the user's place in the team via
 * checkInitiatorOrMember. It then either calls getMyOrders, whose response ends in updateTeamUI,
 * or calls updateTeamUI straight away. updateTeamUI sets status texts, indicators, amounts and
 * addresses, and for a live team starts a countdown in setTimer. The fields result, orderResult,
 * initiator, memberStaus and salesOrderId carry this state between the steps, so
 * checkInitiatorOrMember must run before the salesOrderId check and before updateTeamUI.
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.ImageUtilityFile;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponse;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import timestamps.TimestampParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are found in onViewCreated and kept in public fields; the toolbar views among them belong
 * to the host activity rather than to this fragment's layout.
 */
public class TeamBuyDetailsFragment extends Fragment {

    /**
     * Resolved from this fragment's nav host in onViewCreated, so it is null until the view exists.
     */
    public NavController navController;
    public ConstraintLayout mPriceDropTimerLayout, mTimerLayout, mRefundLayout, mAddressLayout,
            mDeliveryByLayout, mReminderButtonLayout, mPaymentModeLayout, mOrderPlaceLayout,
            mOnlyDeliveryByLayout, mItemTotalLayout, mItemPaymentLayout, mCancelTextLayout;
    public TextView mBannerText, mOrderPlaced, mDeliveryBy,
            mHours, mMinutes, mSeconds, mHoursTV, mMinutesTV, mSecondsTV, mSendReminderButton,
            mPlacedByYouText, mPlacedByYourFrnd, mItemCount, mProductPrice, mOrderStatus, mAddressName, mTeamCheckoutFirst, mToalSaving,
            mAddress, mAddressPhone, mTotalAmountTop, mPaymentMode, mPaymentModeTV, mItemTotal, mDiscountOnItem, mShippingCharge, mOrderTotal, mToolbarInvoice, mToolbarOrderNumber, mRefundText;

    public ProgressBar mProgressBar;
    public ImageView mProductImage, mImageIndicator;

    /**
     * Set in onCreateView from the navigation argument and read by almost every method below, so
     * it must be non-null before onViewCreated runs.
     */
    public AllCartResult result = null;

    /**
     * Set only by checkInitiatorOrMember when the user's member entry has placed an order; while
     * it stays null, no order request is made.
     */
    public String salesOrderId = null;
    /**
     * True only when the user matches the first entry of the member list.
     */
    public Boolean initiator = false;
    /**
     * True when the user's member entry has order status "orderPlaced"; it switches on the
     * delivery, address and item total sections in onViewCreated.
     */
    public Boolean memberStaus = false;
    /**
     * Compared against each member id in checkInitiatorOrMember; it is filled from
     * SharedPrefManager before that check runs.
     */
    public String uid = "";
    public String discountValue = "";
    /**
     * Holds the first element of the single order response; it stays null until getMyOrders
     * succeeds, and updateTeamUI shows the payment section only when it is set.
     */
    public MyOrdersResponseResult orderResult = null;
    public RecyclerView mMemberRecyclerView;
    public RelativeLayout mToolbarRelativeLayout;
    public RecyclerView mRecyclerViewImage;
    /**
     * Assigned only when setTimer starts a countdown, so it stays null for other statuses and for
     * a team whose 12 hours have passed.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cart data is read here, before the view exists, so that onViewCreated can use it at
        // once.
        result = TeamBuyDetailsFragmentArgs.fromBundle(getArguments()).getMCartData();
        return inflater.inflate(R.layout.fragment_teambuy_details, container, false);
    }

    @Override
    public void onDestroy() {
        // The toolbar views belong to the activity and outlive this fragment. They are hidden here
        // so they do not remain on the next screen, unless onViewCreated never assigned them.
        if (mToolbarOrderNumber != null && mToolbarInvoice != null) {
            mToolbarOrderNumber.setVisibility(View.GONE);
            mToolbarInvoice.setVisibility(View.GONE);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // onTick writes to views of this fragment's layout, so the countdown is stopped before
        // that layout is torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroyView();
        mToolbarInvoice.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navigation calls in openItemImages and ReminderButtonAction go through this controller.
        navController = NavHostFragment.findNavController(this);

        mProgressBar = view.findViewById(R.id.progressBar1);
        mCancelTextLayout = view.findViewById(R.id.cancleTextLayout);

        mBannerText = view.findViewById(R.id.product_desc_group_buy_save_banner);
        mOrderStatus = view.findViewById(R.id.order_status);

        //timer
        mHours = view.findViewById(R.id.hours);
        mMinutes = view.findViewById(R.id.minutes);
        mItemCount = view.findViewById(R.id.item_count);
        mProductImage = view.findViewById(R.id.productImage);

        mSeconds = view.findViewById(R.id.seconds);
        mHoursTV = view.findViewById(R.id.hours_text);
        mMinutesTV = view.findViewById(R.id.minutes_text);
        mSecondsTV = view.findViewById(R.id.seconds_text);
        mSendReminderButton = view.findViewById(R.id.sent_reminder_button);
        mImageIndicator = view.findViewById(R.id.team_buy_checkout_success_vertical_progress_indicator_iv);
        mTimerLayout = view.findViewById(R.id.timerLayout);

        //address
        mAddressName = view.findViewById(R.id.address_name);
        mAddress = view.findViewById(R.id.order_address);
        mPriceDropTimerLayout = view.findViewById(R.id.timer_price_drop);

        mAddressPhone = view.findViewById(R.id.address_Phone_Number);
        mRecyclerViewImage = view.findViewById(R.id.item_image_recycler_view);

        //payment
        mPaymentMode = view.findViewById(R.id.payment_mode_value);
        mPaymentModeTV = view.findViewById(R.id.payment_mode_tv);
        mProductPrice = view.findViewById(R.id.productPrice);
        mPaymentModeLayout = view.findViewById(R.id.constraintLayout2);
        mItemTotal = view.findViewById(R.id.item_total);
        mDiscountOnItem = view.findViewById(R.id.item_Discount_On_Item);
        mShippingCharge = view.findViewById(R.id.shipping_and_handling);
        mOrderTotal = view.findViewById(R.id.order_total_in_payment);
        mToalSaving = view.findViewById(R.id.total_saving);
        mTotalAmountTop = view.findViewById(R.id.total_amount);
        mOrderPlaced = view.findViewById(R.id.order_placed_value);
        mDeliveryBy = view.findViewById(R.id.order_delevery_value);
        mRefundText = view.findViewById(R.id.refundText);
        // These two views are looked up on the activity, not on this fragment's layout, so they
        // are the toolbar widgets shared with the host screen.
        mToolbarInvoice = getActivity().findViewById(R.id.home_toolbar_invoice);
        mToolbarOrderNumber = getActivity().findViewById(R.id.home_toolbar_orderNumber);


        mTeamCheckoutFirst = view.findViewById(R.id.team_buy_checkout_success_team_first_step_text);
        mPlacedByYouText = view.findViewById(R.id.team_buy_checkout_success_team_first_step);
        mPlacedByYourFrnd = view.findViewById(R.id.team_buy_checkout_success_team_second_step);

        //Recycler View
        mMemberRecyclerView = view.findViewById(R.id.recycler_view_member);
        // Layouts
        mItemTotalLayout = view.findViewById(R.id.itemTotalLayout);
        mDeliveryByLayout = view.findViewById(R.id.orderPlacedLayout);
        mReminderButtonLayout = view.findViewById(R.id.button_layout);
        mAddressLayout = view.findViewById(R.id.address_layout);
        mRefundLayout = view.findViewById(R.id.refundLayout);
        mOnlyDeliveryByLayout = view.findViewById(R.id.constraintLayout3);
        mOrderPlaceLayout = view.findViewById(R.id.constraintLayout26);
        mItemPaymentLayout = view.findViewById(R.id.item_payment_layout);

        //Toolbar views
        mToolbarRelativeLayout = getActivity().findViewById(R.id.relativeLayout);
        mToolbarInvoice = getActivity().findViewById(R.id.home_toolbar_invoice);
        mToolbarOrderNumber = getActivity().findViewById(R.id.home_toolbar_orderNumber);

        // The root view must be focusable and focused to receive key events through the listener
        // below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both the down and the up event of the back key are consumed, so default back
                // navigation never runs; only the up event starts the home activity, so one press
                // opens it once. Any other key returns false and is left to the view.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Intent homeIntent = new Intent(getActivity(), homePage.class);
                        startActivity(homeIntent);
                    }
                    return true;
                }

                return false;
            }
        });
        getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);


        // The user id must be loaded first, because checkInitiatorOrMember compares member ids
        // against it.
        uid = SharedPrefManager.getInstance(getContext()).getUserId();
        checkInitiatorOrMember();

        Log.d("orderId", salesOrderId + " orderId");
        // A member who has already ordered sees the order number, delivery and address sections
        // and item totals, and no reminder button; updateTeamUI may still change these per status.
        if (memberStaus) {
            mToolbarOrderNumber.setVisibility(View.VISIBLE);
            mReminderButtonLayout.setVisibility(View.GONE);
            mDeliveryByLayout.setVisibility(View.VISIBLE);
            mAddressLayout.setVisibility(View.VISIBLE);
            mItemTotalLayout.setVisibility(View.VISIBLE);
        }
        else {
            mAddressLayout.setVisibility(View.GONE);
        }
        spanText();
        // With an order id the screen waits for the network response, which then calls
        // updateTeamUI; without one it is built from the cart data alone, so the payment section
        // stays hidden.
        if (null != salesOrderId) {
            getMyOrders();
        } else {
            updateTeamUI();
        }
        mToolbarInvoice.setOnClickListener(v -> openInvoice(v));
        mBannerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner opens a dialog with a scrollable layout; the no-title feature is
                // requested before setContentView, as the window requires features to be set
                // before content is added.
                Dialog dialog = new Dialog(getContext());
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                View view = getLayoutInflater().inflate(R.layout.scrollable_dialog_box, null);
                dialog.setContentView(view);
                dialog.show();
            }
        });
        mItemCount.setOnClickListener(v -> openItemImages(v));
        mSendReminderButton.setOnClickListener(v -> onReminderClicked(v));

    }

    /**
     * Reached only through the toolbar invoice button, which getMyOrders makes visible only when
     * orderResult has a non-empty invoice link, so orderResult is set by then.
     */
    private void openInvoice(View it) {


        // The link is handed to any activity that can view it, through an ACTION_VIEW intent.
        String link = orderResult.getInvoce();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        getContext().startActivity(intent);
    }

    /**
     * Passes the fetched order to the item images screen, both through the action factory and
     * through the setter. mItemCount is disabled when the user has not ordered or the team has
     * expired, the cases in which orderResult may be null.
     */
    private void openItemImages(View it) {
        TeamBuyDetailsFragmentDirections.ActionTeamBuyDeatailsFragmentToItemImage actionTeamBuyDeatailsFragmentToItemImage = TeamBuyDetailsFragmentDirections.actionTeamBuyDeatailsFragmentToItemImage(orderResult);
        actionTeamBuyDeatailsFragmentToItemImage.setMData(orderResult);
        navController.navigate(actionTeamBuyDeatailsFragmentToItemImage);

    }

    /**
     * The initiator shares an invite, and any other user is sent to the more information screen;
     * see ReminderButtonAction.
     */
    private void onReminderClicked(View it) {
        ReminderButtonAction(initiator);
    }


    /// Time Out
    public final void setTimer(final AllCartResult result) {
        // The countdown is measured from the team's creation time as parsed by TimestampParser.
        TimestampParser verificationConfig = new TimestampParser(result.getCreatedAt());
        // The team buy runs for 12 hours from its creation
        long endTime = verificationConfig.timeMillis + (1000 * 60 * 60 * 12);
        long now = new Date().getTime();
        // Worked example: created at time T and opened at T plus 3 hours, the end is T plus
        // 43,200,000 ms and the interval is 32,400,000 ms, or 9 hours.
        long timeInterval = endTime - now;

        // When the window has already closed, no timer is started and the digits show zeros on the
        // gray end background.
        if (timeInterval <= 0) {
            mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
            mHours.setText("0");
            mMinutes.setText("0");
            mSeconds.setText("0");
            mHours.setTextColor(Color.WHITE);
            mSeconds.setTextColor(Color.WHITE);
            mMinutes.setTextColor(Color.WHITE);
            mHoursTV.setTextColor(Color.WHITE);
            mSecondsTV.setTextColor(Color.WHITE);
            mMinutesTV.setTextColor(Color.WHITE);
        } else {
            // Ticks every 1000 ms until the interval runs out, then onFinish shows the same zeroed
            // state as the expired branch above.
            mCountDownTimer = new CountDownTimer(timeInterval, 1000) {
                @Override
                public void onTick(long millis) {
                    // For millis 32,400,000 this gives hours 9, minutes 0 and seconds 0; the
                    // modulo 24 has no effect here because the interval never exceeds 12 hours.
                    int seconds = (int) (millis / 1000) % 60;
                    int minutes = (int) ((millis / (1000 * 60)) % 60);
                    int hours = (int) ((millis / (1000 * 60 * 60)) % 24);

                    // The colors depend on the hours left: above 8 (the first hours), above 4,
                    // above 0, and finally under one hour. Each tick sets them again, so a tier
                    // change shows up on the next second.
                    if (hours > 8) {
                        // The status is read from the same result on every tick, so the check uses
                        // whatever value result holds at that moment.
                        if (!result.getStatus().equalsIgnoreCase("oder_placed")) {
                            mHours.setTextColor(Color.parseColor("#FA6400"));
                            mSeconds.setTextColor(Color.parseColor("#FA6400"));
                            mMinutes.setTextColor(Color.parseColor("#FA6400"));
                            mHoursTV.setTextColor(Color.parseColor("#2733CC"));
                            mSecondsTV.setTextColor(Color.parseColor("#2733CC"));
                            mMinutesTV.setTextColor(Color.parseColor("#2733CC"));

                            mCancelTextLayout.setBackgroundResource(R.drawable.my_order_gradient_blue_start);
                            mTimerLayout.setBackgroundResource(R.drawable.team_buy_my_order_white_background);
                        }
                        else {
                            mCancelTextLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_start);
                            mTimerLayout.setBackgroundResource(R.drawable.team_buy_my_order_white_background);
                            mHours.setTextColor(Color.WHITE);
                            mSeconds.setTextColor(Color.WHITE);
                            mMinutes.setTextColor(Color.WHITE);
                            mHoursTV.setTextColor(Color.WHITE);
                            mSecondsTV.setTextColor(Color.WHITE);
                            mMinutesTV.setTextColor(Color.WHITE);
                        }

                    } else if (hours > 4) {
                        mHours.setTextColor(Color.WHITE);
                        mSeconds.setTextColor(Color.WHITE);
                        mMinutes.setTextColor(Color.WHITE);
                        mHoursTV.setTextColor(Color.WHITE);
                        mSecondsTV.setTextColor(Color.WHITE);
                        mMinutesTV.setTextColor(Color.WHITE);
                        if (result.getStatus().equalsIgnoreCase("oder_placed")) {
                            mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_center);
                        } else {
                            mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_blue_center);
                        }
                    } else if (hours > 0) {
                        mHours.setTextColor(Color.WHITE);
                        if (result.getStatus().equalsIgnoreCase("oder_placed")) {
                            mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                        } else {
                            mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_blue_end);
                        }
                        mHours.setTextColor(Color.WHITE);
                        mSeconds.setTextColor(Color.WHITE);
                        mMinutes.setTextColor(Color.WHITE);
                        mHoursTV.setTextColor(Color.WHITE);
                        mSecondsTV.setTextColor(Color.WHITE);
                        mMinutesTV.setTextColor(Color.WHITE);
                    } else {
                        mHours.setTextColor(Color.WHITE);
                        mSeconds.setTextColor(Color.WHITE);
                        mMinutes.setTextColor(Color.WHITE);
                        mHoursTV.setTextColor(Color.WHITE);
                        mSecondsTV.setTextColor(Color.WHITE);
                        mMinutesTV.setTextColor(Color.WHITE);
                        mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                    }
                    //update timer textview

                    mHours.setText("" + hours);
                    mMinutes.setText("" + minutes);
                    mSeconds.setText("" + seconds);
                }

                @Override
                public void onFinish() {
                    mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                    mHours.setText("0");
                    mMinutes.setText("0");
                    mSeconds.setText("0");
                    mHours.setTextColor(Color.WHITE);
                    mSeconds.setTextColor(Color.WHITE);
                    mMinutes.setTextColor(Color.WHITE);
                    mHoursTV.setTextColor(Color.WHITE);
                    mSecondsTV.setTextColor(Color.WHITE);
                    mMinutesTV.setTextColor(Color.WHITE);
                }
            }.start();
        }
    }



     /*  Reminder Button Action
           if  Initiator  ->    sendinvite(Whatsapp);
           if  Not Initiator ->  more information screen (Place Order);
     */

    public final void ReminderButtonAction(boolean initiatorOrNot) {
        // The invite uses the first product only: its name, its unformatted MRP passed as the
        // discount argument and its team buy price passed as actualPrice, so the message states
        // the MRP minus the team price as the saving.
        if (initiatorOrNot) {
            sendInvite(result.getTag(), result.getProducts().get(0).getItem_name(), result.getProducts().get(0).getCf_mrp_unformatted(), result.getProducts().get(0).getTeamBuyPrice(), mProductImage);

        } else {
            // Non-initiators are sent to the more information screen for this team's tag, where
            // they can place their own order.
            TeamBuyDetailsFragmentDirections.ActionMyNewOrderToMoreInformations action = TeamBuyDetailsFragmentDirections.actionMyNewOrderToMoreInformations(result.getTag());
            navController.navigate(action);
        }
    }


    /*
     Checks whether the user is the initiator (first member)
     and whether the user has already placed an order.
     */
    public final void checkInitiatorOrMember() {
        // Every member is checked; the initiator flag is set only on a match at index 0. If the
        // user matches no member, both flags stay false and salesOrderId stays null. If several
        // entries match, the last one that placed an order sets salesOrderId.
        for (int i = 0; i < result.getMembers().size(); i++) {
            if (result.getMembers().get(i).getMemberId().equalsIgnoreCase(uid)) {
                if (i == 0) {
                    initiator = true;
                }
                if (result.getMembers().get(i).getOrderStatus().equalsIgnoreCase("orderPlaced")) {
                    memberStaus = true;
                    salesOrderId = result.getMembers().get(i).getSalesOrderId();
                } else {
                    // Without a placed order there is no fetched order to show, so the item image
                    // screen is blocked; this is why mItemCount must be bound before this method
                    // runs.
                    mItemCount.setEnabled(false);
                }
            }
        }
    }


    /// getting a order status data by OrderId
    public final void getMyOrders() {
        // The order is requested as a team order by the id found in checkInitiatorOrMember;
        // getMyOrders is called only when that id is non-null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderType", "TEAM");
        Log.d("OrderId", salesOrderId);
        Call<MyOrdersResponse> call = APICall.getInstance().getSingleOrders(salesOrderId, params);
        call.enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                // The response can arrive after the fragment has been detached; it is then
                // dropped, because every later step needs a context and live views.
                if (getContext() == null){
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getSuccessful()) {
                        // Only the first result is used. The invoice and order number appear in
                        // the toolbar only when an invoice link is present.
                        orderResult = response.body().getResult().get(0);
                        if (orderResult.getInvoce() != null && orderResult.getInvoce().length() > 0) {
                            mToolbarRelativeLayout.setVisibility(View.VISIBLE);
                            mToolbarOrderNumber.setVisibility(View.VISIBLE);
                            mToolbarInvoice.setVisibility(View.VISIBLE);
                            mToolbarOrderNumber.setText("Order " + orderResult.getSalesOrder().getSalesorder_number());
                        }
                        // The UI is rebuilt after orderResult is set, so the payment, date and
                        // address section is filled in from it.
                        updateTeamUI();
                    }
                } else {
                    // Client errors with a body are expected to be JSON carrying an "error"
                    // string, which is shown; a body that does not parse shows the exception
                    // message instead. Other codes show a generic toast, and a response whose
                    // successful flag is false changes nothing.
                    if ((response.code() >= 400 && response.code() < 500) && null != response.errorBody()) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }


            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                // On a network failure the error is only logged, and updateTeamUI is never called,
                // so the screen keeps its layout defaults.
                t.printStackTrace();
            }
        });

    }

    public final void sendInvite(String productTag, String productName, Double discount, Double actualPrice, ImageView productImage) {

        // The team's tag is appended to the invite link.
        String inviteUrl = "https://www.teldavio.co/groupBuy/" + productTag;


        try {
            Log.e("Invite", "-=> Actual Price:" + discount + ", Team Price:" + actualPrice);
            // The saving is computed as discount minus actualPrice on Double values; for example,
            // 500.0 and 350.0 print as "150.0".
            String message = "Hello! Team Buy with me to save " + getString(R.string.Rs) + " " + (discount - actualPrice)
                    + " on " + productName + "! Just follow the links below!\n \n";

            // The text is the message, the first group string resource, the invite link and the
            // second group string resource, in that order.
            String new_url = message + getString(R.string.GroupMessage1) + inviteUrl + "\n \n " + getString(R.string.GroupMessage2);

            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);


            // When a URI is returned for the product image view, it is attached as a stream, and
            // the receiver is granted read access to it.
            Uri imageuri = ImageUtilityFile.getLocalBitmapUri(getContext(), productImage);
            if (imageuri != null) {
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageuri);
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                whatsappIntent.setType("image/*");
            }
            whatsappIntent.setType("text/plain");
            // The intent is limited to one app package; if that app is missing, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, new_url);
            try {
                getContext().startActivity(whatsappIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /// Highlights part of the team buy cancellation notice
    public final void spanText() {
        String cart;
        cart = getString(R.string.team_buy_avoid_cancle);


        // The span covers characters 59 up to but not including 83 of the resource string, so the
        // string must be at least 83 characters long, or setSpan throws IndexOutOfBoundsException.
        SpannableString spnnableString = new SpannableString(cart);

        // The click handler does nothing; the span is there to draw that range in red without an
        // underline.
        ClickableSpan amountPayableClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);    // this remove the underline
            }
        };
        spnnableString.setSpan(amountPayableClick, 59, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTeamCheckoutFirst.setText(spnnableString);
        // LinkMovementMethod lets the TextView pass touches to its clickable spans.
        mTeamCheckoutFirst.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Returns null when the input does not match inputDateFormat, and TextView.setText(null) shows
     * empty text. Both formats use the device's default locale, and its time zone unless the
     * caller sets one.
     */
    public static String parseDate(String inputDate, SimpleDateFormat inputDateFormat, SimpleDateFormat outputDateFormat) {

        String outputDate = null;
        Date date;
        try {
            date = inputDateFormat.parse(inputDate);
            outputDate = outputDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /// Team Buy order status data Update in Ui
    public final void updateTeamUI() {
        // Every call first hides the price drop block and resets the timer to its zeroed gray
        // state; only the "live" case then starts a countdown over it.
        mPriceDropTimerLayout.setVisibility(View.GONE);
        withOutTimer(result);
        String status = "";

        // result.getStatus() must be non-null, since a String switch throws on null. A status with
        // no case leaves the status text empty and the layout as it was.
        switch (result.getStatus()) {
            case "live":
                setTimer(result);
                // The initiator sees the invite button with its icon and the address section;
                // another member sees "Place Order" and no address, because the address comes only
                // from a fetched order.
                if (initiator) {
                    mPlacedByYouText.setText("Order placed by you");
                    mPlacedByYourFrnd.setText("Order placed by your friend.");
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_panding, 0, R.drawable.ic_team_member_new_team_buy, 0);
                    mImageIndicator.setImageResource(R.drawable.ic_team_buy_step_one_indicator);
                    mSendReminderButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsapp, 0, 0, 0);
                    mSendReminderButton.setText("Send Invite");
                    mAddressLayout.setVisibility(View.VISIBLE);
                    mOrderPlaceLayout.setVisibility(View.GONE);

                } else {
                    mPlacedByYouText.setText("Order placed by " + result.getMembers().get(0).getName());
                    mPlacedByYourFrnd.setText("Order placed by you.");
                    mImageIndicator.setImageResource(R.drawable.ic_team_buy_setp_one_indicatior_member);
                    mSendReminderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_panding, 0, R.drawable.ic_team_member_new_team_buy, 0);
                    mOrderPlaceLayout.setVisibility(View.GONE);
                    mSendReminderButton.setText("Place Order");
                    mAddressLayout.setVisibility(View.GONE);
                }
                mItemTotalLayout.setVisibility(View.GONE);
                mReminderButtonLayout.setVisibility(View.VISIBLE);
                status = "Order Not Yet Completed";
                break;

            // An expired team disables the item images. Both roles see the refund section; only a
            // non-initiator gets the red "not completed" text, and the payment section is hidden
            // for them.
            case "expired":
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancle, 0, R.drawable.ic_team_member_new_team_buy, 0);
                mItemCount.setEnabled(false);
                if (initiator) {
                    withOutTimer(result);
                    mImageIndicator.setImageResource(R.drawable.ic_team_buy_step_one_indicator);
                    mReminderButtonLayout.setVisibility(View.GONE);
                    mDeliveryByLayout.setVisibility(View.VISIBLE);
                    mOnlyDeliveryByLayout.setVisibility(View.GONE);
                    mRefundLayout.setVisibility(View.VISIBLE);
                    mAddressLayout.setVisibility(View.GONE);
                    mItemPaymentLayout.setVisibility(View.VISIBLE);
                    mPlacedByYouText.setText("Order placed by you");
                    mPlacedByYourFrnd.setText("Order placed by your friend.");
                } else {
                    mImageIndicator.setImageResource(R.drawable.ic_team_buy_setp_one_indicatior_member);
                    mReminderButtonLayout.setVisibility(View.GONE);
                    mDeliveryByLayout.setVisibility(View.VISIBLE);
                    mOnlyDeliveryByLayout.setVisibility(View.GONE);
                    mRefundLayout.setVisibility(View.VISIBLE);
                    mOrderPlaceLayout.setVisibility(View.GONE);
                    mAddressLayout.setVisibility(View.GONE);
                    mPlacedByYouText.setText("Order placed by " + result.getMembers().get(0).getName());
                    mPlacedByYourFrnd.setText("Order placed by you.");
                    mRefundText.setText("Sorry! You did not complete the TeamBuy order within time.");
                    mRefundText.setTextColor(Color.parseColor("#FF0000"));
                    mItemPaymentLayout.setVisibility(View.GONE);

                }
                status = "Order Cancelled";

                break;

            // Once the team order is placed, the step three indicator, the address section and the
            // payment section are shown for both roles.
            case "oder_placed":
                withOutTimer(result);
                if (initiator) {
                    mPlacedByYouText.setText("Order placed by you");
                    mPlacedByYourFrnd.setText("Order placed by your friend.");
                } else {
                    mPlacedByYouText.setText("Order placed by " + result.getMembers().get(0).getName());
                    mPlacedByYourFrnd.setText("Order placed by you.");
                }
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_confirm, 0, 0, 0);
                mAddressLayout.setVisibility(View.VISIBLE);
                mItemPaymentLayout.setVisibility(View.VISIBLE);
                mImageIndicator.setImageResource(R.drawable.ic_team_buy_step_three_indicator);

                status = "Order Confirmed";
                break;
            // A fulfilled order changes only the status icon, the indicator and the text; the
            // visibility set by onViewCreated is kept.
            case "fulfilled":
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_delivered, 0, R.drawable.ic_team_member_new_team_buy, 0);
                mImageIndicator.setImageResource(R.drawable.ic_team_buy_step_three_indicator);

                status = "Order Delivered";
                break;
        }
        mOrderStatus.setText(status);


        // Shows the first product's avatar, with a placeholder while loading and a fallback image
        // if the load fails.
        RequestBuilder<Drawable> imageRequestBuilder = Glide.with(this).load(result.getProducts().get(0).getAvatar())
                .placeholder(R.drawable.progress_placeholder);
        imageRequestBuilder = imageRequestBuilder.error(R.drawable.ic_no_prod);

        imageRequestBuilder.into(mProductImage);
        // For example, three products show "3 Item".
        mItemCount.setText("" + result.getProducts().size() + " Item");
        mTotalAmountTop.setText(getContext().getString(R.string.Rs) + " " + result.getSummary().getItemTotal());
        mItemTotal.setText(getContext().getString(R.string.Rs) + " " + result.getSummary().getItemTotal());
        mOrderTotal.setText(getContext().getString(R.string.Rs) + " " + result.getSummary().getOrderTotal());

        // A coupon discount above zero takes priority. Otherwise the item discount is shown, for
        // example "- " then the currency string then " 25.0", or " 0" when it is not positive.
        if (result.getSummary().getCouponDiscount() > 0) {
            mDiscountOnItem.setText("- " + getContext().getString(R.string.Rs) + " " + result.getSummary().getCouponDiscount());
        } else {
            double itemDiscount = result.getSummary().getDiscountOnItems();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("- ");
            stringBuilder.append(getContext().getString(R.string.Rs));
            if (itemDiscount > 0) {
                stringBuilder.append(" ");
                stringBuilder.append(result.getSummary().getDiscountOnItems());
            } else {
                stringBuilder.append(" 0");
            }
            mDiscountOnItem.setText(stringBuilder.toString());
        }

        // A shipping charge of zero or less is shown as "FREE".
        if (result.getSummary().getShipping_charge() > 0) {
            mShippingCharge.setText(getContext().getString(R.string.Rs) + " " + result.getSummary().getShipping_charge());
        } else {
            mShippingCharge.setText("FREE");
        }
        if (result.getSummary().getTotalSavings() > 0) {
            mToalSaving.setText(getContext().getString(R.string.Rs) + " " + result.getSummary().getTotalSavings());
        } else {
            mToalSaving.setText(getContext().getString(R.string.Rs) + " " + "0");
        }


        // The payment section is hidden first and shown again only when orderResult is set, so a
        // screen built from cart data alone never shows stale payment details.
        mPaymentModeTV.setVisibility(View.GONE);
        mPaymentMode.setVisibility(View.GONE);
        mPaymentModeLayout.setVisibility(View.GONE);
        if (orderResult != null) {
            mPaymentModeTV.setVisibility(View.VISIBLE);
            mPaymentMode.setVisibility(View.VISIBLE);
            mPaymentModeLayout.setVisibility(View.VISIBLE);
            mPaymentMode.setText(orderResult.getPaymentMode());
            // The 'Z' is quoted, so it is matched as literal text. The parser is set to UTC
            // explicitly.
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The order date is shown as day, short month and year; a date that fails to parse
            // gives null and therefore empty text, as parseDate describes.
            mOrderPlaced.setText(parseDate(orderResult.getSalesOrder().getDate(), utcFormat, new SimpleDateFormat("dd MMM yyyy")));
            // The delivery date is set only when a shipment date is present; otherwise the view
            // keeps its layout text.
            if (orderResult.getSalesOrder().getShipment_date() != null && !orderResult.getSalesOrder().getShipment_date().isEmpty()) {
                mDeliveryBy.setText(parseDate(orderResult.getSalesOrder().getShipment_date(), new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat("dd MMM")));
            }

            if (orderResult.getSalesOrder().getShipping_address() != null) {
                mAddressLayout.setVisibility(View.VISIBLE);
                mAddressName.setText(orderResult.getSalesOrder().getCustomer_name());
                // The address is laid out as the street line, then "city, state -zip" on a second
                // line.
                mAddress.setText(orderResult.getSalesOrder().getShipping_address().getAddress() + "\n" +
                        orderResult.getSalesOrder().getShipping_address().getCity() + ", " +
                        orderResult.getSalesOrder().getShipping_address().getState() + " -" +
                        orderResult.getSalesOrder().getShipping_address().getZip());
                mAddressPhone.setText("Phone No: " + orderResult.getSalesOrder().getShipping_address().getPhone());
            }
        }
    }

    /**
     * Puts the timer block into its ended look: zeros, white digits and the gray end background.
     * updateTeamUI calls it on every run, so statuses other than "live" always show a stopped
     * timer.
     */
    public final void withOutTimer(final AllCartResult result) {

        mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
        mHours.setText("0");
        mMinutes.setText("0");
        mSeconds.setText("0");
        mHours.setTextColor(Color.WHITE);
        mSeconds.setTextColor(Color.WHITE);
        mMinutes.setTextColor(Color.WHITE);
        mHoursTV.setTextColor(Color.WHITE);
        mSecondsTV.setTextColor(Color.WHITE);
        mMinutesTV.setTextColor(Color.WHITE);
    }
}
