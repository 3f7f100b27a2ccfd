package app.pricedrop.ui;

import android.view.View;

import com.teldavio.android.commerce.PriceDrop.Fragment.PriceDropThankyouFrament;

public final class PriceDropThankyouClickListener implements View.OnClickListener {
    // Selects which fragment handler runs on click
    public final int action;
    public final PriceDropThankyouFrament fragment;

    public PriceDropThankyouClickListener(PriceDropThankyouFrament priceDropThankyouFrament, int i) {
        this.action = i;
        this.fragment = priceDropThankyouFrament;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 and 1 map to back and go-to-deal. Every other value, including negative ones,
        // opens the infographics, so a new action needs its own case.
        switch (this.action) {
            case 0:
                PriceDropThankyouFrament.onBackClick(this.fragment, view);
                return;
            case 1:
                PriceDropThankyouFrament.onGoToDealClick(this.fragment, view);
                return;
            default:
                PriceDropThankyouFrament.onInfoGraphicsClick(this.fragment, view);
                return;
        }
    }
}
