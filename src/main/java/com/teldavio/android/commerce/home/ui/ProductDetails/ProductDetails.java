/*
 * Shows one product, fetched by id through a shared view model, and lets the user buy it alone,
 * start a team buy, toggle it in the wishlist, add it to the cart and check delivery by pin code.
 * onCreateView inflates the layout. onViewCreated binds the views, shows a progress dialog, reads
 * the product id from the navigation arguments and observes the product LiveData. Each emission
 * fills the price, discount, description, wishlist and stock views, then calls
 * setUpIndividualBuyPopUp. getCartCount runs on every resume and after each add-to-cart; it
 * refreshes the badge and productSellerName, which CheckIfCartIsEmptyOrNot compares with the
 * product's seller before adding to the cart.
 */
package com.teldavio.android.commerce.home.ui.ProductDetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teldavio.android.commerce.Address.data.model.CheckPinCodeResponse;
import com.teldavio.android.commerce.Interfaces.IMyCartResponse;
import com.teldavio.android.commerce.MyCart.Models.MyCartViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AddToCart;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.home.ui.ProductDetails.data.modals.SingleProductCatalog;
import com.teldavio.android.commerce.home.ui.ProductDetails.data.modals.SingleProductResult;
import com.teldavio.android.commerce.home.ui.WishList.Models.AddToWishListResponse;
import com.teldavio.android.commerce.home.ui.WishList.Models.RemoveWishListResponse;
import com.teldavio.android.commerce.login.loginPage;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetails extends Fragment  {
    /**
     * Holds the literal text "null" until onViewCreated copies the navigation argument into it;
     * addToCart sends it as productId.
     */
    public String pid = "null" ;
    public MaterialButton addToCart;
    /**
     * Becomes true only when a pin code check gets a successful HTTP response. It is reset to
     * false on any other response, on a network failure, and when the typed code is shorter than
     * six characters.
     */
    public boolean isValidPinCode;
    public EditText pinCodeEditText;
    public TextView pincodeAvaliableText;
    public TextView pincodeButton;
    public Boolean is3view = true;
    /**
     * Server tag of the team created by callRetrofit. It is passed to the more-information screen
     * and, when request code 1 returns, to the team checkout screen.
     */
    public String teamTag = "null";
    /**
     * Text shown in green after a successful pin code check. It starts empty and takes the
     * product's special message only when that message is longer than one character.
     */
    public String spicalMsg = "";
    public LinearLayout more_information_layout,more_information_layout_see_less;
    public TextView more_information_view_all_text,more_information_view_less_text;
    /**
     * Upper bound for individual_count. The default of 20 applies until a product reports a
     * positive maximum order quantity.
     */
    public int maxQty = 20;
    public RelativeLayout popup_layout_relative, product_desc_individual_buy_relative;
    public View popup_layout;
    public ImageView individual_buy_product_image, popupProductImage;
    public MaterialButton BuyNow;
    /**
     * Last product delivered by the LiveData observer. It stays null until the first non-null
     * emission arrives.
     */
    public SingleProductResult singleProduct;
    /**
     * Vendor name of the first product in the cart, written by getCartCount. While it is empty,
     * CheckIfCartIsEmptyOrNot sees no seller conflict.
     */
    public String productSellerName = "";
    /**
     * Resolved in onViewCreated from this fragment's nav host, once it is in place.
     */
    public NavController navController;
    public LinearLayout createTeamButton;
    public String moredesc;
    public TextView productName,
            productPrice,
            productDiscountedPrice,
            teamBuySave,
            reorderedText,
            sub_category,category,seller;
    public CheckBox wishListCB;
    public TextView mMrpTextName;
    public TextView popupTeamBuyNAme, popupTemaBuyPrice, popupProductCount;
    public ImageButton incrementButton, decrementButton, mImageBtn, individual_increment, individual_decrement;
    public ImageView productImage;
    public TextView productDescText, discountInTag;
    public CircleImageView popupUserProfileImage;
    public RelativeLayout tap_to_vanish,
            tap_to_vanish_individual_buy;
    public TextView productDescGroupBuy, product_desc_single_buy_button,product_desc_more_info_origin;
    public TextView individual_buy_product_name, individual_buy_product_price, individual_product_count;
    /**
     * Quantity chosen in the individual-buy popup. It stays within 1..maxQty and is sent as qty by
     * both addToCart and callRetrofit.
     */
    public int individual_count = 1;
    public TextView mCountTv;
    public MenuItem mCartIconMenuItem;
    public String cartNumberCount = "";
    public ConstraintLayout mOutOfStoke;
    public Boolean is_more_info_opened = false, is_individual_realative_popup_opened = false,isTeamCreated = false;
    public TextView descriptionSeeAllText,descriptionSeeLessText;
    public SingleProductCatalog singleProductCatalogList;
    public MyCartViewModel viewModel;
    /**
     * Tracks whether the team-buy popup is showing. onSlideViewButtonClick flips it on every call.
     */
    public Boolean isUp = false;
    public ProductDetailsViewModal viewModal;
    /**
     * Progress dialog created in onViewCreated. The product observer, showAlertDialog and
     * addToCart all show or dismiss this same instance.
     */
    public ProgressDialog dialog;

    /**
     * The cart item consumes the event and returns true. The notification item navigates and then
     * falls through to super, so super's result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_cart: {
                navController.navigate(R.id.myCart, null, null);
                return true;
            }
            case R.id.toolbar_notification: {
                navController.navigate(R.id.notifyFragment, null, null);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a two-button replace-cart dialog from a custom layout. YES shows the progress dialog
     * again and calls addToCart, which dismisses it before sending the request. NO and the cross
     * icon close both dialogs without changing the cart.
     */
    public final void showAlertDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();

        View popup_view = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_popup,null);

        TextView alert_dialog_title_text = (TextView) popup_view.findViewById(R.id.alert_dialog_popup_text);
        TextView alert_dialog_message_text = (TextView) popup_view.findViewById(R.id.alert_dialog_popup_text_message);

        MaterialButton alert_dialog_ok_button = (MaterialButton) popup_view.findViewById(R.id.alert_dialog_popup_ok_button);
        MaterialButton alert_dialog_cancel_button = (MaterialButton) popup_view.findViewById(R.id.alert_dialog_popup_cancel_button);

        alert_dialog_message_text.setVisibility(View.VISIBLE);

        alert_dialog_title_text.setText("Replace cart item?");
        alert_dialog_message_text.setText("Your cart contains other Seller Product. Do you want to discard the selection and add this product ? ");

        alert_dialog_ok_button.setText("YES");
        alert_dialog_cancel_button.setText("NO");

        alertDialog.setView(popup_view);

        alert_dialog_cancel_button.setOnClickListener((view -> {
            alertDialog.dismiss();
            dialog.dismiss();
        }));
        alert_dialog_ok_button.setOnClickListener((view -> {
            alertDialog.dismiss();
            dialog.show();
            addToCart();
        }));

        popup_view.findViewById(R.id.alert_dialog_popup_cross).setOnClickListener((view -> {
            alertDialog.dismiss();
            dialog.dismiss();
        }));

        alertDialog.show();
    }

    /**
     * A conflict exists when the cart already has a seller and that seller differs, ignoring case,
     * from this product's seller. For example, cart seller "A" and product seller "b" open the
     * dialog, while an empty cart seller skips it. The guest check applies only on the no-conflict
     * path; the dialog's YES path calls addToCart directly. singleProduct must already be loaded
     * here.
     */
    public final void CheckIfCartIsEmptyOrNot() {
        Log.e("isGuest",SharedPrefManager.getInstance(getContext()).getGuest()+"");

        if (!productSellerName.equalsIgnoreCase(singleProduct.getSellerName()) && !productSellerName.equalsIgnoreCase("")) {
            showAlertDialog();
        } else {
            if (SharedPrefManager.getInstance(getContext()).getGuest()) {
                navController.navigate(ProductDetailsDirections.actionProductDetailsToLoginFramgent());
            } else {
                addToCart();
            }
        }
    }


    /**
     * Sends userId, productId and the chosen quantity, all as strings. The observer refreshes the
     * cart count on a null response and whenever the HTTP call succeeds, so the badge and
     * productSellerName reflect the server cart. It toasts either a confirmation or the server's
     * error text. A non-2xx response produces no UI change.
     */
    public final void addToCart() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        param.put("productId", pid);
        param.put("qty", individual_count + "");
        dialog.dismiss();
        viewModal.getAddToCartLiveData(
                SharedPrefManager.getInstance(getContext()).getUserId(),
                pid, param).observe(getViewLifecycleOwner(), new Observer<Response<AddToCart>>() {
            @Override
            public void onChanged(Response<AddToCart> addToCartResponse) {
                if (addToCartResponse == null) {
                    getCartCount();
                    return;
                }
                if (addToCartResponse.isSuccessful()) {
                    AddToCart cart = addToCartResponse.body();
                    if (cart.getIsSuccessful()) {
                        try {
                            getCartCount();
                            Toast.makeText(getContext(), "Product is added to cart", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            Log.e("ProductDetails", String.valueOf(ex.getMessage()));
                        }
                    } else {
                        getCartCount();
                        Toast.makeText(getContext(), cart.getError(), Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    /**
     * Posts the user and product ids. A toast appears only on a 2xx response, and a network
     * failure is silent. The getContext check stops the callback from touching the UI after the
     * fragment has been detached.
     */
    public final void addToWishList(String id, String product_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", id);
        param.put("productId", product_id);
        APICall.getInstance().addToWishList(param).enqueue(new Callback<AddToWishListResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddToWishListResponse> call, @NonNull Response<AddToWishListResponse> response) {
                if (getContext() == null){
                    return;
                }
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "Product added for wishlist", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<AddToWishListResponse> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Disables the create-team button so repeated taps cannot send duplicate requests while this
     * one is in flight. The body map holds Object values, so qty is sent as a number rather than a
     * string.
     */
    public final void callRetrofit(final String id, String usrId, int qty) {
        createTeamButton.setEnabled(false);
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", usrId);
        body.put("productId", id);
        body.put("qty", qty);
        APICall.getInstance().createGroup(body).enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(@NonNull Call<AllCart> call, @NonNull Response<AllCart> response) {
                if (getContext() == null){
                    return;
                }
                // Re-enabled only while the fragment is still attached; a detached fragment
                // returns above first.
                createTeamButton.setEnabled(true);
                if (response.isSuccessful()) {

                    AllCart cart = response.body();
                    // On success the returned tag is stored and the more-information screen opens
                    // with it. isTeamCreated is set here and not reset elsewhere in this class.
                    if (cart.getIsSuccessful()) {
                        AllCartResult cartResult = cart.getAllCartResult();
                        teamTag = cartResult.getTag();
                        isTeamCreated =true;
                        openMoreInfo(teamTag,id);
                    } else {
                        Toast.makeText(getContext(), cart.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Only a 4xx response with an error body is parsed for its "error" field. For
                    // example, 409 with {"error":"x"} shows "x", while 500 or a 4xx with no body
                    // shows "Failed!". If the body is not JSON, the exception message is shown
                    // instead.
                    if (response.code() < 400 || response.code() >= 500 || response.errorBody() == null) {
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AllCart> call, @NonNull Throwable t) {
                if (getContext() == null){
                    return;
                }
                createTeamButton.setEnabled(true);
                Log.d("jordan team resoponse", String.valueOf(t.getMessage()));
                Toast.makeText(getContext(), "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server whether the pin code is deliverable and reports the outcome in
     * pincodeAvaliableText. A 2xx response counts as deliverable, a 4xx as not deliverable, and
     * any other code as failed.
     */
    public final void checkPinCode(String pincode) {
        APICall.getInstance().checkPinCode(pincode).enqueue(new Callback<CheckPinCodeResponse>() {
            @Override
            public void onResponse(@NonNull Call<CheckPinCodeResponse> call, @NonNull Response<CheckPinCodeResponse> response) {
                // Reset first, so that only the 2xx branch leaves the flag true.
                isValidPinCode = false;
                if (response.isSuccessful()) {
                    isValidPinCode = true;
                    pincodeAvaliableText.setTextColor(Color.parseColor("#41AD5D"));
                    pincodeAvaliableText.setText(spicalMsg);
                } else if (response.code() >= 400 && response.code() < 500) {
                    pincodeAvaliableText.setTextColor(Color.RED);
                    pincodeAvaliableText.setText("Sorry! This product cannot be delivered to this location.");
                    if (response.errorBody() != null) {
                        try {
                            JSONObject jobj = new JSONObject(response.errorBody().string());
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    pincodeAvaliableText.setTextColor(Color.RED);
                    pincodeAvaliableText.setText("Failed!");
                }
            }

            // A network failure clears the flag but leaves the previous message on screen.
            @Override
            public void onFailure(@NonNull Call<CheckPinCodeResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                isValidPinCode = false;
            }
        });
    }


    /**
     * The literal string "null" as user id means no login. In that case the login activity is
     * started and the home activity, held in a static field of homePage, is finished. A guest is
     * sent to the login fragment. Any other user creates a team with the current individual_count.
     */
    public final void createGroup(String id) {
        SharedPreferences sharedPref = getContext().getSharedPreferences(
                getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        String userId = SharedPrefManager.getInstance(getContext()).getUserId();
        if (userId.equals("null")) {
            Intent i = new Intent(getContext(), loginPage.class);
            getContext().startActivity(i);
            homePage.homeActivity.finish();
        } else {
            if(SharedPrefManager.getInstance(getContext()).getGuest()){
                navController.navigate(ProductDetailsDirections.actionProductDetailsToLoginFramgent());
            }else {
                callRetrofit(id, userId, individual_count);
            }

        }
    }

    /**
     * Gets the cart view model scoped to this fragment and observes the user's cart for the
     * lifetime of the view. The IMyCartResponse callback only logs the raw response code, message
     * and error body.
     */
    public final void getCartCount() {
        viewModel = new ViewModelProvider(this).get(MyCartViewModel.class);
        viewModel.getAllCartLiveData(SharedPrefManager.getInstance(getContext()).getUserId(), new IMyCartResponse() {
            @Override
            public void OnResponse(Response<AllCart> response) {
                Log.e("Error:", "-=> " + response.code());
                Log.e("Error:", "-=> " + response.message());
                if (response.errorBody() != null) {
                    Log.e("CartResponseError", String.valueOf(response.errorBody()));
                }
            }
        }).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
            @Override
            public void onChanged(AllCart cart) {
                // Quantities arrive as strings and are summed after parsing; for example, "2" and
                // "3" give 5. That total is saved to preferences and shown on the badge. An
                // unsuccessful cart response changes nothing, so productSellerName keeps its
                // earlier value.
                int count = 0;
                if (cart.getIsSuccessful()) {
                    if (cart.getRecords() > 0) {
                        for (int i = 0; i < cart.getAllCartResult().getProducts().size(); i++) {
                            count += Integer.valueOf(cart.getAllCartResult().getProducts().get(i).getQuantity());
                        }
                        // Only the first product's vendor is taken as the cart's seller.
                        productSellerName = cart.getAllCartResult().getProducts().get(0).getCf_vendor_name();
                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber(String.valueOf(count));
                        cartNumberCount = String.valueOf(count);
                        mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
                        mCountTv.setVisibility(View.VISIBLE);
                    } else {
                        mCountTv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Request code 1 opens the single-team checkout screen for the stored teamTag. Any other
     * request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                ProductDetailsDirections.ActionProductDetailsToSingleTeamCheckoutPage action = ProductDetailsDirections.actionProductDetailsToSingleTeamCheckoutPage(teamTag);

                navController.navigate(action);
                break;
        }
    }

    /**
     * Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the home toolbar menu and binds the badge and button inside the cart item's custom
     * action view. The badge is hidden when the saved count is "" or "0", and it is updated later
     * by getCartCount. A custom action view does not route its clicks to onOptionsItemSelected, so
     * the image button gets its own listener.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.home_page, menu);
        mCartIconMenuItem = menu.findItem(R.id.toolbar_cart);

        View actionView = mCartIconMenuItem.getActionView();
        if (actionView != null) {
            mCountTv = actionView.findViewById(R.id.count_tv_layout);
            mImageBtn = actionView.findViewById(R.id.image_btn_layout);
        }
        if ("".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber()) ||
                "0".equals(SharedPrefManager.getInstance(getContext()).getCartItemNumber())) {
            mCountTv.setVisibility(View.GONE);
        } else {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(SharedPrefManager.getInstance(getContext()).getCartItemNumber());
        }
        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.myCart, null, null);
            }
        });
    }

    /**
     * Makes the activity's toolbar search field visible and inflates the layout without attaching
     * it; the fragment framework attaches it later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        TextView textView = getActivity().findViewById(R.id.home_toolbar_search);
        textView.setVisibility(View.VISIBLE);
        View view = inflater.inflate(R.layout.fragment_new_product_details, container, false);

        return view;
    }

    /**
     * Refreshes the badge and the cart seller every time the screen returns to the foreground, for
     * example after a visit to the cart.
     */
    @Override
    public void onResume() {
        getCartCount();
        super.onResume();
    }

    /**
     * Shows or hides the team-buy popup according to isUp. The passed view is only logged.
     */
    public void onSlideViewButtonClick(View view) {
        Log.e("Close:", "-=> " + view.getTransitionName());


        if (isUp) {
            popup_layout_relative.setVisibility(View.GONE);
        } else {
            popup_layout_relative.setVisibility(View.VISIBLE);
        }
        isUp = !isUp;
    }

    /**
     * Binds every view, wires the click handlers and starts observing the product. The observer
     * only delivers once the view lifecycle is started, which is after this method returns, so
     * views bound later in this method are set before it runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        // Stays visible until the product LiveData emits. The observer dismisses it even for a
        // null result.
        dialog = new ProgressDialog(getContext());
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait we are add Product Details");
        dialog.show();
        discountInTag = view.findViewById(R.id.product_desc_discount_percent);

        individual_buy_product_image = view.findViewById(R.id.product_desc_popup_individual_image);
        individual_buy_product_name = view.findViewById(R.id.product_desc_popup_individual_name);
        individual_buy_product_price = view.findViewById(R.id.product_desc_popup_individual_price);
        individual_decrement = view.findViewById(R.id.my_cart_single_decrement_button);
        individual_increment = view.findViewById(R.id.my_cart_single_increment_button);
        individual_product_count = view.findViewById(R.id.my_cart_single_count);
        addToCart =  view.findViewById(R.id.product_desc_popup_individual_add_to_cart_button);
        BuyNow = view.findViewById(R.id.product_desc_popup_individual_buy_now_button);
        wishListCB = view.findViewById(R.id.product_desc_heart);
        mOutOfStoke = view.findViewById(R.id.product_desc_out_of_stoke);
        // Hidden until stock is known. The observer shows it when the stock on hand is below 1.
        mOutOfStoke.setVisibility(View.GONE);
        mMrpTextName = view.findViewById(R.id.product_desc_discounted_price_text);
        productImage = view.findViewById(R.id.product_desc_image);
        productName = view.findViewById(R.id.product_desc_name);
        productPrice = view.findViewById(R.id.product_desc_price);
        productDiscountedPrice = view.findViewById(R.id.product_desc_discounted_price);
        teamBuySave = view.findViewById(R.id.product_desc_group_buy_save_banner);
        reorderedText = view.findViewById(R.id.product_desc_reordered_text);
        popup_layout = view.findViewById(R.id.product_disc_pop_up_group_buy);

        product_desc_more_info_origin = view.findViewById(R.id.product_desc_catalog_product_origin);

        pincodeAvaliableText = view.findViewById(R.id.check_text);
        pinCodeEditText = view.findViewById(R.id.zip_code);
        pincodeButton = view.findViewById(R.id.pincode_button);


        productDescGroupBuy = view.findViewById(R.id.product_desc_bottom_group_buy_textView);
        product_desc_single_buy_button = view.findViewById(R.id.product_desc_bottom_individual_buy_textView);
        product_desc_individual_buy_relative = view.findViewById(R.id.product_disc_pop_up_individual_buy_relative_layout);
        tap_to_vanish_individual_buy = view.findViewById(R.id.product_desc_popup_individual_tap_to_vanish);
        productDescText = view.findViewById(R.id.product_desc_description_text);


        product_desc_individual_buy_relative.setVisibility(View.GONE);
        // A view keeps only one click listener. This one is replaced later in this method by the
        // listener that calls CheckIfCartIsEmptyOrNot, so it takes no effect on this button.
        product_desc_single_buy_button.setOnClickListener((View v) -> {
            toggleVisibility();
        });
        tap_to_vanish_individual_buy.setOnClickListener((View v) -> {
            toggleVisibility();
        });

        incrementButton = view.findViewById(R.id.product_desc_increment_button);
        decrementButton = view.findViewById(R.id.product_desc_descrement_button);



        popupProductImage = view.findViewById(R.id.prodcut_desc_teamBuy_popup_product_image);
        popupTeamBuyNAme = view.findViewById(R.id.product_desc_popup_name);
        popupTemaBuyPrice = view.findViewById(R.id.product_desc_popup_price);
        popupUserProfileImage = view.findViewById(R.id.prodcut_desc_teamBuy_popup_user_image);
        popupProductCount = view.findViewById(R.id.product_desc_count);
        SharedPreferences sharedPref = getContext().getSharedPreferences(
                getContext().getString(R.string.userData), Context.MODE_PRIVATE);
        // The text "null" is the stored sentinel for no profile image, and the default drawable is
        // used in that case.
        String image = sharedPref.getString(getString(R.string.preference_user_image_uid), "null");
        if (!image.equals("null")) {
            Uri imageUri = Uri.parse(image);
            popupUserProfileImage.setImageURI(imageUri);
        } else {
            popupUserProfileImage.setImageResource(R.drawable.profile);
        }
        // Both stay hidden unless the loaded product has a positive team-buy price.
        teamBuySave.setVisibility(View.GONE);
        productDescGroupBuy.setVisibility(View.GONE);
        pincodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pincode = pinCodeEditText.getText().toString();
                // An empty field shows an inline error. Input shorter than six characters, such as
                // "12345", clears the flag without sending a request. Six or more characters start
                // a server check.
                if (TextUtils.isEmpty(pincode)) {
                    pinCodeEditText.setError("pin is required");
                    pinCodeEditText.requestFocus();
                    return;
                }
                if (!pincode.isEmpty()) {
                    if (pincode.length() >= 6) {
                        checkPinCode(pincode);
                    } else {
                        isValidPinCode = false;
                    }
                }
            }
        });

        category = view.findViewById(R.id.product_desc_catalog_category);
        sub_category = view.findViewById(R.id.product_desc_catalog_sub_category);
        seller = view.findViewById(R.id.product_desc_catalog_seller);

        teamBuySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestFeature must come before setContentView. Calling it after content has
                // been added makes Android throw.
                final Dialog dialog = new Dialog(getContext());
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(getLayoutInflater().inflate(R.layout.scrollable_dialog_box, null));
                dialog.show();
            }
        });

        ProductDetailsArgs args = ProductDetailsArgs.fromBundle(getArguments());

        final String productId = args.getProductId();
        pid = productId;
        // Scoped to the activity rather than this fragment, so any fragment of that activity gets
        // the same view model instance.
        viewModal = new ViewModelProvider(getActivity()).get(ProductDetailsViewModal.class);
        viewModal.getSingleProductResultLiveData(productId,
                SharedPrefManager.getInstance(getContext()).getUserId()).observe(getViewLifecycleOwner(), new Observer<SingleProductResult>() {
            @Override
            public void onChanged(SingleProductResult result) {
                dialog.dismiss();

                if (result == null) {
                    return;
                }

                // getSpecialMSG must not be null here. A one-character message is ignored and the
                // previous text is kept.
                if (result.getSpecialMSG().length() > 1) {
                    spicalMsg = result.getSpecialMSG();
                }

                singleProduct = result;

                // Loads the same image twice, once for the main view and once for the team-buy
                // popup.
                RequestBuilder<Drawable> productImageRequest = Glide.with(getActivity())
                        .load(result.getAvatar())
                        .placeholder(R.drawable.progress_placeholder)
                        .error(R.drawable.ic_no_prod);
                productImageRequest.into(productImage);
                RequestBuilder<Drawable> popupImageRequest = Glide.with(getContext())
                        .load(result.getAvatar())
                        .error(R.drawable.ic_no_prod)
                        .placeholder(R.drawable.progress_placeholder);
                popupImageRequest.into(popupProductImage);

                /* Single Product Display*/
                productName.setText(result.getName());
                popupTeamBuyNAme.setText(result.getName());
                productPrice.setText(getString(R.string.Rs) + " " + result.getPrice());

                if(result.getSingleProductCatalog().getCf_countryoforigin() != null
                        && !result.getSingleProductCatalog().getCf_countryoforigin().isEmpty()){
                    product_desc_more_info_origin.setText(result.getSingleProductCatalog().getCf_countryoforigin());
                }


                // The price must be an integer string, because parseInt throws otherwise, and the
                // MRP is truncated to an int. For example, MRP 499.0 with price "499" leaves a
                // blank, while MRP 599.0 shows "599" struck through.
                if ((int) result.getMrp() == Integer.parseInt(result.getPrice())) {
                    productDiscountedPrice.setVisibility(View.VISIBLE);
                    productDiscountedPrice.setText(" ");
                } else {
                    productDiscountedPrice.setVisibility(View.VISIBLE);
                    productDiscountedPrice.setText(getString(R.string.Rs) + " " + (int) result.getMrp());
                    productDiscountedPrice.setPaintFlags(productDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // A positive team-buy price replaces the displayed price and the popup price, and
                // forces the struck-through MRP.
                if (result.getTeamBuyPrice() != null && Integer.parseInt(result.getTeamBuyPrice()) > 0) {
                    productDiscountedPrice.setVisibility(View.VISIBLE);
                    productDiscountedPrice.setText(getString(R.string.Rs) + " " + (int) result.getMrp());
                    productDiscountedPrice.setPaintFlags(productDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    productPrice.setText(getString(R.string.Rs) + " " + result.getTeamBuyPrice());
                    popupTemaBuyPrice.setText(getString(R.string.Rs) + " " + result.getTeamBuyPrice());
                }

                // The listener is removed before setChecked, so applying the server's wishlist
                // state does not send an add or remove request. It is attached again afterwards
                // for user taps.
                wishListCB.setOnCheckedChangeListener(null);
                wishListCB.setChecked(result.isWishlisted());
                wishListCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            addToWishList(SharedPrefManager.getInstance(getContext()).getUserId(), productId);
                        } else {
                            removeFromWishList(SharedPrefManager.getInstance(getContext()).getUserId(), productId);
                        }
                    }
                });

                reorderedText.setVisibility(View.GONE);

                product_desc_single_buy_button.setVisibility(View.GONE);

                // sv is divided by the MRP as a floating-point value. For example, MRP 500 and
                // price "400" give sv 100, s 0.2 and d 20, shown as 20 followed by the Percentage
                // string and "OFF". A price equal to the MRP leaves the tag and MRP label hidden.
                if (Integer.parseInt(result.getPrice()) > 0) {
                    product_desc_single_buy_button.setVisibility(View.VISIBLE);
                    product_desc_single_buy_button.setText("Buy @ " + getString(R.string.Rs) + " " + result.getPrice());
                    int sv = (int) result.getMrp() - Integer.parseInt(result.getPrice());
                    discountInTag.setVisibility(View.GONE);
                    mMrpTextName.setVisibility(View.GONE);
                    if (sv > 0) {
                        mMrpTextName.setVisibility(View.VISIBLE);
                        double s = sv / result.getMrp();
                        double d = Math.round(s * 100);
                        if (d > 0.0) {
                            product_desc_single_buy_button.setText("Buy @ " + getString(R.string.Rs) + " " + result.getPrice() + "\n " + (int) d + getString(R.string.Percentage) + " OFF");
                            discountInTag.setText((int) d + getString(R.string.Percentage)+" \n Off");
                            discountInTag.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Overrides the single-buy layout when a team-buy price exists. Here d is not
                // rounded; for example, MRP 500 and team price 333 give 33.4. The button shows
                // "33.40" through String.format in the default locale, while the banner and tag
                // show 33 after truncation.
                if (result.getTeamBuyPrice() != null && Integer.parseInt(result.getTeamBuyPrice()) > 0) {
                    teamBuySave.setVisibility(View.VISIBLE);
                    product_desc_single_buy_button.setVisibility(View.GONE);
                    productDescGroupBuy.setVisibility(View.VISIBLE);

                    productDescGroupBuy.setText("Buy Together @ " + getString(R.string.Rs) + " " + result.getTeamBuyPrice());
                    int sv = (int) result.getMrp() - Integer.parseInt(result.getTeamBuyPrice());
                    discountInTag.setVisibility(View.GONE);
                    mMrpTextName.setVisibility(View.GONE);
                    if (sv > 0) {
                        mMrpTextName.setVisibility(View.VISIBLE);
                        teamBuySave.setVisibility(View.VISIBLE);
                        double s = sv / result.getMrp();
                        double d = s * 100;
                        productDescGroupBuy.setText("Buy Together @ " + getString(R.string.Rs) + " " + result.getTeamBuyPrice() + "\n " + String.format("%.2f", d) + getString(R.string.Percentage)+" OFF");
                        teamBuySave.setText("Buy together and get  " + (int) d + getString(R.string.Percentage) + " off. Find out how. ");
                        discountInTag.setText((int) d + getString(R.string.Percentage)+" \n Off");
                        discountInTag.setVisibility(View.VISIBLE);
                        mMrpTextName.setVisibility(View.VISIBLE);
                    } else {
                        teamBuySave.setVisibility(View.GONE);
                    }

                } else {
                    // Without a team price, the single-buy button takes the primary style and the
                    // team-buy views are hidden.
                    product_desc_single_buy_button.setBackgroundResource(R.drawable.rounded_button_with_primary_color);
                    product_desc_single_buy_button.setTextColor(Color.parseColor("#FFFFFF"));
                    teamBuySave.setVisibility(View.GONE);
                    productDescGroupBuy.setVisibility(View.GONE);
                }

                /* Single Product catalog Display*/
                category.setText(result.getCategory());
                sub_category.setText(result.getSubCategory());
                seller.setText(result.getSellerName());

                singleProductCatalogList = result.getSingleProductCatalog();
                Boolean hasDsec = false;

                // Text of 100 characters or more is cut to its first 100 characters and followed
                // by "...". A description of exactly 100 characters therefore keeps all its text
                // and still gets the ellipsis. The full text is kept in moredesc.
                if (singleProduct.getDescription() != null) {

                    int minDes = Math.min(100, singleProduct.getDescription().length());
                    moredesc = singleProduct.getDescription();
                    hasDsec = true;
                    if (minDes == 100) {
                        productDescText.setText(singleProduct.getDescription().substring(0, minDes) + "...");
                    } else {
                        productDescText.setText(singleProduct.getDescription());
                    }

                }
                if (!hasDsec) {
                    productDescText.setText("No Description available by the seller side");
                    descriptionSeeAllText.setVisibility(View.GONE);
                } else {
                    descriptionSeeAllText.setVisibility(View.VISIBLE);
                }

                // Uses the same result to fill the individual-buy popup and set maxQty.
                setUpIndividualBuyPopUp(result);

                // Runs after the price logic, so zero or negative stock hides both buy buttons
                // whatever was decided above.
                if (result.getStock_on_hand() < 1) {
                    mOutOfStoke.setVisibility(View.VISIBLE);
                    productDescGroupBuy.setVisibility(View.GONE);
                    product_desc_single_buy_button.setVisibility(View.GONE);
                } else {
                    mOutOfStoke.setVisibility(View.GONE);
                }
            }
        });
        // The button inside the team-buy popup. Like the group-buy text, it goes through
        // createGroup, which checks login first.
        createTeamButton = view.findViewById(R.id.product_desc_popup_create_team_button);

        createTeamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup(productId);
            }
        });

        more_information_layout = view.findViewById(R.id.product_desc_more_info_linear_layout_see_more);
        more_information_layout_see_less = view.findViewById(R.id.product_desc_more_info_linear_layout_see_less);

        more_information_view_all_text = view.findViewById(R.id.product_desc_more_info_see_all_text);
        more_information_view_less_text = view.findViewById(R.id.product_desc_more_info_see_less_text);
        more_information_view_less_text.setVisibility(View.GONE);


        // These two listeners swap which of the see-more and see-less controls is visible, and
        // show or hide the extra information block.
        more_information_view_all_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_information_view_all_text.setVisibility(View.GONE);
                more_information_layout_see_less.setVisibility(View.VISIBLE);
                more_information_view_less_text.setVisibility(View.VISIBLE);
            }
        });

        more_information_view_less_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_information_view_all_text.setVisibility(View.VISIBLE);
                more_information_layout_see_less.setVisibility(View.GONE);
                more_information_view_less_text.setVisibility(View.GONE);
            }
        });

        descriptionSeeAllText = view.findViewById(R.id.product_dsec_discription_see_all);
        descriptionSeeLessText = view.findViewById(R.id.product_dsec_discription_see_less);
        // These only swap the visibility of the two links. The description text set by the
        // observer is not changed here.
        descriptionSeeAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionSeeAllText.setVisibility(View.GONE);
                descriptionSeeLessText.setVisibility(View.VISIBLE);
            }
        });
        descriptionSeeLessText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionSeeAllText.setVisibility(View.VISIBLE);
                descriptionSeeLessText.setVisibility(View.GONE);
            }
        });
        popup_layout_relative = view.findViewById(R.id.product_disc_pop_up_group_buy_relative_layout);
        popup_layout_relative.setVisibility(View.GONE);

        // The single-buy button goes to the cart flow, including the seller-conflict check, rather
        // than opening the individual-buy popup.
        product_desc_single_buy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckIfCartIsEmptyOrNot();
            }
        });

        tap_to_vanish = view.findViewById(R.id.product_desc_popup_tap_to_vanish);
        tap_to_vanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSlideViewButtonClick(popup_layout_relative);
            }
        });

        // The group-buy text starts team creation directly instead of opening the team-buy popup.
        productDescGroupBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup(productId);
            }
        });
    }

    /**
     * Resolves the nav controller from the activity's nav host and opens the more-information
     * screen with teamTag as its argument.
     */
    public final void openMoreInfo(String teamTag, String pid) {
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        ProductDetailsDirections.ActionProductDetailsToMoreInformations action = ProductDetailsDirections.actionProductDetailsToMoreInformations(teamTag);
        navController.navigate(action);
    }

    /**
     * Sends the user and product ids. On a 2xx response with a body, the toast shows the server's
     * result text or its error text. A network failure is silent.
     */
    public final void removeFromWishList(String id, String product_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", id);
        param.put("productId", product_id);
        APICall.getInstance().removeWishlist(param).enqueue(new Callback<RemoveWishListResponse>() {
            @Override
            public void onResponse(@NonNull Call<RemoveWishListResponse> call, @NonNull Response<RemoveWishListResponse> response) {
                if (getContext() == null){
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    String msg = "";
                    if (response.body().getSuccessful()) {
                        msg = response.body().getResult();
                    } else {
                        msg = response.body().getError();
                    }
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RemoveWishListResponse> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Fills the individual-buy popup from the product. maxQty changes only when the product
     * reports a positive maximum, otherwise the previous value is kept. individual_count is not
     * reset here, so the chosen quantity survives later emissions of the product.
     */
    public final void setUpIndividualBuyPopUp(SingleProductResult result) {
        if (result.getMaxOrderQty() > 0) {
            maxQty = result.getMaxOrderQty();
        }
        SharedPreferences sharedPref = getContext().getSharedPreferences(
                getString(R.string.userData), Context.MODE_PRIVATE);
        RequestBuilder<Drawable> individualImageRequest = Glide.with(getContext())
                .load(result.getAvatar())
                .placeholder(R.drawable.item1_image);
        individualImageRequest.into(individual_buy_product_image);
        individual_buy_product_name.setText(result.getName());
        individual_buy_product_price.setText(getString(R.string.Rs) + " " + result.getPrice());
        individual_increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks at maxQty; for example, with a maximum of 3, taps take the count from 1
                // to 2 to 3 and then show the toast.
                if (individual_count < maxQty) {
                    individual_count++;
                    individual_product_count.setText(String.valueOf(individual_count));
                } else {
                    Toast.makeText(getContext(), "This is the maximum quantity of this item you can add to this order", Toast.LENGTH_SHORT).show();
                }
            }
        });
        individual_decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Floors the count at 1 and rewrites the label in both branches.
                if (individual_count > 1) {
                    individual_count--;
                } else {
                    Toast.makeText(getContext(), "You can't buy less than one Product", Toast.LENGTH_SHORT).show();
                    individual_count = 1;
                }
                individual_product_count.setText(String.valueOf(individual_count));
            }
        });
        individual_product_count.setText(String.valueOf(individual_count));
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        BuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * Shows or hides the individual-buy popup according to the flag, then flips the flag so the
     * next call does the opposite.
     */
    public final void toggleVisibility() {
        if (!is_individual_realative_popup_opened) {
            product_desc_individual_buy_relative.setVisibility(View.VISIBLE);
        } else {
            product_desc_individual_buy_relative.setVisibility(View.GONE);
        }

        is_individual_realative_popup_opened = !is_individual_realative_popup_opened;

    }

}
