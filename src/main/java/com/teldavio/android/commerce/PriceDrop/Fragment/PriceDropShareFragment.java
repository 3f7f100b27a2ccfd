/*
 * Sends one request to create a price-drop group for the deal id in the arguments, then fills a
 * product card and an invite message from the reply. onViewCreated binds the views and the three
 * button listeners before calling createDrop. The callback stores the reply's cart result in
 * result and only then calls setUpUI. setUpUI, inviteMessage and the send button all read result,
 * which is set only after a successful reply. The share toggle only shows or hides the message
 * text.
 */
package com.teldavio.android.commerce.PriceDrop.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.pricedrop.ui.PriceDropShareClickListener;

import com.bumptech.glide.Glide;
import com.teldavio.android.commerce.MyCart.Models.AllCartProducts;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.cartData.Model.AllCartResult;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The grab of a deal (destination pricDropAddressFragment, bundle dealId): creates the user's
 * price-drop team (POST drop/) and offers to invite friends, whose drops come back through the
 * invite's referrer tag.
 */
public class PriceDropShareFragment extends Fragment {

    public NavController navController;
    /**
     * Null until createDrop gets a 2xx reply; setUpUI and inviteMessage read its first product,
     * tag and team size.
     */
    public AllCartResult result;
    public ImageView mProductImage;
    public TextView mProductName, mInviteText, mShareText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_price_drop_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        mProductImage = view.findViewById(R.id.product_image);
        mProductName = view.findViewById(R.id.product_name);
        mInviteText = view.findViewById(R.id.invite_text);
        mShareText = view.findViewById(R.id.share_link);
        // Each button gets its own listener instance with a distinct index 0, 1 or 2.
        view.findViewById(R.id.homeButton).setOnClickListener(new PriceDropShareClickListener(this, 0));
        view.findViewById(R.id.sendInviteButton).setOnClickListener(new PriceDropShareClickListener(this, 1));
        view.findViewById(R.id.shareToggle).setOnClickListener(new PriceDropShareClickListener(this, 2));
        // The arguments must carry a "dealId" string; the request is sent again each time the view
        // is created.
        createDrop(getArguments().getString("dealId"));
    }

    /**
     * Sends the session's userId and the deal id; Retrofit delivers the reply to the callback on
     * the main thread.
     */
    public final void createDrop(String dealId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", SharedPrefManager.getInstance(getContext()).getUserId());
        params.put("dealId", dealId);
        APICall.getInstance().createPriceDropGroup(params).enqueue(new Callback<AllCart>() {
            @Override
            public void onResponse(Call<AllCart> call, Response<AllCart> response) {
                // The fragment may have been detached while the request ran; without a context no
                // toast or view can be used, so the reply is dropped.
                if (getContext() == null){
                    return;
                }
                if (response.isSuccessful()) {
                    // Stored before setUpUI runs, because setUpUI reads it.
                    result = response.body().getAllCartResult();
                    setUpUI();
                } else {
                    try {
                        // An error reply is read as JSON with an "error" string; if the body can't
                        // be read or parsed, or lacks that key, the catch shows a generic message
                        // instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(getContext(), jObjError.getString("error"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AllCart> call, Throwable t) {
                if (getContext() == null){
                    return;
                }
                Toast.makeText(getContext(), "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void setUpUI() {
        // Only the first product is shown, so the reply's product list must not be empty.
        AllCartProducts product = result.getProducts().get(0);
        Glide.with(this).load(product.getAvatar()).placeholder(R.drawable.progress_placeholder).error(R.drawable.ic_no_prod).into(mProductImage);
        mProductName.setText(product.getItem_name());
        // The team max counts the user too, so the text asks for one fewer friend: a max of 5
        // gives "Invite 4 friends".
        mInviteText.setText("Invite " + (result.getTeamSizeMax() - 1) + " friends to \"Drop the Price\" for you");
        mShareText.setText(inviteMessage());
    }

    /** The price-drop invite: the friend's install carries the team's tag as the referrer's utm_tag. */
    public final String inviteMessage() {
        // The amount to save is the product's unformatted MRP; the link is GroupMessage2 plus a
        // referrer parameter whose %3D is a URL-encoded "=", so it reads referrer=utm_tag=<tag>
        // once decoded.
        AllCartProducts product = result.getProducts().get(0);
        return "Hello! Please help me save " + getString(R.string.Rs) + " " + product.getCf_mrp_unformatted() + " on "
                + product.getItem_name() + " by just clicking on 'Drop the Price'! Just follow the link below!\n \n"
                + getString(R.string.GroupMessage2) + "&referrer=utm_tag%3D" + result.getTag();
    }

    public void onHomeButtonClick(View view) {
        navController.navigate(R.id.nav_home);
    }

    public void onSendInviteClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package limits the share to that one app; if it isn't installed,
        // startActivity throws ActivityNotFoundException, which the catch turns into a toast.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, inviteMessage());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows or hides the invite message, to copy and share it elsewhere. */
    public void onShareToggleClick(View view) {
        mShareText.setVisibility(mShareText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
