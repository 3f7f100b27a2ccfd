/*
 * Routes a view click to one of two handlers on the friend price-drop fragment, chosen by an int
 * given at construction, so one class serves more than one button.
 */
package app.pricedrop.ui;

import android.view.View;

import com.teldavio.android.commerce.PriceDrop.Fragment.FriendDropThePriceFragment;

public final class FriendDropClickListener implements View.OnClickListener {
    // Selects which fragment handler runs on click
    public final int action;
    public final FriendDropThePriceFragment fragment;

    public FriendDropClickListener(FriendDropThePriceFragment friendDropThePriceFragment, int i) {
        this.action = i;
        this.fragment = friendDropThePriceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 runs navigateHome; every other value, negatives included, runs onDropPriceClick.
        switch (this.action) {
            case 0:
                this.fragment.navigateHome(view);
                return;
            default:
                this.fragment.onDropPriceClick(view);
                return;
        }
    }
}
