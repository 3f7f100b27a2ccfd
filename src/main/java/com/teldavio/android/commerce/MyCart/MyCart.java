/*
 * Shows the signed-in user's shopping cart as a fragment. It loads the cart through a view model,
 * lists the products with an adapter that calls back into this class, and fills an invoice summary
 * from the cart's totals. Quantity changes and removals call the network client directly. Each
 * successful reply replaces the shared mCartItems field and calls updateCartUI, which rebuilds the
 * list and decides which summary rows are visible. Removing a coupon and placing an order go
 * through the view model and end either in updateCartUI or in navigation. onViewCreated must run
 * first, because it binds the view fields that every other method touches.
 */
package com.teldavio.android.commerce.MyCart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IMyCart;
import com.teldavio.android.commerce.Interfaces.IMyCartHandler;
import com.teldavio.android.commerce.Interfaces.IMyCartResponse;
import com.teldavio.android.commerce.MyCart.Adapter.MyCartAdapter;
import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.MyCart.Models.MyCartViewModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;
import com.teldavio.android.commerce.home.homePage;
import com.teldavio.android.commerce.login.loginPage;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each new MyCartAdapter receives this fragment as its IMyCart target. The three overridden On...
 * methods below are the entry points for quantity and removal actions on a row.
 */
public class MyCart extends Fragment implements IMyCart {

    public RecyclerView recyclerView;
    public MyCartAdapter adapter;
    /**
     * Holds the layout manager state captured just before updateCartUI swaps in a new adapter, so
     * the list can be put back at the same scroll position.
     */
    public Parcelable recyclerViewState;
    public ScrollView mScrollView;
    public ConstraintLayout mProceedBtnView, mEmptyView,mDiscountOnItemsView, mShippingChargeView ,mTotalAmountView ,mCartCouponLayout ,mCartRemoveCouponLayout;
    public TextView mCroosButton, mShowCoupon ,mCartSaveAmount ;
    public EditText couponCode;
    public MaterialButton mPlaceOrder, mRemoveCouponCode;
    public ProgressBar mProgressBar;
    public MyCartViewModel viewModel;
    /**
     * The latest cart returned by the server. Every successful response handler writes it, and
     * updateCartUI and the checkout navigation read it. It is null until the first successful
     * load, and updateCartUI dereferences it, so updateCartUI must not run before then.
     */
    public AllCartResult mCartItems;
    public String Uid = "";
    public TextView mItemTotal, mDisOnItems, mCouponDiscount, mShippingCharge, mOrderTotal, mTotalSaving, mTotalAmount;
    public ConstraintLayout mCouponDiscountView;
    /**
     * This is resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;

    /**
     * Builds a confirmation popup from a custom layout. Only YES goes on to remove the item, using
     * the user id held by SharedPrefManager. NO and the cross icon just close the popup.
     */
    public final void showAlertDialog(AllCartProducts product, int position) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_popup, null);

        TextView mMessage = customLayout.findViewById(R.id.alert_dialog_popup_text);
        MaterialButton okBtn = customLayout.findViewById(R.id.alert_dialog_popup_ok_button);
        MaterialButton cancelBtn = customLayout.findViewById(R.id.alert_dialog_popup_cancel_button);
        View crossBtn = customLayout.findViewById(R.id.alert_dialog_popup_cross);

        mMessage.setText("Are you sure you want to remove this item?");
        okBtn.setText("YES");
        cancelBtn.setText("NO");

        // The custom layout is set on the created dialog rather than on the builder, so the
        // builder supplies only the context.
        final AlertDialog signinDialog = builder.create();

        signinDialog.setView(customLayout);

        cancelBtn.setOnClickListener(v -> {

            signinDialog.dismiss();

        });

        okBtn.setOnClickListener(v -> {

            // The dialog is closed before the asynchronous removal starts, so it does not stay on
            // screen however the request ends.
            signinDialog.dismiss();
            removeItemFromCart(SharedPrefManager.getInstance(getContext()).getUserId(), product.getProduct(), position);

        });

        crossBtn.setOnClickListener(v -> {

            signinDialog.dismiss();

        });

        signinDialog.show();

    }

    /**
     * The row position is turned into a string and passed as the third argument, which
     * decrementItem only writes to the log. The server request uses only the user and product ids.
     */
    @Override
    public void OnDecrementCartItem(AllCartProducts product, int position, IMyCartHandler mMyCartHandler) {

        String U_Id = SharedPrefManager.getInstance(getContext()).getUserId();
        String P_Id = product.getProduct();

        decrementItem(U_Id, P_Id, String.valueOf(position), mMyCartHandler);

    }


    /**
     * Mirrors the decrement path, with the same ids and the same handler forwarding.
     */
    @Override
    public void OnIncrementCartItem(AllCartProducts product, int position, IMyCartHandler mMyCartHandler) {

        String U_Id = SharedPrefManager.getInstance(getContext()).getUserId();
        String P_Id = product.getProduct();

        incrementItem(U_Id, P_Id, String.valueOf(position), mMyCartHandler);

    }

    /**
     * Removal is never immediate. It waits for the user to confirm in showAlertDialog.
     */
    @Override
    public void OnRemoveCartItem(AllCartProducts product, int position) {

        showAlertDialog(product, position);

    }

    /**
     * Enqueues the decrease request asynchronously, and Retrofit delivers the callback on the main
     * thread. A successful reply replaces the whole cart and redraws the UI. A rejected reply
     * shows an error toast.
     */
    public final void decrementItem(String u_id, String p_id, String dec, IMyCartHandler mMyCartHandler) {
        Log.e("Decrement", "-=> uId: " + u_id + ", pId: " + p_id + ", inc: " + dec);

        APICall.getInstance()
                .decreaseItemFromCart(u_id, p_id)
                .enqueue(new Callback<AllCart>() {
                    @Override
                    public void onFailure(Call<AllCart> call, Throwable t) {
                        // On a transport failure the handler is not called and the screen stays as
                        // it was.
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                        // The handler learns the outcome before the context check, so the row that
                        // started the request hears back even if the fragment has since been
                        // detached.
                        if (mMyCartHandler != null) {
                            mMyCartHandler.OnResponse(response.isSuccessful());
                        }
                        // Toasts and view updates need an attached context, so a detached fragment
                        // stops here.
                        if (getContext() == null){
                            return;
                        }

                        // The response body carries the full updated cart, not a delta. That is
                        // why mCartItems is replaced outright and the list is rebuilt.
                        if (response.isSuccessful()) {
                            AllCart allCartResult = response.body();

                            mCartItems = allCartResult.getAllCartResult();

                            updateCartUI();

                        } else {

                            // A body that is present but flagged unsuccessful supplies its own
                            // error text for the toast.
                            if (response.body() != null && !response.body().getSuccessful()) {

                                Toast.makeText(getContext(), response.body().getError(), Toast.LENGTH_SHORT).show();
                            } else if (response.errorBody() == null) {
                                try {
                                    Toast.makeText(getContext(), "Error:- " + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                                    Log.d("dev add to cart", "try " + response.errorBody().toString());
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    Toast.makeText(getContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.d("dev add to cart", "catch " + e1.getMessage());
                                }
                            } else {
                                // The error body is read as JSON and its "error" string is shown.
                                // For example, {"error":"Out of stock"} shows "Out of stock". Any
                                // read or parse failure shows the exception message instead.
                                try {
                                    JSONObject err = new JSONObject(response.errorBody().string());
                                    String errMessage = err.getString("error");
                                    Toast.makeText(getContext(), errMessage, Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                            }

                        }
                    }
                });
    }

    /**
     * Same flow as decrementItem. Only the endpoint differs, so a change to one handler usually
     * belongs in both.
     */
    public final void incrementItem(String u_id, String p_id, String inc, IMyCartHandler mMyCartHandler) {
        Log.e("Increment", "-=> uId: " + u_id + ", pId: " + p_id + ", inc: " + inc);
        APICall.getInstance()
                .increaseItemFromCart(u_id, p_id)
                .enqueue(new Callback<AllCart>() {
                    @Override
                    public void onFailure(Call<AllCart> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                        if (mMyCartHandler != null)
                            mMyCartHandler.OnResponse(response.isSuccessful());
                        if (getContext() == null){
                            return;
                        }

                        if (response.isSuccessful()) {
                            AllCart allCartResult = response.body();

                            mCartItems = allCartResult.getAllCartResult();

                            updateCartUI();

                        } else {

                            if (response.body() != null && !response.body().getSuccessful()) {

                                Toast.makeText(getContext(), response.body().getError(), Toast.LENGTH_SHORT).show();
                            } else if (response.errorBody() == null) {
                                try {
                                    Toast.makeText(getContext(), "Error:- " + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                                    Log.d("dev add to cart", "try " + response.errorBody().toString());
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    Toast.makeText(getContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.d("dev add to cart", "catch " + e1.getMessage());
                                }
                            } else {
                                try {
                                    JSONObject err = new JSONObject(response.errorBody().string());
                                    String errMessage = err.getString("error");
                                    Toast.makeText(getContext(), errMessage, Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                            }

                        }
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_my_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolved from the nav host that holds this fragment. The coupon and checkout click
        // handlers below use it.
        navController = NavHostFragment.findNavController(this);

        recyclerView = view.findViewById(R.id.my_cart_recycler_view);
        // The RecyclerView's own size does not depend on its items, which lets it skip some layout
        // passes when the adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRemoveCouponCode = view.findViewById(R.id.remove_coupon);

        mScrollView = view.findViewById(R.id.cart_scroll_view);
        mProceedBtnView = view.findViewById(R.id.cart_submit_btn_view);
        mProgressBar = view.findViewById(R.id.cart_progress_bar);
        mEmptyView = view.findViewById(R.id.cart_empty_view);
        mCroosButton = view.findViewById(R.id.cart_cross_icon_tv);
        mShowCoupon = view.findViewById(R.id.coupon_code);
        mCartSaveAmount = view.findViewById(R.id.cart_save_tv);
        mCartRemoveCouponLayout = view.findViewById(R.id.cart_coupon_remove_layout);
        mCartCouponLayout = view.findViewById(R.id.cart_coupon_apply_layout);
        mTotalAmount = view.findViewById(R.id.cart_total_amount);
        mTotalAmountView = view.findViewById(R.id.cart_total_amount_view);

        // Only the progress bar is visible at first. The first cart response or an error decides
        // between the content and the empty view.
        mScrollView.setVisibility(View.GONE);
        mProceedBtnView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);


        mPlaceOrder = view.findViewById(R.id.my_cart_place_order_button);

        couponCode = view.findViewById(R.id.getCouponCode);

        mItemTotal = view.findViewById(R.id.invoice_item_total);
        mDisOnItems = view.findViewById(R.id.invoice_item_discount_on_item);
        mCouponDiscount = view.findViewById(R.id.invoice_item_coupon_discount);
        mShippingCharge = view.findViewById(R.id.invoice_item_shipping_charge);
        mOrderTotal = view.findViewById(R.id.invoice_order_total);
        mTotalSaving = view.findViewById(R.id.invoice_total_saving);

        mDiscountOnItemsView = view.findViewById(R.id.invoice_item_discount_on_items_view);
        mCouponDiscountView = view.findViewById(R.id.invoice_item_coupon_discount_view);
        mShippingChargeView = view.findViewById(R.id.invoice_item_shipping_charge_view);

        // The user id is read with the literal string "null" as its default, so a missing id and a
        // stored "null" are treated the same way.
        final SharedPreferences mUserPref = getContext().getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE);
        String uid = mUserPref.getString(getString(R.string.userId), "null");


        // With no user the preferences are cleared synchronously with commit, the login screen
        // opens and the home activity finishes. The method does not return here, so the setup
        // below still runs with uid "null".
        if (uid.equals("null")) {

            mUserPref.edit().clear().commit();

            startActivity(new Intent(getContext(), loginPage.class));
            homePage.homeActivity.finish();
        }

        // Scoping the provider to this fragment keeps the same view model across configuration
        // changes of the fragment.
        viewModel = new ViewModelProvider(this).get(MyCartViewModel.class);

        // The IMyCartResponse callback sees the raw Response, and any error body switches to the
        // empty view. The returned LiveData is observed with the view lifecycle owner, so the
        // observer is removed when the fragment's view is destroyed.
        viewModel.getAllCartItemLiveData(uid, new IMyCartResponse() {
            @Override
            public void OnResponse(Response<AllCart> allCartResponse) {
                Log.e("Error:", "-=> " + allCartResponse.code());
                if (allCartResponse.errorBody() != null) {
                    mScrollView.setVisibility(View.GONE);
                    mProceedBtnView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
            @Override
            public void onChanged(AllCart allCart) {
                // Only a payload flagged successful updates the screen. Otherwise whatever is
                // currently visible, at first the progress bar, stays on screen.
                if(allCart.getIsSuccessful()) {

                    mCartItems = allCart.getAllCartResult();

                    // The saved badge count is the sum of quantities, not the number of products.
                    // For example, two products with quantities 2 and 3 save "5", and a cart with
                    // no records saves "0".
                    int totalcartItems = 0;

                    if (allCart.getRecords() > 0) {
                        for (int i = 0; i < allCart.getAllCartResult().getProducts().size(); i++) {
                            totalcartItems += Integer.valueOf(allCart.getAllCartResult().getProducts().get(i).getQuantity());
                        }
                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber(String.valueOf(totalcartItems));

                    } else {
                        SharedPrefManager.getInstance(getContext()).saveCartItemNumber("0");
                    }

                    updateCartUI();

                }
            }
        });

        mTotalAmountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scrolls toward the end of the content, where the invoice summary sits.
                // ScrollView clamps offsets past its range, so this lands at the bottom.
                mScrollView.scrollTo(0, mScrollView.getBottom());

            }
        });

        mCartCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the coupon screen with the arguments "CART" and the literal string "null".
                MyCartDirections.ActionMyCartToCartCoupon actionMyCartToCartCoupon = MyCartDirections.actionMyCartToCartCoupon("CART", "null");

                navController.navigate(actionMyCartToCartCoupon);

            }
        });

        mCroosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The coupon is removed by sending an empty couponCode with autoApply set to
                // "true".
                HashMap<String, String> jsonParams = new HashMap<>();
                jsonParams.put("couponCode", "");
                jsonParams.put("autoApply", "true");

                // Each click calls observe again on the LiveData that the view model returns,
                // bound to the view lifecycle. A successful reply replaces the cart and shows the
                // server's message.
                viewModel.removeCouponAllCartLiveData(uid, jsonParams, new IMyCartResponse() {
                    @Override
                    public void OnResponse(Response<AllCart> allCartResponse) {
                        Log.e("Error:", "-=> " + allCartResponse.code());
                        if (allCartResponse.errorBody() != null) {
                            mScrollView.setVisibility(View.GONE);
                            mProceedBtnView.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
                    @Override
                    public void onChanged(AllCart allCart) {
                        // Unsuccessful payloads are ignored here. Error bodies are handled in the
                        // OnResponse callback above.
                        if (allCart.getIsSuccessful())
                        {
                            mCartItems = allCart.getAllCartResult();

                            Toast.makeText(getContext(),allCart.getMessage(),Toast.LENGTH_LONG).show();

                            updateCartUI();

                        }
                    }
                });

            }
        });

        // Before checking out, the cart is fetched again. A reply with no message proceeds to
        // checkout. A reply with a message means the cart changed, so the screen refreshes and
        // shows the message instead of navigating.
        mPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewModel.getAllCartLiveData(uid, new IMyCartResponse() {
                    @Override
                    public void OnResponse(Response<AllCart> allCartResponse) {
                        Log.e("Error:", "-=> " + allCartResponse.code());
                        if (allCartResponse.errorBody() != null) {
                            mScrollView.setVisibility(View.GONE);
                            mProceedBtnView.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }).observe(getViewLifecycleOwner(), new Observer<AllCart>() {
                    @Override
                    public void onChanged(AllCart allCart) {

                        if (allCart.getIsSuccessful()) {
                            if(allCart.getMessage() == null) {
                                // The checkout receives the mCartItems field, the cart as last
                                // shown, not the freshly fetched allCart result.
                                MyCartDirections.ActionMyCartToCartPaymentCheckout actionMyCartToCartPaymentCheckout = MyCartDirections.actionMyCartToCartPaymentCheckout(mCartItems);

                                navController.navigate(actionMyCartToCartPaymentCheckout);
                            }
                            else {
                                mCartItems = allCart.getAllCartResult();
                                updateCartUI();

                                Toast.makeText(getContext(),allCart.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

            }
        });
    }


    /**
     * Unlike increment and decrement, this path has no handler and no context check. It saves
     * getRecords() as the badge count directly, rather than summing quantities as onViewCreated
     * does.
     */
    public void removeItemFromCart(String uid, String pid,final int pos) {

        APICall.getInstance()
                .removeItemFromCart(uid, pid)
                .enqueue(new Callback<AllCart>() {
                    @Override
                    public void onFailure(Call<AllCart> call, Throwable t) {
                        // Failures are only logged, and the cart on screen is left unchanged.
                        Log.d("dev add to cart", "retrofit error " + t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<AllCart> call, Response<AllCart> response) {

                        if (response.isSuccessful()) {
                            AllCart allCartResult = response.body();

                            if (allCartResult.getIsSuccessful()) {
                                if (allCartResult.getRecords() > 0) {
                                    SharedPrefManager.getInstance(getContext()).saveCartItemNumber(String.valueOf(allCartResult.getRecords()));
                                } else {
                                    SharedPrefManager.getInstance(getContext()).saveCartItemNumber("0");
                                }

                                // The cart is redrawn only when the successful reply also carries
                                // no error. The badge count above is saved either way.
                                if (allCartResult.getError() == null) {
                                    mCartItems = allCartResult.getAllCartResult();

                                    updateCartUI();
                                }
                            }

                        } else {

                            Log.d("dev add to cart", "Couldn't Get Product within 2 km");

                            // The raw error body text is shown as a toast. If reading it fails,
                            // the IOException message is shown instead.
                            try {
                                Toast.makeText(getContext(), "Error:- " + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                                Log.d("dev add to cart", "try " + response.errorBody().toString());
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                Toast.makeText(getContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
                                Log.d("dev add to cart", "catch " + e1.getMessage());
                            }
                        }

                    }
                });

    }

    /**
     * Rebuilds the list and the invoice from mCartItems, which must be non-null, with the fragment
     * attached. A new adapter is created on each call, and the layout manager state is saved and
     * restored around the swap so the scroll position holds.
     */
    public final void updateCartUI() {

        recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();

        adapter = new MyCartAdapter(getContext(), mCartItems.getProducts(), this);

        recyclerView.setAdapter(adapter);

        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        // An item total of zero or less counts as an empty cart and shows the empty view.
        // Otherwise the content and the proceed bar are shown and the progress bar is hidden.
        if (mCartItems.getSummary().getItemTotal() <= 0) {

            mScrollView.setVisibility(View.GONE);
            mProceedBtnView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

        } else {

            mScrollView.setVisibility(View.VISIBLE);
            mProceedBtnView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);

        }

        // All optional rows are reset to hidden, and the apply-coupon row to visible, before the
        // checks below. This keeps a row from a previous cart from lingering, for example after a
        // coupon is removed.
        mDiscountOnItemsView.setVisibility(View.GONE);
        mCouponDiscountView.setVisibility(View.GONE);
        mShippingChargeView.setVisibility(View.GONE);
        mCartRemoveCouponLayout.setVisibility(View.GONE);
        mCartCouponLayout.setVisibility(View.VISIBLE);

        // The cast truncates, so an item total of 499.9 displays as 499.
        mItemTotal.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mCartItems.getSummary().getItemTotal());

        if (mCartItems.getSummary().getDiscountOnItems() > 0.0) {

            mDiscountOnItemsView.setVisibility(View.VISIBLE);
            // This amount is not cast, so it prints as a double. A discount of 50 shows as "50.0"
            // after the currency prefix.
            mDisOnItems.setText(getContext().getResources().getString(R.string.Rs) + " " + mCartItems.getSummary().getDiscountOnItems());

        }
        if (mCartItems.getSummary().getCouponDiscount() > 0.0) {

            // The coupon code is read from the first product. That needs a non-empty product list
            // whenever a coupon discount is reported.
            String ccode = mCartItems.getProducts().get(0).getCouponCode();

            // The remove-coupon row replaces the apply row only when a non-empty code exists. The
            // discount line below is shown either way.
            if(ccode != null && !ccode.equals(""))
            {
                mCartRemoveCouponLayout.setVisibility(View.VISIBLE);
                mCartCouponLayout.setVisibility(View.GONE);

                mShowCoupon.setText(ccode);
                mCartSaveAmount.setText("You saved "+ getContext().getResources().getString(R.string.Rs) + " " + mCartItems.getSummary().getCouponDiscount());

            }

            mCouponDiscountView.setVisibility(View.VISIBLE);
            mCouponDiscount.setText(getContext().getResources().getString(R.string.Rs) + " " + mCartItems.getSummary().getCouponDiscount());

        }
        // Shipping appears only when positive, and like the item total it is truncated to an int.
        if (mCartItems.getSummary().getShipping_charge() > 0.0) {

            mShippingChargeView.setVisibility(View.VISIBLE);
            mShippingCharge.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mCartItems.getSummary().getShipping_charge());
        }
        // The same truncated order total fills both the invoice row and the amount in the bottom
        // bar.
        mOrderTotal.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mCartItems.getSummary().getOrderTotal());

        mTotalAmount.setText(getContext().getResources().getString(R.string.Rs) + " " + (int) mCartItems.getSummary().getOrderTotal());
        // The savings line gets a leading "+ ", and the value is truncated like the other
        // whole-number amounts.
        mTotalSaving.setText("+ " + getContext().getResources().getString(R.string.Rs) + " " + (int) mCartItems.getSummary().getTotalSavings());

    }
}
