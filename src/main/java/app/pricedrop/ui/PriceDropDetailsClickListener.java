/*
 * Forwards a click to one of two handlers on the deal-details fragment, picked by the int passed
 * in, so a single class backs both buttons.
 */
package app.pricedrop.ui;

import android.view.View;

import com.teldavio.android.commerce.PriceDrop.Fragment.PriceDropDetailsFragment;

public final class PriceDropDetailsClickListener implements View.OnClickListener {
    // Selects which fragment handler runs on click
    public final int action;
    public final PriceDropDetailsFragment fragment;

    public PriceDropDetailsClickListener(PriceDropDetailsFragment priceDropDetailsFragment, int i) {
        this.action = i;
        this.fragment = priceDropDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 runs onGrabDealClick; any other value opens the product info dialog.
        switch (this.action) {
            case 0:
                this.fragment.onGrabDealClick(view);
                return;
            default:
                this.fragment.showProductInfoDialog(view);
                return;
        }
    }
}
