/*
 * Shows one price-drop team order to the signed-in user, built from the team cart passed in the
 * navigation arguments. onViewCreated binds the views, then checkInitiatorOrMember compares the
 * stored user id with the team's members to set initiator, memberStaus and salesOrderId. If a
 * sales order id was found, getMyOrders fetches that order and calls updateTeamUI from its
 * callback; otherwise updateTeamUI runs at once from the cart alone. updateTeamUI fills the member
 * lists, progress, prices and status, and only the "live" status starts the countdown in setTimer.
 * The order number and invoice views sit in the host activity's toolbar, so this fragment shows
 * them for an invoiced order and hides them again on teardown.
 */
package com.teldavio.android.commerce.MyOrders.Fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.MyOrders.Adapter.PriceDropMemberAdapter;
import com.teldavio.android.commerce.PriceDrop.Adapter.PriceDropMemberAdapterClass;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.ImageUtilityFile;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.groupBuyInvitation.Model.TeamMember;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponse;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponseResult;

import timestamps.TimestampParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The instance methods below read or write the view fields, so they rely on onViewCreated having
 * bound those views first; the fields carry state between the lifecycle callbacks, the network
 * callback and the click listeners.
 */
public class PriceDropMyOrderDetailsFragment extends Fragment {
    /**
     * Resolved from this fragment's nav host in onViewCreated, so it is null until the view exists.
     */
    public NavController navController;
    public ImageView mBack,mImageIndicator,mProductImage;
    public PriceDropMemberAdapter mAdapter;
    public PriceDropMemberAdapterClass mAdapter1;
    public ProgressBar mProgressBar;
    public TextView mHours, mMinutes, mSeconds,mHoursTV, mMinutesTV, mSecondsTV,mBannerText,mItemCount;
    public ConstraintLayout mTimerLayout, mCancelTextLayout,mDeliveryByLayout,mReminderButtonLayout,mAddressLayout,mPaymentModeLayout,mOnlyDeliveryByLayout,mRefundLayout,mOrderPlaceLayout,mItemPaymentLayout,mPriceDropTimerLayout;
    /**
     * Stays null unless checkInitiatorOrMember finds the user's own placed order carrying an id; a
     * non-null value is what makes onViewCreated fetch the order instead of drawing straight from
     * the cart.
     */
    public String salesOrderId=null;
    public TextView mItemTotal,mOrderTotal,mDiscountOnItem,mShippingCharge,mToalSaving;
    public TextView mPlacedByYouText,mGoToDeals,mSendReminderButton;
    public TextView mPlacedByYourFrnd,mMoreUser,mOutOfUser,numberOfUser,mOrderPlaced,mDeliveryBy,mRefundText;
    /**
     * initiator becomes true when the user is the first entry of the members list; memberStaus
     * becomes true when the user's own entry has order status "orderPlaced".
     */
    public Boolean initiator = false,memberStaus = false;
    public TextView mTeamCheckoutFirst,mTotalAmountTop,mProductPrice,mAddress,mAddressName,mAddressPhone,mPaymentMode,mPaymentModeTV,mOrderStatus,mToolbarInvoice,mToolbarOrderNumber;
    public RelativeLayout mToolbarRelativeLayout;
    /**
     * Both hold the team cart from the navigation arguments; result feeds almost the whole screen,
     * while result1 is read only to build the list of joined members.
     */
    public AllCartResult result,result1;
    public  String uid="";
    public RecyclerView mRecyclerOnlyProfile,mMemberRecyclerView,mRecyclerViewImage;
    public String discountValue="";
    /**
     * Null until getMyOrders gets a successful reply; updateTeamUI shows payment, dates and
     * address only when it is set, and the item-count and invoice taps read it.
     */
    public MyOrdersResponseResult orderResult=null;
    private CountDownTimer mCountDownTimer;
    public PriceDropMyOrderDetailsFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Both fields take getMCartData from the same arguments bundle, so the fragment has to be
        // opened through its navigation arguments.
        result = PriceDropMyOrderDetailsFragmentArgs.fromBundle(getArguments()).getMCartData();
        result1 = PriceDropMyOrderDetailsFragmentArgs.fromBundle(getArguments()).getMCartData();
        View view = inflater.inflate(R.layout.fragment_price_drop_my_order_details, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // The toolbar views belong to the activity, so they are hidden here to keep the order
        // number and invoice from lingering on later screens, unless onViewCreated never assigned
        // them.
        if (mToolbarOrderNumber != null && mToolbarInvoice != null) {
            mToolbarOrderNumber.setVisibility(GONE);
            mToolbarInvoice.setVisibility(GONE);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from writing to the timer views once the
        // fragment's view has been torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroyView();
        mToolbarInvoice.setVisibility(GONE);
    }

    /**
     * The order of steps below matters: views are bound before checkInitiatorOrMember, which may
     * disable mItemCount, and that check must come before the salesOrderId test because it is what
     * sets salesOrderId.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        mBack = view.findViewById(R.id.imgBack);
        mProgressBar = view.findViewById(R.id.progressBar1);
        mCancelTextLayout = view.findViewById(R.id.cancleTextLayout);
        mBannerText = view.findViewById(R.id.product_desc_group_buy_save_banner);
        mOrderStatus = view.findViewById(R.id.order_status);
        mHours = view.findViewById(R.id.hours);
        mRecyclerOnlyProfile = view.findViewById(R.id.recycler_only_member_icon);
        mOutOfUser = view.findViewById(R.id.betweenText);
        mItemCount = view.findViewById(R.id.item_count);
        mProductImage = view.findViewById(R.id.productImage);
        numberOfUser = view.findViewById(R.id.number_order_text);
        mSeconds = view.findViewById(R.id.seconds);
        mMinutes = view.findViewById(R.id.minutes);
        mHoursTV = view.findViewById(R.id.hours_text);
        mMinutesTV = view.findViewById(R.id.minutes_text);
        mSecondsTV = view.findViewById(R.id.seconds_text);
        mGoToDeals = view.findViewById(R.id.price_drop_deal_button);
        mSendReminderButton = view.findViewById(R.id.sent_reminder_button);
        mImageIndicator = view.findViewById(R.id.team_buy_checkout_success_vertical_progress_indicator_iv);
        mTimerLayout = view.findViewById(R.id.timerLayout);
        mAddressName = view.findViewById(R.id.address_name);
        mAddress = view.findViewById(R.id.order_address);
        mPriceDropTimerLayout = view.findViewById(R.id.timer_price_drop);
        mAddressPhone= view.findViewById(R.id.address_Phone_Number);
        mRecyclerViewImage= view.findViewById(R.id.item_image_recycler_view);
        mPaymentMode= view.findViewById(R.id.payment_mode_value);
        mPaymentModeTV= view.findViewById(R.id.payment_mode_tv);
        mProductPrice= view.findViewById(R.id.productPrice);
        mPaymentModeLayout= view.findViewById(R.id.constraintLayout2);
        mItemTotal= view.findViewById(R.id.item_total);
        mDiscountOnItem= view.findViewById(R.id.item_Discount_On_Item);
        mShippingCharge= view.findViewById(R.id.shipping_and_handling);
        mOrderTotal = view.findViewById(R.id.order_total_in_payment);
        mToalSaving = view.findViewById(R.id.total_saving);
        mTotalAmountTop = view.findViewById(R.id.total_amount);
        mOrderPlaced = view.findViewById(R.id.order_placed_value);
        mDeliveryBy = view.findViewById(R.id.order_delevery_value);
        mRefundText = view.findViewById(R.id.refundText);
        mToolbarInvoice = view.findViewById(R.id.home_toolbar_invoice);
        mToolbarOrderNumber = view.findViewById(R.id.txtTitle);

        mTeamCheckoutFirst = view.findViewById(R.id.team_buy_checkout_success_team_first_step_text);
        mPlacedByYouText = view.findViewById(R.id.team_buy_checkout_success_team_first_step);
        mMoreUser= view.findViewById(R.id.team_buy_checkout_success_team_second_step_text);
        mPlacedByYourFrnd= view.findViewById(R.id.team_buy_checkout_success_team_second_step);

        mMemberRecyclerView = view.findViewById(R.id.recycler_view_member);
        mDeliveryByLayout = view.findViewById(R.id.orderPlacedLayout);
        mReminderButtonLayout=view.findViewById(R.id.button_layout);
        mAddressLayout = view.findViewById(R.id.address_layout);
        mRefundLayout = view.findViewById(R.id.refundLayout);
        mOnlyDeliveryByLayout = view.findViewById(R.id.constraintLayout3);
        mOrderPlaceLayout = view.findViewById(R.id.constraintLayout26);
        mItemPaymentLayout = view.findViewById(R.id.item_payment_layout);
        // These three come from the host activity's layout, not this fragment's view; the two
        // toolbar fields replace what was assigned from the fragment view a few lines above, so
        // the activity's views are the ones shown and hidden later.
        mToolbarRelativeLayout = getActivity().findViewById(R.id.relativeLayout);
        mToolbarInvoice = getActivity().findViewById(R.id.home_toolbar_invoice);
        mToolbarOrderNumber = getActivity().findViewById(R.id.home_toolbar_orderNumber);

        // The on-screen back arrow pops the navigation stack, while the hardware back key handled
        // below starts the home activity instead.
        mBack.setOnClickListener(v -> navController.navigateUp());


        // The key listener only receives events while the root view holds focus, which is why it
        // is made focusable and given focus first.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // The home activity starts on key release only, so one press launches it once
                    // rather than on both down and up.
                    if( event.getAction() == KeyEvent.ACTION_UP )
                    {
                        Intent intent = new Intent(getActivity(), homePage.class);
                        startActivity(intent);
                    }
                    // Returning true for both down and up consumes the back key, so the default
                    // back handling never runs while this view has focus.
                    return true;
                }
                return false;
            }
        });
        mGoToDeals.setOnClickListener(v -> navController.navigate(R.id.nav_priceDrop, null, null));

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userData),Context.MODE_PRIVATE);
        uid = SharedPrefManager.getInstance(getContext()).getUserId();
        checkInitiatorOrMember();
        Log.d("orderId",salesOrderId+" orderId");
        // A member whose own order is placed sees the toolbar order number and the delivery
        // section, and no reminder button.
        if (memberStaus) {
            mToolbarOrderNumber.setVisibility(VISIBLE);
            mReminderButtonLayout.setVisibility(GONE);
            mDeliveryByLayout.setVisibility(VISIBLE);
            mAddressLayout.setVisibility(View.VISIBLE);
        }
        else {
            mAddressLayout.setVisibility(GONE);
        }

        // Runs after the branch above, so the address section is visible whichever branch ran;
        // updateTeamUI may still hide it for an expired team.
        mAddressLayout.setVisibility(VISIBLE);
        spanText();
        // With an order id the screen is drawn from the getMyOrders callback, so member lists and
        // prices stay empty until the reply arrives; without one the cart alone is drawn right
        // away.
        if (salesOrderId != null) {
            getMyOrders();
        } else {
            updateTeamUI();
        }

        // The invoice view is made visible only in getMyOrders, after orderResult has been set
        // with a non-empty invoice; that invoice string is opened as a URL by whatever app handles
        // ACTION_VIEW.
        mToolbarInvoice.setOnClickListener(v -> {
            String url = orderResult.getInvoce();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            getContext().startActivity(browserIntent);
        });

        mBannerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(getContext());
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // requestFeature has to come before setContentView, since a window rejects feature
                // requests once its content is set.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                View view1 = getLayoutInflater().inflate(R.layout.scrollable_price_drop_ini, null);
                dialog.setContentView(view1);

                dialog.show();
            }
        });

        // Passes orderResult as it stands, which is null until getMyOrders succeeds;
        // checkInitiatorOrMember and the expired status disable this view in some cases.
        mItemCount.setOnClickListener(view1 -> {
            TeamBuyDetailsFragmentDirections.ActionTeamBuyDeatailsFragmentToItemImage directions = TeamBuyDetailsFragmentDirections.actionTeamBuyDeatailsFragmentToItemImage(orderResult);
            directions.setMData(orderResult);
            navController.navigate(directions);
        });

        mSendReminderButton.setOnClickListener(view1 -> ReminderButtonAction(initiator));
    }



    /**
     * Fetches the single sales order named by salesOrderId, queried as a team order, and on
     * success shows the toolbar order number and invoice before redrawing through updateTeamUI.
     */
    public final void getMyOrders() {
        HashMap<String, Object> query = new HashMap<>();
        query.put("orderType", "TEAM");
        Log.d("OrderId",salesOrderId);
        Call<MyOrdersResponse> call = APICall.getInstance().getSingleOrders(salesOrderId, query);
        call.enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                // The reply can arrive after the fragment has left its activity; a null context
                // then means no view or Toast work is attempted.
                if (getContext() == null){
                    return;
                }
                if (response.isSuccessful()) {
                    // When the body reports success as false, nothing is drawn and the screen
                    // keeps only what onViewCreated set up.
                    if (response.body().getSuccessful() && response.body().getSuccessful()) {
                        // Takes the first element of the result list, so the reply is expected to
                        // carry at least one order.
                        orderResult = response.body().getResult().get(0);

                        // The toolbar shows the order number and invoice only for a non-null,
                        // non-empty invoice string; otherwise both are left as they were.
                        if (orderResult.getInvoce() != null) {
                            if (orderResult.getInvoce().length() > 0) {
                                mToolbarOrderNumber.setVisibility(VISIBLE);
                                mToolbarInvoice.setVisibility(VISIBLE);
                                mToolbarOrderNumber.setText("Order " + orderResult.getSalesOrder().getSalesorder_number());
                                mToolbarInvoice.setText(orderResult.getInvoce());
                            }
                        }
                        updateTeamUI();
                    }
                } else {
                    // Only a 4xx reply with an error body is parsed for a message; any other
                    // non-success code, such as 3xx or 5xx, or a missing body gives a plain
                    // failure Toast. A 404 with a body takes the JSON branch, a 503 does not.
                    if (response.code() < 400 || response.code() >= 500 || response.errorBody() == null) {
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject jObjError = null;
                        try {
                            // The error JSON must have an "error" key; a missing key or unreadable
                            // body lands in the catch, which shows the exception's message
                            // instead.
                            jObjError = new JSONObject(response.errorBody().string());
                            if (jObjError != null)
                                Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                // Network failures only print the stack trace; the user sees no message.
                t.printStackTrace();
            }
        });
    }

    /**
     * Shares using the cart's tag and the first product's name, MRP and team price, so the cart
     * must hold at least one product; the image view supplies the picture to attach.
     */
    public final void ReminderButtonAction(boolean initiator) {
        sendInvite(result.getTag(),
                result.getProducts().get(0).getItem_name(),
                result.getProducts().get(0).getCf_mrp_unformatted(),
                result.getProducts().get(0).getTeamBuyPrice(),
                mProductImage);

    }

    /**
     * Starts a countdown to twelve hours after the cart's creation time and colours the timer by
     * whole hours remaining; a deadline already passed draws the ended state without starting a
     * timer. updateTeamUI calls it only for status "live".
     */
    public final void setTimer(AllCartResult data) {
        // 60 × 60 × 1000 × 12 is 43,200,000 ms, which fits in an int before being added to the
        // long creation time.
        long expiryDate = new TimestampParser(data.getCreatedAt()).timeMillis + (60 * 60 * 1000 * 12); //12 hour expiry
        // A cart created three hours ago gives about nine hours of diff, so a timer starts; one
        // created thirteen hours ago gives a negative diff and takes the ended branch.
        long diff = expiryDate - new Date().getTime();
        if (diff <= 0) {
            mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
            mHours.setText("00:");
            mMinutes.setText("00:");
            mSeconds.setText("00");
            mHours.setTextColor(Color.WHITE);
            mSeconds.setTextColor(Color.WHITE);
            mMinutes.setTextColor(Color.WHITE);
            mHoursTV.setTextColor(Color.WHITE);
            mSecondsTV.setTextColor(Color.WHITE);
            mMinutesTV.setTextColor(Color.WHITE);
        } else {
            // Ticks once a second; a new call to setTimer replaces the field, so only the latest
            // timer can be cancelled in onDestroyView.
            mCountDownTimer = new CountDownTimer(diff, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    // Each part is truncated. With 5,430,000 ms left: hours 5,430,000 / 3,600,000
                    // = 1, minutes 90 % 60 = 30, seconds 5,430 % 60 = 30. With at most twelve
                    // hours left, the % 24 never changes the hour.
                    int hours = (int) ((millisUntilFinished / 3600000) % 24);
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    // Bands by whole hours left: above 8 uses a white panel, with orange digits
                    // and blue labels unless the status is "oder_placed"; 5 to 8 and 1 to 4 use
                    // gradient backgrounds; 0 turns the panel gray. Since hours is truncated, 8 h
                    // 59 min counts as 8.
                    if (hours <= 8) {// 8 hour
                        if (hours <= 4) { // 4 hours
                            if (hours <= 0) {
                                mHours.setTextColor(Color.WHITE);
                                mSeconds.setTextColor(Color.WHITE);
                                mMinutes.setTextColor(Color.WHITE);
                                mHoursTV.setTextColor(Color.WHITE);
                                mSecondsTV.setTextColor(Color.WHITE);
                                mMinutesTV.setTextColor(Color.WHITE);
                                mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                            } else {
                                mHours.setTextColor(Color.WHITE);
                                // Within a band, status "oder_placed" swaps the coloured gradient
                                // for a gray one; the same check appears in each band.
                                if (data.getStatus().equalsIgnoreCase("oder_placed"))
                                    mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                                else
                                    mTimerLayout.setBackgroundResource(R.drawable.price_drop_gradient_end);
                            }
                        } else {
                            if (data.getStatus().equalsIgnoreCase("oder_placed")) {
                                mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_center);

                            } else {
                                mTimerLayout.setBackgroundResource(R.drawable.price_drop_gradient_start);
                            }
                        }
                        mHours.setTextColor(Color.WHITE);
                        mSeconds.setTextColor(Color.WHITE);
                        mMinutes.setTextColor(Color.WHITE);
                        mHoursTV.setTextColor(Color.WHITE);
                        mSecondsTV.setTextColor(Color.WHITE);
                        mMinutesTV.setTextColor(Color.WHITE);
                    } else {
                        if (data.getStatus().equalsIgnoreCase("oder_placed")) {
                            mCancelTextLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_start);
                            mTimerLayout.setBackgroundResource(R.drawable.team_buy_my_order_white_background);
                            mHours.setTextColor(Color.WHITE);
                            mSeconds.setTextColor(Color.WHITE);
                            mMinutes.setTextColor(Color.WHITE);
                            mHoursTV.setTextColor(Color.WHITE);
                            mSecondsTV.setTextColor(Color.WHITE);
                            mMinutesTV.setTextColor(Color.WHITE);
                        } else {
                            mHours.setTextColor(Color.parseColor("#FA6400"));
                            mSeconds.setTextColor(Color.parseColor("#FA6400"));
                            mMinutes.setTextColor(Color.parseColor("#FA6400"));
                            mHoursTV.setTextColor(Color.parseColor("#2733CC"));
                            mSecondsTV.setTextColor(Color.parseColor("#2733CC"));
                            mMinutesTV.setTextColor(Color.parseColor("#2733CC"));
                            mCancelTextLayout.setBackgroundResource(R.drawable.price_drop_gradient_start);
                            mTimerLayout.setBackgroundResource(R.drawable.team_buy_my_order_white_background);
                        }
                    }
                    // Numbers are shown without padding or colons, so 1 h 5 min 9 s reads 1, 5, 9,
                    // while the ended state writes "00:", "00:" and "00".
                    mHours.setText(hours + "");
                    mMinutes.setText(minutes + "");
                    mSeconds.setText(seconds + "");
                }

                // Matches the ended branch above and withOutTimer, so a timer that runs out looks
                // the same as one that had already ended.
                @RequiresApi(api = Build.VERSION_CODES.O)
                public void onFinish() {
                    mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                    mHours.setText("00:");
                    mMinutes.setText("00:");
                    mSeconds.setText("00");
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


    /**
     * On a ParseException it prints the trace and returns null, which TextView.setText shows as
     * empty text. The caller's formatters decide the time zones, so any zone conversion happens
     * here.
     */
    public static String parseDate(String inputDate, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        String parsedDate = null;
        try {
            Date date = inputFormat.parse(inputDate);
            parsedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Builds a share intent aimed at the WhatsApp package with an invite message, the referral
     * link and, when one can be made, the product image; if that app is missing a Toast says so,
     * and any other exception is only printed.
     */
    public final void sendInvite(String tag, String itemName, Double actualPrice, Double teamPrice, ImageView productimage) {
        try {
            Log.e("Invite", "-=> Actual Price:" + actualPrice + ", Team Price:" + teamPrice);

            String message = "Hello! Please Help me save " + getString(R.string.Rs) + " " + actualPrice + " on " + itemName + "! by just clicking on 'Drop the Price'on Dealhive App!  ! Just follow the links below!\n \n";
            // %3D is the percent-encoded '=', so the team tag travels inside the referrer
            // parameter's value as utm_tag=tag.
            String urlLink = getString(R.string.GroupMessage2) + "&referrer=utm_tag%3D" + tag;

            Intent whatsapp = new Intent(Intent.ACTION_SEND);
            // The image view's current picture is turned into a Uri; when that yields null, the
            // share goes out as text alone.
            Uri share = ImageUtilityFile.getLocalBitmapUri(getContext(), productimage);
            if (share != null) {
                whatsapp.putExtra(Intent.EXTRA_STREAM, share);
                whatsapp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                whatsapp.setType("image/*");
            }
            // This runs after the image branch, so the intent's type ends as text/plain even when
            // an image stream is attached.
            whatsapp.setType("text/plain");
            // Limits the share to that one package; if it is not installed, startActivity throws
            // ActivityNotFoundException, caught just below.
            whatsapp.setPackage("com.whatsapp");
            whatsapp.putExtra(Intent.EXTRA_TEXT, message + urlLink);
            try {
                getContext().startActivity(whatsapp);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every member for an id equal to uid, ignoring case; if the id appears twice, each
     * match is applied in turn and flags already set true are never cleared. uid and mItemCount
     * must be set first.
     */
    public final void checkInitiatorOrMember() {
        for (int i = 0; i < result.getMembers().size(); i++) {
            if (result.getMembers().get(i).getMemberId().equalsIgnoreCase(uid)) {
                if (i == 0)
                    initiator = true;
                // Only a member with status "orderPlaced" sets memberStaus and, if present, the
                // sales order id that makes onViewCreated fetch the order; any other matched
                // member cannot open the item list.
                if (result.getMembers().get(i).getOrderStatus().equalsIgnoreCase("orderPlaced")) {
                    memberStaus = true;
                    if (result.getMembers().get(i).getSalesOrderId() != null)
                        salesOrderId = result.getMembers().get(i).getSalesOrderId();
                } else {
                    mItemCount.setEnabled(false);
                }
            }

        }
    }

    /**
     * Sets the two spanned texts, the checkout step with a count of people still needed and the
     * banner line; the ClickableSpans restyle text through updateDrawState.
     */
    public final void spanText() {
        // Falls back to 3 when there is no cart; otherwise the count is teamSizeMax minus the
        // initiator, so 4 gives 3.
        int remaining = 3;
        if (result != null) {
            remaining = (result.getTeamSizeMax() - 1);
        }

        String text = getString(R.string.price_drop_avoid_cancle) + remaining + " New People to join the app.";
        String orderString = "Get amazing products for ₹ 0. Click here to find out.";
        SpannableString orderTextSpannable = new SpannableString(orderString);
        SpannableString spannablePriceDrop = new SpannableString(text);
        ClickableSpan clickableSpanRed = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanUnderline = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#23CAFF"));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpanBlue = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
            @SuppressLint("Range")
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2733CC"));
                ds.setUnderlineText(false);
            }
        };
        // The ranges 112–126 and 74–94 are fixed positions in text built from a string resource
        // plus the count; they must lie inside that text or setSpan throws, and a longer resource
        // string or a two-digit count shifts which characters they cover.
        spannablePriceDrop.setSpan(clickableSpanBlue, 112, 126, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePriceDrop.setSpan(clickableSpanRed, 74, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 30 to 40 of orderString are "Click here", counting ₹ as one char.
        orderTextSpannable.setSpan(clickableSpanUnderline, 30, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBannerText.setText(orderTextSpannable);
        mTeamCheckoutFirst.setText(spannablePriceDrop);
        // LinkMovementMethod routes touches on the text to its ClickableSpans; without it the
        // spans receive no clicks.
        mTeamCheckoutFirst.setMovementMethod(LinkMovementMethod.getInstance());
        mBannerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills the team, price and status views from result and, when getMyOrders has set
     * orderResult, adds payment mode, order and delivery dates and the shipping address. Does
     * nothing when result is null.
     */
    public final void updateTeamUI() {
        if (result != null) {
            int membersCount = result.getTeamSize();
            // Open slots; teamSizeMax 4 with teamSize 2 leaves 2.
            int remainingCount = result.getTeamSizeMax() - membersCount;

            ArrayList<TeamMember> mlist = new ArrayList<>();

            mlist.addAll(result.getMembers());

            if (remainingCount > 0) {
                for (int i = 0; i < remainingCount; i++) {
                    String url = "https://images.dealhive.example/sampleAvtar/Avatar.png";
                    String name = "user" + (i + 1);
                    // Each placeholder goes at index teamSize + i, so with two real members user1
                    // and user2 land at 2 and 3; the members list must hold at least teamSize
                    // entries or ArrayList.add throws.
                    mlist.add(i + membersCount, new TeamMember(url, name));
                }
            }

            mAdapter1 = new PriceDropMemberAdapterClass(getContext(), mlist);
            mRecyclerOnlyProfile.setAdapter(mAdapter1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            mRecyclerOnlyProfile.setLayoutManager(layoutManager);

            // Drops the first member, the initiator, so the vertical list shows only joiners. This
            // removes from a copy, so the team's own list keeps its initiator.
            List<TeamMember> teamMembers = new ArrayList<>(result1.getMembers());

            if (teamMembers.size() > 0)
                teamMembers.remove(0);

            // 100 is divided as whole numbers before Math.round sees it, so teamSizeMax 4 gives
            // 100 / 3 = 33 and the adapter gets "33"; teamSizeMax must be above 1, since one less
            // than it is the divisor.
            int memberPrice = Math.round(100 / (result.getTeamSizeMax() - 1));
            mAdapter = new PriceDropMemberAdapter(getContext(), teamMembers, String.valueOf(memberPrice));
            mMemberRecyclerView.setAdapter(mAdapter);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mMemberRecyclerView.setLayoutManager(manager);

            mProductPrice.setText(getContext().getString(R.string.Rs) + " " + result.getSummary().getItemTotal());

            mPriceDropTimerLayout.setVisibility(View.VISIBLE);
            // Draws the ended timer look first; the "live" case below replaces it with a running
            // countdown.
            withOutTimer(result);

            // remain is how many joiners the team needs, remainingUser how many have joined (team
            // size minus the initiator), and remainingUserNeeded the gap.
            int remain = result.getTeamSizeMax() - 1;
            int progressStep = 100 / remain;
            int remainingUser = result.getTeamSize() - 1;
            int remainingUserNeeded = remain - remainingUser;

            mMoreUser.setText(remain + " friends signup and join your team. That's it! They don't need to place an order.");

            // The bar fills by joiners still needed. With teamSizeMax 4 and teamSize 2: remain 3,
            // step 33, joined 1, needed 2, so progress is 66, the text reads "1 of 3 new user has
            // dropped the price" and the counter shows 2.
            mProgressBar.setProgress(progressStep * remainingUserNeeded);
            mOutOfUser.setText(remainingUser + " of " + remain + (remainingUser == 1 ? " new user has dropped the price" : " new users have dropped the price"));
            numberOfUser.setText(remainingUserNeeded + "");

            // A String switch compares with equals, so case must match exactly, and a null status
            // throws NullPointerException.
            switch (result.getStatus()) {
                case "live":
                    setTimer(result);
                    mPlacedByYouText.setText("Order placed by You");
                    mPlacedByYourFrnd.setText(remainingUser + " friends joined your team.");
                    mOrderStatus.setText("Order Not Yet Completed");
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_panding, 0, 0, 0);
                    mImageIndicator.setImageResource(R.drawable.ic_team_buy_step_one_indicator);
                    mSendReminderButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_whatsapp, 0, 0, 0);
                    mSendReminderButton.setText("Send Invite");
                    mAddressLayout.setVisibility(VISIBLE);
                    mOrderPlaceLayout.setVisibility(GONE);
                    mReminderButtonLayout.setVisibility(View.VISIBLE);
                    break;
                // The team is complete here, so both texts use remain rather than the current join
                // count.
                case "oder_placed":
                    withOutTimer(result);
                    if (initiator) {
                        mPlacedByYouText.setText("Order placed by you");
                        mPlacedByYourFrnd.setText(remain + " friends joined your team.");
                    } else {
                        // Anyone other than the initiator sees the first member's name.
                        mPlacedByYouText.setText("Order placed by " + result.getMembers().get(0).getName());
                        mPlacedByYourFrnd.setText(remain + " friends joined your team.");
                    }
                    mOrderStatus.setText("Order Confirmed");
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_confirm, 0, 0, 0);
                    mAddressLayout.setVisibility(View.VISIBLE);
                    mItemPaymentLayout.setVisibility(VISIBLE);
                    mOnlyDeliveryByLayout.setVisibility(VISIBLE);
                    mImageIndicator.setImageResource(R.drawable.ic_team_buy_step_three_indicator);
                    break;
                case "fulfilled":
                    mOrderStatus.setText("Order Delivered");
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_delivered, 0, 0, 0);
                    mImageIndicator.setImageResource(R.drawable.ic_team_buy_step_three_indicator);
                    break;
                // An expired team disables the item list, hides the reminder and address, and
                // shows the refund and payment sections.
                case "expired":
                    mOrderStatus.setText("Order Cancelled");
                    mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancle, 0, 0, 0);
                    mItemCount.setEnabled(false);
                    withOutTimer(result);
                    mImageIndicator.setImageResource(R.drawable.ic_team_buy_step_one_indicator);
                    mReminderButtonLayout.setVisibility(View.GONE);
                    mDeliveryByLayout.setVisibility(View.VISIBLE);
                    mOnlyDeliveryByLayout.setVisibility(GONE);
                    mRefundLayout.setVisibility(View.VISIBLE);
                    mAddressLayout.setVisibility(GONE);
                    mItemPaymentLayout.setVisibility(VISIBLE);
                    mPlacedByYouText.setText("Order placed by you");
                    mPlacedByYourFrnd.setText(remainingUser + " friends joined your team.");
                    break;
                default:
                    mOrderStatus.setText("");
                    break;
            }

            // Glide shows the placeholder while the first product's image loads and the error
            // drawable if loading fails, tied to this fragment's lifecycle through with(this).
            Glide.with(this).load(result.getProducts().get(0).getAvatar()).placeholder(R.drawable.progress_placeholder).error(R.drawable.ic_no_prod).into(mProductImage);

            mItemCount.setText("" + result.getProducts().size() + " Item");
            mItemTotal.setText(getContext().getString(R.string.Rs) + " " + result.getSummary().getItemTotal());

            mOrderTotal.setText(getContext().getString(R.string.Rs) + " " + result.getSummary().getOrderTotal());
            mDiscountOnItem.setText("- " + getContext().getString(R.string.Rs) + " " + result.getSummary().getItemTotal());
            // A charge of zero or less shows "FREE"; otherwise the currency string and the amount.
            mShippingCharge.setText(result.getSummary().getShipping_charge() > 0 ? getContext().getString(R.string.Rs) + " " + "" + result.getSummary().getShipping_charge() : "FREE");
            mToalSaving.setText(result.getSummary().getTotalSavings() > 0 ? getContext().getString(R.string.Rs) + " " + result.getSummary().getTotalSavings() : getContext().getString(R.string.Rs) + " 0");

            // Payment views start hidden and are shown below only when an order reply is present.
            mPaymentModeTV.setVisibility(View.GONE);
            mPaymentMode.setVisibility(View.GONE);
            mPaymentModeLayout.setVisibility(View.GONE);

            if (orderResult != null) {

                mPaymentModeTV.setVisibility(View.VISIBLE);
                mPaymentMode.setVisibility(View.VISIBLE);
                mPaymentModeLayout.setVisibility(View.VISIBLE);

                mPaymentMode.setText(orderResult.getPaymentMode());
                // 'Z' is quoted, so it is read as a literal letter, and the parser is set to UTC
                // explicitly.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The output formatter uses the device's default time zone, so the UTC order time
                // shows as the local day, month name and year.
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");

                mOrderPlaced.setText(parseDate(orderResult.getSalesOrder().getDate(), inputFormat, outputFormat));
                // Null and empty shipment dates are both skipped, leaving the delivery text
                // unchanged.
                if (orderResult.getSalesOrder().getShipment_date() != null)
                    if (!orderResult.getSalesOrder().getShipment_date().isEmpty()) {
                        SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd MMM");
                        mDeliveryBy.setText(parseDate(orderResult.getSalesOrder().getShipment_date(), inputFormat1, outputFormat1));
                    }

                // The address reads as the street line, then "city, state -zip" on a second line,
                // with the phone number in its own view.
                if (orderResult.getSalesOrder().getShipping_address() != null) {
                    mAddressLayout.setVisibility(View.VISIBLE);
                    mAddressName.setText(orderResult.getSalesOrder().getCustomer_name());
                    mAddress.setText(orderResult.getSalesOrder().getShipping_address().getAddress() + "\n" +
                            orderResult.getSalesOrder().getShipping_address().getCity() + ", " +
                            orderResult.getSalesOrder().getShipping_address().getState() + " -" +
                            orderResult.getSalesOrder().getShipping_address().getZip());

                    mAddressPhone.setText("Phone No: " +
                            orderResult.getSalesOrder().getShipping_address().getPhone());
                }
            }
        }
    }

    /**
     * Same ended look as setTimer's expired branch and onFinish: gray end gradient, zeroed digits
     * and white text.
     */
    public final void withOutTimer(AllCartResult data) {
                mTimerLayout.setBackgroundResource(R.drawable.my_order_gradient_gray_end);
                mHours.setText("00:");
                mMinutes.setText("00:");
                mSeconds.setText("00");
                mHours.setTextColor(Color.WHITE);
                mSeconds.setTextColor(Color.WHITE);
                mMinutes.setTextColor(Color.WHITE);
                mHoursTV.setTextColor(Color.WHITE);
                mSecondsTV.setTextColor(Color.WHITE);
                mMinutesTV.setTextColor(Color.WHITE);
    }
}
