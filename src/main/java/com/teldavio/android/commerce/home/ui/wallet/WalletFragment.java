/*
 * Shows a wallet screen by inflating the frg_wallet layout with no further setup.
 */
package com.teldavio.android.commerce.home.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.teldavio.android.commerce.R;

public class WalletFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // Passes false so the inflater does not attach the view to parent; the fragment manager
        // adds the returned view itself.
        return inflater.inflate(R.layout.frg_wallet,parent,false);
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
    }

}
