/*
 * Shows one price-drop deal. It reads the deal id from the navigation arguments, shows a blocking
 * progress dialog, asks the activity-scoped ViewModel for the deal and fills the product views
 * when the response arrives. A countdown built from the deal's end date turns the grab button on
 * or off, and the countdown is cancelled when the view is destroyed. Tapping grab sends guests to
 * login. Other users get a Mixpanel event and a server eligibility check, and a passing check
 * opens the address screen with the same deal id. A separate pin code check calls the API directly
 * and records the result in isValidPinCode and the check text.
 */
package com.teldavio.android.commerce.PriceDrop.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.Address.data.model.CheckPinCodeResponse;
import com.teldavio.android.commerce.PriceDrop.Model.PriceDropViewModel;
import com.teldavio.android.commerce.PriceDrop.Model.SingleAllPriceDropResult;
import com.teldavio.android.commerce.PriceDrop.Model.SinglePriceDrop;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.home.homePage;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import timestamps.TimestampParser;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceDropDetailsFragment extends Fragment {


    public PriceDropViewModel myPriceDropViewModel;

    public TextView mDealTimer;
    /**
     * Kept as a field so onDestroyView can cancel it. It stays null when the deal had already
     * ended, because setTimer only creates it when some time remains.
     */
    private CountDownTimer mDealCountDownTimer;
    /**
     * Resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;
    /**
     * Read from the arguments in both onCreateView and onViewCreated. It holds the string "null"
     * when the bundle had no dealId key, and that value is sent as it is.
     */
    public String dealId = "";
    public TextView mMrpText, mTopPeopelGrabTxt;
    public ImageView mProductImage;
    public TextView mNewUserText;
    public TextView mSaveTxt;
    public ProgressDialog dialog;
    public TextView mProductName, mPrice;

    public MixpanelAPI mixpanel;
    public TextView mMrp;
    /**
     * pid is set to the loaded deal's product id in setUpUI.
     */
    public String teamTag = "null", pid = "";
    public TextView mProductDescription;
    public LinearLayout originLayout;
    public TextView mProductOrigin;
    public TextView mSoldBy;
    public TextView grabDealButton;
    public TextView mCheckText;
    public EditText mPinCodeEditText;

    /**
     * Set only by a successful details response. onGrabDealClick and the pin code callback both
     * read it and handle null.
     */
    public SingleAllPriceDropResult dealDetails;
    public TextView mSubCatagory;
    public TextView mCatagory;

    /**
     * Set to false for input shorter than six characters, a network failure or a non-2xx reply,
     * and to true for any 2xx pin code reply.
     */
    public boolean isValidPinCode = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dealId = PriceDropDetailsFragmentArgs.fromBundle(getArguments()).getDealId();
        View rootView = inflater.inflate(R.layout.fragment_price_drop_details,
                container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Without cancelling, the timer would keep ticking and writing to the text view and button
        // of a destroyed view.
        if (mDealCountDownTimer != null) {
            mDealCountDownTimer.cancel();
        }
        super.onDestroyView();
    }


    public ConstraintLayout mAdditionalLayout, mInfoGraphics;
    public TextView more_information_view_all_text, more_information_view_less_text;
    public TextView mCheckPinCode;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        mixpanel = MixpanelAPI.getInstance(getContext(), "YOUR_MIXPANEL_TOKEN");
        // The dialog stays up and cannot be cancelled until setUpUI, a failed details response or
        // a grab tap dismisses it.
        dialog = new ProgressDialog(getContext());
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait we are loading details");
        dialog.show();
        dialog.setCancelable(false);
        dealId = PriceDropDetailsFragmentArgs.fromBundle(getArguments()).getDealId();
        mMrpText = view.findViewById(R.id.mrptext);

        mTopPeopelGrabTxt = view.findViewById(R.id.clamied_tv);

        mNewUserText = view.findViewById(R.id.userText);
        mInfoGraphics = view.findViewById(R.id.imageLayout);

        mSaveTxt = view.findViewById(R.id.save_text);
        mDealTimer = view.findViewById(R.id.deal_timer);

        mProductName = view.findViewById(R.id.prodcut_name);
        mPrice = view.findViewById(R.id.prodcut_price);

        mMrp = view.findViewById(R.id.product_mrp);
        mPinCodeEditText = view.findViewById(R.id.zip_code);
        mAdditionalLayout = view.findViewById(R.id.additionalLayout);
        mProductDescription = view.findViewById(R.id.product_desc_description_text);
        mProductImage = view.findViewById(R.id.product_image);
        mProductOrigin = view.findViewById(R.id.product_desc_catalog_product_origin);
        originLayout = view.findViewById(R.id.originLayout);

        mSoldBy = view.findViewById(R.id.product_desc_catalog_seller);
        mCheckText = view.findViewById(R.id.check_text);
        grabDealButton = view.findViewById(R.id.grabDealButton);
        mSubCatagory = view.findViewById(R.id.product_desc_catalog_sub_category);
        mCatagory = view.findViewById(R.id.product_desc_catalog_category);
        mCheckPinCode = view.findViewById(R.id.pincode_button);

        ((homePage) getActivity()).updateStatusBarColor("#FFFFFF");

        grabDealButton.setOnClickListener(this::onGrabDealClick);
        mCheckPinCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input shorter than six characters sends no request and only clears the flag. For
                // example, "56001" leaves the check text as it was. Six or more characters go to
                // checkPinCode, whose callback decides whether the pin is valid.
                String pinCode = mPinCodeEditText.getText().toString();
                if (TextUtils.isEmpty(pinCode)) {
                    mPinCodeEditText.setError("pin is required");
                    mPinCodeEditText.requestFocus();
                    return;
                }
                if (!pinCode.isEmpty()) {
                    if (pinCode.length() >= 6) {
                        checkPinCode(pinCode);
                    }
                    else
                        isValidPinCode = false;
                }
            }
        });
        more_information_view_all_text = view.findViewById(R.id.price_drop_discription_see_all);
        more_information_view_less_text = view.findViewById(R.id.price_drop_discription_see_less);
        // Each link hides itself and shows the other one, and they show or hide the extra details
        // section between them.
        more_information_view_all_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_information_view_all_text.setVisibility(View.GONE);
                more_information_view_less_text.setVisibility(View.VISIBLE);
                mAdditionalLayout.setVisibility(View.VISIBLE);
            }
        });
        more_information_view_less_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_information_view_all_text.setVisibility(View.VISIBLE);
                more_information_view_less_text.setVisibility(View.GONE);
                mAdditionalLayout.setVisibility(View.GONE);
            }
        });

        // Tapping the info graphic opens the scrollable explanation dialog.
        mInfoGraphics.setOnClickListener(this::showProductInfoDialog);
        // Called last so that every view and listener is bound before a response can arrive.
        getProductDetails();

    }

    public final void getProductDetails() {
        // The query map sent with the deal request holds the user id, deal type PRICEDROP and a
        // first page of ten.
        HashMap<String, String> myHashMap = new HashMap<>();
        myHashMap.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        myHashMap.put("dealType", "PRICEDROP");

        myHashMap.put("limit", "10");
        myHashMap.put("page", "0");
        // Scoped to the activity, so the ViewModel is shared with other homePage fragments; the
        // observer follows this fragment's view lifecycle.
        myPriceDropViewModel = new ViewModelProvider(getActivity()).get(PriceDropViewModel.class);
        // Each call adds a new observer tied to the view lifecycle, and the responses go to
        // onProductDetailsResponse.
        myPriceDropViewModel.getSinglePriceDrop(dealId, myHashMap).observe(getViewLifecycleOwner(), this::onProductDetailsResponse);
    }

    /**
     * Fills the views from a loaded deal, then starts the countdown and dismisses the loading
     * dialog. The views must already be bound by onViewCreated.
     */
    public final void setUpUI(SingleAllPriceDropResult singleAllPriceDropResult) {

        Glide.with(getActivity())
                .load(singleAllPriceDropResult.getItemImage())
                .placeholder(R.drawable.progress_placeholder)
                .error(R.drawable.ic_no_prod)
                .into(mProductImage);

        // For example, newMembers 3 gives the text: Invite 3 New Users to "Drop the Price" to.
        mNewUserText.setText("Invite " + singleAllPriceDropResult.getDealRules().getNewMembers() + " New Users to \"Drop the Price\" to");

        mTopPeopelGrabTxt.setText(singleAllPriceDropResult.getTotalGrabbedDeals() + " People Claimed this Deal");
        pid = singleAllPriceDropResult.getProductId();
        mProductName.setText(singleAllPriceDropResult.getDealProductName());
        // The price shown is fixed at zero, so the save text repeats the full MRP.
        mPrice.setText(getString(R.string.Rs) + " 0.00");
        mMrp.setText("M.R.P : " + getString(R.string.Rs) + " " + singleAllPriceDropResult.getMrp());
        // Adds strike-through while keeping the paint flags already set.
        mMrp.setPaintFlags(mMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mProductDescription.setText(singleAllPriceDropResult.getDescription());
        mSaveTxt.setText("Save " + getString(R.string.Rs) + " " + singleAllPriceDropResult.getMrp());
        String origin = singleAllPriceDropResult.getCountryOfOrigin();
        // A null origin and an empty origin both hide the whole origin row.
        if (origin != null && !origin.isEmpty()) {
            originLayout.setVisibility(View.VISIBLE);
            mProductOrigin.setText(singleAllPriceDropResult.getCountryOfOrigin());
        } else {
            originLayout.setVisibility(View.GONE);
        }

        mSoldBy.setText(singleAllPriceDropResult.getSellerName());
        mSubCatagory.setText(singleAllPriceDropResult.getSubCategory());
        mCatagory.setText(singleAllPriceDropResult.getCategory());
        setTimer(singleAllPriceDropResult);
        dialog.dismiss();
    }


    public final void setTimer(SingleAllPriceDropResult singleAllPriceDropResult) {

        // timeMillis is used as epoch milliseconds, since it is compared with the current time
        // below.
        TimestampParser myDealDate = new TimestampParser(singleAllPriceDropResult.getDealEndDate());
        // the deal stays open 12 hours past the end date's timestamp
        long timeDiff = myDealDate.timeMillis + 43200000L;

        long currentTime = new Date().getTime();

        // Remaining time in milliseconds. Zero or less means the deal has closed, so the button is
        // disabled and no timer is created.
        long timeDiffForStartDate = timeDiff - currentTime;
        if (timeDiffForStartDate <= 0) {
            grabDealButton.setEnabled(false);
            mDealTimer.setText("0d:0h:0m:0s");
        } else {
            grabDealButton.setEnabled(true);
            // Ticks once a second until the remaining time runs out, and then onFinish disables
            // the button.
            mDealCountDownTimer = new CountDownTimer(timeDiffForStartDate, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 90061000 ms gives 1 day, (90061000 / 3600000 = 25) % 24 = 1 hour,
                    // (90061000 / 60000 = 1501) % 60 = 1 minute and 90061 % 60 = 1 second.
                    int getDifTimeD = (int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    int getDifTimeS = (int) (millisUntilFinished / 1000) % 60;
                    int getDifTimeM = (int) ((millisUntilFinished / (60 * 1000)) % 60);
                    int getDifTimeH = (int) ((millisUntilFinished / (60 * 60 * 1000)) % 24);
                    // %2d pads the day count to two characters, so the example above shows " 1d:
                    // 01h: 01m: 01s" with a leading space.
                    String remainingTimeMsg = String.format("%2dd: %02dh: %02dm: %02ds", getDifTimeD, getDifTimeH, getDifTimeM, getDifTimeS);
                    mDealTimer.setText(remainingTimeMsg);
                }

                @Override
                public void onFinish() {
                    grabDealButton.setEnabled(false);
                    mDealTimer.setText("0d:0h:0m:0s");
                }
            }.start();
        }

    }

    public void onGrabDealClick(View view) {
        // Guests go to login and get neither tracking nor the eligibility check.
        if (SharedPrefManager.getInstance(getContext()).getGuest()) {

            navController.navigate(R.id.loginFragment, null, null);

        } else {
            dialog.setMessage("Please wait");
            dialog.dismiss();
            try {
                // Tracking uses dealDetails, which only a successful details response sets; without it
                // nothing is tracked. A JSONException here does not stop validation.
                if (dealDetails != null) {
                    sendToMixpanel(dealDetails,"Pricedrop Click on Grab Deal");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Validation still runs when tracking threw or was skipped.
            userValidForThisDeal();

        }

    }

    /**
     * Asks the server whether the current user may take this deal. The user id is sent as the id
     * argument and also in the query map, and the answer goes to onValidDealResponse.
     */
    public final void userValidForThisDeal() {


        HashMap<String, String> myHashMap = new HashMap<>();
        myHashMap.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        myHashMap.put("dealType", "PRICEDROP");

        myHashMap.put("limit", "10");
        myHashMap.put("page", "0");

        myPriceDropViewModel = new ViewModelProvider(getActivity()).get(PriceDropViewModel.class);
        myPriceDropViewModel.validForPriceDrop(SharedPrefManager.getInstance(getContext()).getUserId(), myHashMap).observe(getViewLifecycleOwner(), this::onValidDealResponse);

    }

    public void onValidDealResponse(Response<SinglePriceDrop> response) {
        Log.d("resopone", response.toString());

        // Navigation needs both a 2xx status and the body's successful flag. A 2xx with the flag
        // false shows the body's message instead.
        if (response.isSuccessful()) {
            SinglePriceDrop singlePriceDropResult = response.body();
            if (singlePriceDropResult.getSuccessful()) {
                Bundle arguments = new Bundle();
                arguments.putString("dealId", dealId);
                navController.navigate(R.id.pricDropAddressFragment, arguments, null);
            } else {
                Toast.makeText(getContext(), singlePriceDropResult.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else {
            // A 4xx body is parsed as JSON and its error field is shown. A body that is not JSON,
            // or has no error field, shows the exception message instead. Other status codes show
            // the HTTP message.
            if (response.code() >= 400 && response.code() < 500) {
                if (response.errorBody() != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void onProductDetailsResponse(Response<SinglePriceDrop> response) {

        Log.d("resopone", response.toString());

        // The loading dialog is dismissed on every path: through setUpUI on success and directly
        // on each failure.
        if (response.isSuccessful()) {
            SinglePriceDrop singlePriceDropResult = response.body();
            if (singlePriceDropResult.getSuccessful()) {
                // Stored before setUpUI so the grab button and the pin code check can use it
                // later.
                dealDetails = singlePriceDropResult.getSingleAllPriceDropResult();
                setUpUI(singlePriceDropResult.getSingleAllPriceDropResult());
                try {
                    sendToMixpanel(singlePriceDropResult.getSingleAllPriceDropResult(),"Pricedrop view Product Page");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                dialog.dismiss();
                Toast.makeText(getContext(), singlePriceDropResult.getError(), Toast.LENGTH_SHORT).show();
            }

        } else {
            dialog.dismiss();
            // Unlike the validation handler, status codes outside 4xx show a fixed "Failed!" text
            // here.
            if (response.code() >= 400 && response.code() < 500) {
                if (response.errorBody() != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * The local dialog shadows the progress dialog field, so that field is left as it was.
     */
    public void showProductInfoDialog(View view) {

        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.scrollable_price_drop_ini, null));
        dialog.show();
    }


    /**
     * Sends the request asynchronously. The callback sets isValidPinCode and the check text.
     */
    public final void checkPinCode(String pinCode) {
        APICall.getInstance().checkPinCode(pinCode).enqueue(new Callback<CheckPinCodeResponse>() {
            @Override
            public void onResponse(Call<CheckPinCodeResponse> call, Response<CheckPinCodeResponse> response) {
                // Cleared first so that only a 2xx reply can leave it true.
                isValidPinCode = false;

                // Any 2xx counts as deliverable; the body is not read. The message comes from
                // dealDetails, so it is empty while the details are not loaded.
                if (response.isSuccessful()) {


                    isValidPinCode = true;
                    mCheckText.setTextColor(Color.parseColor("#41AD5D"));
                    mCheckText.setText(dealDetails != null ? dealDetails.getSpecialMSG() : "");

                } else {
                    // A 4xx is shown as an address the product cannot be delivered to, and other
                    // failing codes show "Failed!".
                    if (response.code() >= 400 && response.code() < 500) {
                        mCheckText.setTextColor(Color.RED);
                        mCheckText.setText("Sorry! This product cannot be delivered to this location.");
                        if (response.errorBody() != null) {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        mCheckText.setTextColor(Color.RED);
                        mCheckText.setText("Failed!");
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckPinCodeResponse> call, Throwable t) {
                // A network failure clears the flag but leaves the check text unchanged.
                t.printStackTrace();
                isValidPinCode = false;



            }
        });
    }


    /**
     * Builds the event properties from the deal and the user, and sends the event only if the user
     * has not opted out of tracking. JSONObject.put can throw JSONException, and both callers
     * catch it.
     */
    public final void sendToMixpanel(SingleAllPriceDropResult mReferralCodeResult,String eventName) throws JSONException {
        getContext().getSharedPreferences(getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        String userEmail = SharedPrefManager.getInstance(getContext()).getEmailAddress();
        JSONObject myMixPanelJSON = new JSONObject();


        myMixPanelJSON.put("Item Name", mReferralCodeResult.getItemName());
        myMixPanelJSON.put("Team Type", mReferralCodeResult.getDealType());

        myMixPanelJSON.put("Item MRP", mReferralCodeResult.getMrp());
        myMixPanelJSON.put("Categroy", mReferralCodeResult.getCategory());
        myMixPanelJSON.put("Sub categroy", mReferralCodeResult.getSubCategory());
        myMixPanelJSON.put("Item Selling Price", mReferralCodeResult.getPrice());
        myMixPanelJSON.put("Item Cost", mReferralCodeResult.getPrice());
        myMixPanelJSON.put("Total Deal Grab", mReferralCodeResult.getTotalGrabbedDeals());
        myMixPanelJSON.put("Total Observers", mReferralCodeResult.getTotalObservers());
        myMixPanelJSON.put("Item ID", mReferralCodeResult.getId());
        myMixPanelJSON.put("Email", userEmail);
        myMixPanelJSON.put("UserId", SharedPrefManager.getInstance(getContext()).getUserId());
        if (!mixpanel.hasOptedOutTracking()) {
            mixpanel.track(eventName, myMixPanelJSON);
        }
    }

}
