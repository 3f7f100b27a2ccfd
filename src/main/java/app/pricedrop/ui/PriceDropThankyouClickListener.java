/*
 * Sends a click on the thank-you screen to one of three fragment handlers, selected by the
 * constructor's int, so one class serves the back, deal and infographics buttons.
 */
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
        // 0 goes back, 1 opens the deal, and any other value shows the infographics.
        switch (this.action) {
            case 0:
                this.fragment.onBackClick(view);
                return;
            case 1:
                this.fragment.onGoToDealClick(view);
                return;
            default:
                this.fragment.onInfoGraphicsClick(view);
                return;
        }
    }
}
