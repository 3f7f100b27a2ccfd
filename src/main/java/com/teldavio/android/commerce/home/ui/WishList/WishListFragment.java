/*
 * Shows the stored user's wish list and carries out the actions on each row. onViewCreated looks
 * up the views, attaches an adapter with no data and starts the fetch; the Retrofit callbacks then
 * switch between the list, the empty view and the progress bar. As the adapter's IWishList
 * handler, it removes an item on the server and drops the matching row by product id. It can also
 * ask the activity-scoped ProductDetailsViewModal to add one unit to the cart, then toasts the
 * outcome. Once a fetch succeeds, mData is the same list object the adapter holds.
 */
package com.teldavio.android.commerce.home.ui.WishList;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavio.android.commerce.Interfaces.IWishList;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AddToCart;
import com.teldavio.android.commerce.home.ui.ProductDetails.ProductDetailsViewModal;
import com.teldavio.android.commerce.home.ui.WishList.Models.GetWishListResponse;
import com.teldavio.android.commerce.home.ui.WishList.Models.GetWishListResult;
import com.teldavio.android.commerce.home.ui.WishList.Models.RemoveWishListResponse;

import java.util.HashMap;
import java.util.List;

import helpers.MapBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishListFragment extends Fragment implements
        IWishList {

    /**
     * Each branch of getWishList leaves exactly one of these three views visible.
     */
    public RecyclerView mRecyclerView;
    public ConstraintLayout mEmptyView;
    public ProgressBar mProgressBar;
    public AdapterWishList mAdapter;
    /**
     * Null until the first fetch returns a result; from then on it is the adapter's own list, so
     * removals edit both.
     */
    public List<GetWishListResult> mData;
    public ProductDetailsViewModal viewModal;

    public WishListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_wishlist, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so fragments of the same activity that ask for this class get
        // the same instance.
        viewModal = new ViewModelProvider(getActivity()).get(ProductDetailsViewModal.class);

        mRecyclerView = view.findViewById(R.id.wish_list_rv);
        mEmptyView = view.findViewById(R.id.wish_list_empty_view);
        mProgressBar = view.findViewById(R.id.wish_list_progress_bar);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The progress bar stays up until a getWishList callback replaces it.
        mProgressBar.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // mData is still null here, so the adapter shows no rows until swapData.
        mAdapter = new AdapterWishList(getContext(), mData, this);
        mRecyclerView.setAdapter(mAdapter);
        getWishList();
    }

    /**
     * Requests the wish list for the stored user id. A successful reply with a null result shows
     * the empty view and the server's error text. A failed HTTP status shows the empty view with
     * no message. On a network failure the empty view replaces the progress bar.
     */
    public final void getWishList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        final Call<GetWishListResponse> call = APICall.getInstance()
                .getAllWishList(param);
        // Runs off the main thread; Retrofit on Android delivers the callbacks on the main thread,
        // where the views are changed.
        call.enqueue(new Callback<GetWishListResponse>() {
            @Override
            public void onResponse(Call<GetWishListResponse> call, Response<GetWishListResponse> response) {
                if (response.isSuccessful()) {
                    // The body is read without a null check, so a 2xx reply is expected to carry
                    // one.
                    if (response.body().getResult() != null) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                        // Adopts the server's list as mData; swapData hands the same object to the
                        // adapter.
                        mData = response.body().getResult();
                        mAdapter.swapData(mData);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetWishListResponse> call, Throwable t) {
                t.printStackTrace();
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deletes one product from the user's wish list on the server and, on success, from mData. A
     * failed status, an empty body or a network error leaves the list as it was.
     */
    public final void removeFromWishList(String userId, String productId, int pos) {
        final HashMap<String, String> param = MapBuilder.of("userId", userId, "productId", productId);

        final Call<RemoveWishListResponse> call = APICall.getInstance()
                .removeWishlist(param);

        call.enqueue(new Callback<RemoveWishListResponse>() {
            @Override
            public void onResponse(@NonNull Call<RemoveWishListResponse> call, @NonNull Response<RemoveWishListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // getSuccessful is unboxed here, so the flag must be present in any reply that
                    // has a body.
                    if (response.body().getSuccessful()) {
                        // pos is the row's position at tap time and may be stale if another
                        // removal finished first, so the row is found by its product id.
                        for (int i = 0; i < mData.size(); i++) {
                            // Only the first matching row is removed; if none matches, as after a
                            // repeated tap, the list is unchanged but still redrawn. Example: with
                            // [A, B, C] and B removed, the loop stops at i = 1 and leaves [A, C].
                            if (productId.equals(mData.get(i).getProductId())) {
                                mData.remove(i);
                                break;
                            }
                        }
                        // The list object is the same, so this only triggers a full redraw.
                        mAdapter.swapData(mData);

                        // Removing the last row swaps in the empty view.
                        if (mData.isEmpty()) {
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                        }
                        Toast.makeText(getContext(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<RemoveWishListResponse> call, @NonNull Throwable t) {
                // The failure is only logged; the row stays and no message is shown.
                t.printStackTrace();
            }
        });
    }

    @Override
    public void OnAddToCart(GetWishListResult data) {
        // Only the product id is forwarded to the cart request.
        addToCart(data.getProductId());
    }

    public final void addToCart(String num) {
        final HashMap<String, String> param = new HashMap<>();
        param.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        param.put("productId", num);

        HashMap<String, String> post = new HashMap<>();
        // Each tap asks for a quantity of one.
        post.put("qty", "1");

        // Observing with the view's lifecycle owner stops updates once the fragment's view is
        // destroyed.
        viewModal.getAddToCartLiveData(SharedPrefManager.getInstance(getContext()).getUserId(), num, post).observe(getViewLifecycleOwner(), new Observer<Response<AddToCart>>() {
            @Override
            public void onChanged(Response<AddToCart> addToCartResponse) {
                // A null response is logged and shows nothing to the user.
                if(addToCartResponse==null){
                    Log.d("WishList","WishList::No Data Found");
                }else{
                    // A non-2xx reply is ignored; for a 2xx reply the model's own flag picks
                    // between a fixed confirmation and the server's error text.
                    if(addToCartResponse.isSuccessful()){
                        AddToCart model=addToCartResponse.body();
                        Toast toast = model.getIsSuccessful() ? Toast.makeText(getContext(), "Product is added to cart", Toast.LENGTH_SHORT) : Toast.makeText(getContext(), model.getError(), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        });

    }

    @Override
    public void OnRemoveWishlist(GetWishListResult data, int pos) {
        // The user id is read from SharedPrefManager at tap time, not when the list was loaded.
        removeFromWishList(SharedPrefManager.getInstance(getContext()).getUserId(), data.getProductId(), pos);
    }
}
