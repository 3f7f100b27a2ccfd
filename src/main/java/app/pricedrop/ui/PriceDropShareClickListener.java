/*
 * Dispatches a click on the share screen to one of three fragment handlers, chosen by the int
 * given when the listener is built, so each button gets its own instance.
 */
package app.pricedrop.ui;

import android.view.View;

import com.teldavio.android.commerce.PriceDrop.Fragment.PriceDropShareFragment;

public final class PriceDropShareClickListener implements View.OnClickListener {
    // Selects which fragment handler runs on click
    public final int action;
    public final PriceDropShareFragment fragment;

    public PriceDropShareClickListener(PriceDropShareFragment priceDropShareFragment, int i) {
        this.action = i;
        this.fragment = priceDropShareFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 goes home and 1 sends an invite; 2 and every other value toggle sharing.
        switch (this.action) {
            case 0:
                this.fragment.onHomeButtonClick(view);
                return;
            case 1:
                this.fragment.onSendInviteClick(view);
                return;
            default:
                this.fragment.onShareToggleClick(view);
                return;
        }
    }
}
