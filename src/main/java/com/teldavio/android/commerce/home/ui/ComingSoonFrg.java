/*
 * Shows a fixed placeholder screen; the fragment only inflates its layout and attaches no
 * listeners or data.
 */
package com.teldavio.android.commerce.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldavio.android.commerce.R;

public class ComingSoonFrg extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves it to the fragment manager to attach the view to the container.
        return inflater.inflate(R.layout.frg_comming_soon, container, false);
    }
}
