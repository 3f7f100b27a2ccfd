/*
 * Hosts the app's main screen: a toolbar, a side drawer and a bottom bar, all bound to the single
 * NavController of nav_host_fragment. On creation it resets the stored cart count, fills the
 * drawer header from the user preferences, may open GroupBuyInvitation, and routes the launching
 * intent's "Navigate" extra to a destination. A destination listener then shows or hides the app
 * bar, search bar and bottom bar by destination label. Between onResume and onPause a preference
 * listener keeps the header current, and each resume runs an immediate in-app update check.
 * Payment results arrive here and are forwarded to whichever IMyCartPayment handler was last set.
 */
package com.teldavio.android.commerce.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.teldavio.android.commerce.Interfaces.IMyCartPayment;
import com.teldavio.android.commerce.MyApplication;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.groupBuyInvitation.GroupBuyInvitation;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.SubCategory;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.ProductResult;
import com.teldavio.android.commerce.login.loginPage;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements the payment result listener so that payment results reach this activity, which
 * forwards them to mPaymentHandler.
 */
public class homePage extends AppCompatActivity implements PaymentResultWithDataListener {

    public TextView search_bar;
    public CircleImageView userImage;
    public TextView userName;

    public List<ProductResult> productLists;
    public List<SubCategory> subCategoryList;
    public String cartNumberCount = "";
    /**
     * Set through setPaymentHandler; while it is null, payment results are dropped.
     */
    public IMyCartPayment mPaymentHandler;

    public BottomNavigationView bottomNavigationView;
    public AppBarConfiguration mAppBarConfiguration;
    @SuppressLint("StaticFieldLeak")
    public static Activity homeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // Runs on every creation, so the stored cart item count is reset to "0" each time this
        // screen is built.
        SharedPrefManager.getInstance(MyApplication.getContext()).saveCartItemNumber("0");
        homeActivity = this;
        NavigationView navigationView = findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        userImage = header.findViewById(R.id.nav_header_userImage);
        userName = header.findViewById(R.id.nav_header_userName);
        final SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.userData), MODE_PRIVATE);

        // The literal string "null" is the default for a missing key, and the next line tests for
        // that same string.
        final String img = sharedPreferences.getString(getString(R.string.preference_user_image_uid), "null");
        if (!img.equals("null")) {
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(this).load(img)
                            .placeholder(R.drawable.progress_placeholder);
            // If the network load fails, the stored value is tried as a local URI; returning true
            // from onLoadFailed means Glide does not apply its own failure handling to the view.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // fall back to treating the stored value as a local image uri
                    Uri parseUri = Uri.parse(img);
                    userImage.setImageURI(parseUri);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded drawable into userImage as usual.
                    return false;
                }
            });
            requestBuilder.into(userImage);
        } else {
            userImage.setImageResource(R.drawable.profile);
        }
        String sName = sharedPreferences.getString(getString(R.string.preference_user_name), "");
        userName.setText(sName);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        search_bar = findViewById(R.id.home_toolbar_search);
        // Any stored group id starts GroupBuyInvitation on top of this activity, while this
        // onCreate keeps running.
        checkGroupId();

        search_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The controller is looked up when the click happens, so it reflects the host
                // fragment's current state.
                NavController navController = Navigation.findNavController(homePage.this, R.id.nav_host_fragment);
                navController.navigate(R.id.searchActivity, null, null);
            }
        });


        //bottomnavigation
        bottomNavigationView = findViewById(R.id.bottom_navigation);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);


        // top level destination for navigation destination
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,R.id.nav_bottom_reward,R.id.nav_explore)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Binding the one controller to the action bar, drawer and bottom bar keeps their selected
        // items and titles in step with navigation.
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);

        // Routes on the "Navigate" extra; for example "TeamBuy" with teamID "T1" opens the
        // description screen with teamTag "T1", and "TeamBuy" with no teamID selects the group-buy
        // tab. Matching is case-sensitive except for "InviteUser", and any other value stays on
        // the start destination.
        if(getIntent()!=null&&getIntent().getStringExtra("Navigate")!=null)
        {

            if(getIntent().getStringExtra("Navigate").equals("TeamBuy")){
                if(getIntent().getStringExtra("teamID")==null){
                    // Selecting the bottom bar item lets the listener installed by
                    // setupWithNavController carry out the navigation.
                    bottomNavigationView.setSelectedItemId(R.id.nav_group_buy);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("teamTag", getIntent().getStringExtra("teamID"));
                    navController.navigate(R.id.action_nav_home_to_description,bundle,null);

                }

            }else if(getIntent().getStringExtra("Navigate").equals("MyOrder")){
                navController.navigate(R.id.nav_group_buy,null,null);

            }else if(getIntent().getStringExtra("Navigate").equals("login")){

                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber","123456");
                navController.navigate(R.id.loginFragment,bundle,null);

            }

            else if(getIntent().getStringExtra("Navigate").equalsIgnoreCase("InviteUser"))
            {
                Bundle bundle=new Bundle();
                // teamID is not checked here, so teamTag may be null in the bundle.
                bundle.putString("teamTag", getIntent().getStringExtra("teamID"));
                navController.navigate(R.id.invitefragment,bundle,null);
            }
        }


        // Replaces the item listener that setupWithNavController installed on the drawer, so only
        // ids not matched below reach onNavDestinationSelected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Handle navigation view item clicks here.
                int id = item.getItemId();

                if (id == R.id.nav_logout) {
                    SharedPrefManager.getInstance(homePage.this).removeUserData();
                    Intent intent = new Intent(homePage.this, loginPage.class);
                    // finishAffinity closes this task's activities before the login page starts,
                    // so back cannot return to the logged-in screens.
                    finishAffinity();
                    startActivity(intent);

                }else if(id==R.id.nav_setting || id==R.id.nav_explore || id==R.id.nav_bottom_reward){

                    // Settings, Explore and Reward drawer items all open the coming-soon screen
                    // rather than their own destinations.
                    navController.navigate(R.id.comingSoonFrg,null,null);
                }else if(id==R.id.nav_contact_us){
                    navController.navigate(R.id.contactUsFragment,null,null);
                }else if(id==R.id.nav_priceDrop){
                    navController.navigate(R.id.nav_priceDrop,null,null);
                }
                else {
                    NavigationUI.onNavDestinationSelected(item, navController);
                }
                // Closing the drawer and returning true happen for every item, marking each click
                // as handled.
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
        });


        NavHostFragment host_frag = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The label listener is only attached when the host fragment is found.
        if (host_frag != null) {

            host_frag.getNavController().addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
                @Override
                public void onDestinationChanged(@NonNull NavController navController, @NonNull NavDestination navDestination, @Nullable Bundle bundle) {
                    // Toolbar state is chosen by the destination's label text, so renaming a label
                    // in the navigation graph changes which branch below applies.
                    String name = (String) navDestination.getLabel();
                    Log.e("Fragment :", " Home Screen -=> " + name);

                    // The app bar is made visible first on every change and only the second group
                    // hides it again; for example "Login" ends with menus and app bar hidden,
                    // "Home" with search bar and bottom bar visible.
                    showOrHideToolbar(true);
                    if (name.equals("Home") || name.equals("Explore") || name.equals("Reward")) {

                        showOrHideToolbarMenus(true);

                    } else if (name.equals("Order Status") || name.equals("Profile Photo") || name.equals("Login") || name.equals("OTP") || name.equals("Price Drop Deals") || name.equals("Checkout Confirm")) {
                        showOrHideToolbarMenus(false);
                        showOrHideToolbar(false);

                    } else {

                        // Any other label, such as a detail screen, hides the menus and shows the
                        // left-arrow up indicator.
                        showOrHideToolbarMenus(false);
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowHomeEnabled(true);

                    }


                }
            });

        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
       // Falls back to the default handling when the controller has nothing to pop and no drawer
       // to open.
       return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    public final void showOrHideToolbarMenus(boolean val) {
        Log.e("Fragment :", " Home Screen -=> ShowOrHide Views: " + val);
        if (val) {

            search_bar.setVisibility(View.VISIBLE);

        } else {

            search_bar.setVisibility(View.GONE);
        }
        // The bottom bar copies the search bar's visibility, so both are always VISIBLE together
        // or GONE together.
        bottomNavigationView.setVisibility(search_bar.getVisibility());

    }

    public final void showOrHideToolbar(boolean val) {
        if (val) {
            findViewById(R.id.appBarLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.appBarLayout).setVisibility(View.GONE);
        }

    }

    public void checkGroupId() {
        SharedPreferences sh = getSharedPreferences(getString(R.string.userData), MODE_PRIVATE);
        // Uses the same "null" string sentinel as the image preference; any other stored value
        // opens the invitation screen.
        String groupid = sh.getString(getString(R.string.preference_group_id), "null");
        if (!groupid.equals("null")) {
            Intent i = new Intent(this, GroupBuyInvitation.class);
            startActivity(i);

        }


    }

    public List<ProductResult> getProductLists() {
        return productLists;
    }

    public void setProductLists(List<ProductResult> productLists) {
        this.productLists = productLists;
    }

    public List<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<SubCategory> subCategoryList) {
        // The list must not be null, since toString is called on it before assignment.
        Log.d("product list", subCategoryList.toString());

        this.subCategoryList = subCategoryList;
        Log.d("product list", subCategoryList.toString());

    }

    public void updateStatusBarColor(String color) {// color string as accepted by Color.parseColor, e.g. "#RRGGBB"
        Window window = getWindow();
        // This flag must be set for setStatusBarColor to take effect on the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        window.setStatusBarColor(Color.parseColor(color));
    }


    public final void checkAppUpdate() {
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // The lookup is asynchronous; only a success listener is attached, and it runs on the main
        // thread.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                appUpdateInfo -> onAppUpdateInfo(appUpdateManager, appUpdateInfo));
    }

    private static void onAppUpdateInfo(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        // All three must hold: an update is available, it has been available at least 4 days, and
        // an immediate update is allowed; at 3 days nothing happens until a later check.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                // For a flexible update, use AppUpdateType.FLEXIBLE
                && appUpdateInfo.clientVersionStalenessDays() >= 4
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                // Request the update
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        homeActivity,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                                .setAllowAssetPackDeletion(true)
                                .build(),
                        5001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the check runs again; any other result is only logged.
        if (requestCode == 5001) {
            if (resultCode != RESULT_OK) {
                Log.e("AppUpdate", "Update flow failed! Result code: " + resultCode);
            } else {
                checkAppUpdate();
            }
        }
    }

    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly; the same
     * instance is registered in onResume and removed in onPause.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener myPrefListner = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Any key change triggers a full refresh of the header image and name, since the key
            // argument is not checked.
            Log.e("ShredPref", "-> Updated....");
            final String img = prefs.getString(getString(R.string.preference_user_image_uid), "null");
            if (!img.equals("null")) {
                RequestBuilder<Drawable> requestBuilder =
                        Glide.with(homePage.this).load(img)
                                        .placeholder(R.drawable.progress_placeholder);
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Uri parseUri = Uri.parse(img);
                        userImage.setImageURI(parseUri);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
                requestBuilder.into(userImage);
            } else {
                userImage.setImageResource(R.drawable.profile);
            }
            // The name is read through SharedPrefManager's user data rather than directly from
            // prefs.
            String sName = SharedPrefManager.getInstance(homePage.this).getUserData().getName();
            userName.setText(sName);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs the update check on every resume, including the first one after onCreate, when
        // homeActivity is already set.
        checkAppUpdate();
        // Must use the same preferences file name as onPause so the same listener is unregistered
        // there.
        getSharedPreferences(getString(R.string.userData), MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(myPrefListner);
    }

    @Override
    public void onDestroy() {
        // Also finishes any other activities in this task when this one is destroyed.
        finishAffinity();
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getSharedPreferences(getString(R.string.userData),MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(myPrefListner);
    }

    /**
     * Each call replaces the previous handler, so only the most recently set one receives payment
     * results.
     */
    public void setPaymentHandler(IMyCartPayment mPaymentHandler) {
        this.mPaymentHandler = mPaymentHandler;
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        if (mPaymentHandler != null) {
            // The payment id and data are passed through unchanged.
            mPaymentHandler.OnPaymentSuccess(razorpayPaymentID, paymentData);
        }
    }



    @Override
    public void onPaymentError(int errorCode, String description, PaymentData paymentData) {
        if (mPaymentHandler != null) {
            // The error code, description and data are passed through unchanged to the handler's
            // failure callback.
            mPaymentHandler.OnPaymentFiled(errorCode, description, paymentData);
        }
    }
}
