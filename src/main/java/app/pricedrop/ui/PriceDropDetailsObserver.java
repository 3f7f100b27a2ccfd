/*
 * Passes each value from an observed source to the deal-details fragment as a retrofit Response,
 * with the constructor's int deciding which handler gets it.
 */
package app.pricedrop.ui;

import androidx.lifecycle.Observer;

import com.teldavio.android.commerce.PriceDrop.Fragment.PriceDropDetailsFragment;

import retrofit2.Response;

public final class PriceDropDetailsObserver implements Observer {
    // Selects which fragment handler receives the response
    public final int action;
    public final PriceDropDetailsFragment fragment;

    public PriceDropDetailsObserver(PriceDropDetailsFragment priceDropDetailsFragment, int i) {
        this.action = i;
        this.fragment = priceDropDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                this.fragment.onProductDetailsResponse((Response) obj);
                return;
            default:
                this.fragment.onValidDealResponse((Response) obj);
                return;
        }
    }
}
