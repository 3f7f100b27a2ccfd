/*
 * Fetches the price-drop team whose tag comes in the arguments and thanks the user with the
 * product name and the latest discounted price. The chosen row also supplies dealId, which the
 * go-to-deal button later passes to the deal details destination. Back pops the stack, and the
 * info button opens a dialog without a title that holds the scrollable_price_drop_ini layout.
 */
package com.teldavio.android.commerce.PriceDrop.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.pricedrop.ui.PriceDropThankyouClickListener;

import com.teldavio.android.commerce.PriceDrop.Model.AllPriceDropResult;
import com.teldavio.android.commerce.PriceDrop.Model.PriceDrop;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.home.homePage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thanks a friend who dropped the price (destination thankyou, bundle teamTag): shows the price the
 * team's deal has dropped to (GET drop/{tag}, one row per member's drop) and leads to that deal.
 */
public class PriceDropThankyouFrament extends Fragment {

    public NavController navController;
    /**
     * Set from the chosen drop row once the details arrive; onGoToDealClick sends it on.
     */
    public String dealId;
    public TextView mThanksText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_price_drop_thankyou, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        mThanksText = view.findViewById(R.id.thanks_text);
        view.findViewById(R.id.imgBack).setOnClickListener(new PriceDropThankyouClickListener(this, 0));
        view.findViewById(R.id.goToDealButton).setOnClickListener(new PriceDropThankyouClickListener(this, 1));
        view.findViewById(R.id.infoGraphics).setOnClickListener(new PriceDropThankyouClickListener(this, 2));

        // The arguments must carry a "teamTag" string.
        APICall.getInstance().priceDropDetails(getArguments().getString("teamTag")).enqueue(new Callback<PriceDrop>() {
            @Override
            public void onResponse(Call<PriceDrop> call, Response<PriceDrop> response) {
                // Both the HTTP status and the body's own success flag must hold; if either fails,
                // the generic toast is shown.
                if (response.isSuccessful() && response.body().getSuccessful()) {
                    // The last row is the deal after the latest drop.
                    List<AllPriceDropResult> drops = response.body().getAllPriceDropResult();
                    AllPriceDropResult deal = drops.get(drops.size() - 1);
                    dealId = deal.getId();
                    // %.2f always prints two decimals, so 499.5 shows as 499.50; String.format
                    // uses the default locale, so the decimal separator follows it.
                    mThanksText.setText("You dropped the price of " + deal.getDealProductName() + " to "
                            + getString(R.string.Rs) + " " + String.format("%.2f", deal.getDiscountedPrice()));
                } else {
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PriceDrop> call, Throwable t) {
                Toast.makeText(getContext(), "Error :- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onBackClick(View view) {
        navController.popBackStack();
    }

    /** The friend can grab the same deal for themselves. */
    public void onGoToDealClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("dealId", dealId);
        // Opens the deal details destination with the deal id from the chosen drop row.
        navController.navigate(R.id.priceDropDetailsFragment, bundle);
    }

    public void onInfoGraphicsClick(View view) {
        Dialog dialog = new Dialog(getContext());
        // requestFeature must run before setContentView, because window features can't be
        // requested once content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root view's layout attributes aren't applied as layout
        // params.
        dialog.setContentView(getLayoutInflater().inflate(R.layout.scrollable_price_drop_ini, null));
        dialog.show();
    }
}
