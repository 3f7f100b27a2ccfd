package com.teldavio.android.commerce.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.home.homePage;

public class Help extends Fragment {

    /**
     * Resolved when the fragment's view is created, from the nav host that holds that view.
     */
    public NavController navController;
    public CardView mPrivacyPolicy,mTermsAndConditions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frg_help, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);

        mPrivacyPolicy = view.findViewById(R.id.help_privacy_policy_card);
        mTermsAndConditions = view.findViewById(R.id.help_terms_and_conditions__card);

        // Both cards go to the same WebView destination; only the URL and title passed as
        // arguments differ. The pages' server is the setting "shop.baseUrl" when set, as in APICall.
        mPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpDirections.ActionHelpToWebView2 action =
                        HelpDirections.actionHelpToWebView2(System.getProperty("shop.baseUrl", "https://shop.example/") + "privacy-policy.html","Privacy Policy");
                navController.navigate(action);
            }
        });

        mTermsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpDirections.ActionHelpToWebView2 action =
                        HelpDirections.actionHelpToWebView2(System.getProperty("shop.baseUrl", "https://shop.example/") + "term.html","Terms and Conditions");
                navController.navigate(action);
            }
        });

    }
}
