/*
 * Shows the signed-in user's stored profile (name, email, phone, date of birth, default address
 * and picture) read through SharedPrefManager, and sends taps to the address, profile photo and
 * login/security screens through a NavController. onViewCreated binds the views and listeners, and
 * the fragment lifecycle runs it before onResume, which calls loadLocalData to fill those views.
 * onActivityResult handles a picked image by starting a 1:1 crop that returns to this fragment. It
 * then stores the cropped uri in the userData preferences and shows it.
 */
package com.teldavio.android.commerce.home.ui.Profile;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.teldavio.android.commerce.Address.data.model.AddressModel;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.UserResponse;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends Fragment {

    /**
     * Scoped to this fragment by the ViewModelProvider in onViewCreated.
     */
    public ProfileViewModel mViewModel;
    public MaterialButton yourAddress;
    public MaterialButton loginSecurity;
    public CircleImageView profileImage;
    public TextView editImage;
    /**
     * Uri of the picked image, handed to the cropper.
     */
    public Uri imageUri;
    public EditText name;
    public EditText address;
    public EditText phone;
    public EditText email;
    public EditText dob;
    /**
     * Uri of the cropped image, written to preferences and shown in profileImage.
     */
    public Uri resultUri;
    /**
     * Resolved in onViewCreated from the fragment's view, once the nav host is in place.
     */
    public NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.profile_fragment, container, false);
    }

    /**
     * Navigates with no arguments or options, and relies on navController having been set in
     * onViewCreated.
     */
    private void openLoginAndSecurity(View view) {
        navController.navigate(R.id.action_nav_myProfile_to_loginAndSecurity,null,null);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image (request 1, RESULT_OK) goes to the cropper with this fragment as the
        // result target, so the crop result comes back here as CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if(requestCode==1&&resultCode==RESULT_OK){
            // For a pick result the intent's data is the chosen image's content uri.
            imageUri = data.getData();
            CropImage.activity(imageUri)
                    .setAspectRatio(1, 1)
                    .start(getContext(),this);
        }

        String TAG="robin image";
        // The cropper returns its result as a parcelable extra, so result stays null when no
        // intent came back.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = null;
            if (data != null) {
                result = (CropImage.ActivityResult) data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
            }
            if (resultCode == RESULT_OK) {
                resultUri = result.getUri();
                // apply writes the uri string asynchronously under the preference_user_image_uid
                // key of the private userData file.
                getContext().getSharedPreferences(getString(R.string.userData),Context.MODE_PRIVATE).edit().putString(getString(R.string.preference_user_image_uid),resultUri.toString()).apply();
                if(resultUri!=null)
                    profileImage.setImageURI(resultUri);
                Log.d(TAG, "image uri is set "+resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // String.valueOf turns a null message into the text "null" rather than failing.
                Log.d(TAG,String.valueOf(error.getMessage()));
            }
        }
        else{
            // Every request code other than the crop's is logged here, including 1 after it has
            // started the crop.
            Log.d(TAG, "request code is "+requestCode+" it should be "+CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows values that were stored while another screen was on top.
        loadLocalData();
    }

    /**
     * Needs the views bound in onViewCreated first. The stored literal "null", or no stored value,
     * means no image, and the default profile drawable is shown instead.
     */
    public final void loadLocalData() {
        // Each value comes from a separate call on the SharedPrefManager singleton.
        UserResponse user = SharedPrefManager.getInstance(getContext()).getUserData();
        AddressModel add = SharedPrefManager.getInstance(getContext()).getDefaultAddress();
        String img=SharedPrefManager.getInstance(getContext()).getUserImg();
        if(!img.equals("null")&&!img.isEmpty()){
        {
           // Glide accepts the stored string as a model, so it can be a url or a uri string, and
           // the placeholder shows while it loads.
           RequestBuilder<Drawable> requestBuilder = Glide.with(this.getContext()).load(img).placeholder(R.drawable.progress_placeholder);
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed( GlideException e, Object model,  Target<Drawable> target, boolean isFirstResource) {
                    // fall back to loading the stored value as a local uri
                    Uri imgUri=Uri.parse(img);
                    profileImage.setImageURI(imgUri);
                    // Returning true stops Glide from applying its usual failure handling to the
                    // target after this fallback.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,  Target<Drawable> target,  DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded drawable into profileImage itself.
                    return false;
                }
            });
            // into starts the request and binds its result to profileImage.
            requestBuilder.into(profileImage);
        }
        } else{
            profileImage.setImageResource(R.drawable.profile);
        }
        email.setText(user.getEmail());
        // Every "+91" in the stored phone is removed, so "+919876543210" shows as "9876543210".
        phone.setText(user.getPhone().replace("+91",""));
        name.setText(user.getName());
        dob.setText(user.getDOB());
        // An empty full name on the default address counts as no address and leaves the field
        // blank. Otherwise the field reads "apartment, street - pincode", for example "A-12, Main
        // Road - 560001".
        if(add.getFullName().isEmpty()){
            address.setText("");
        }
        else{
            address.setText(add.getApartmentName()+", "+add.getStreetAddress()+" - "+add.getPincode());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the listeners below, which all navigate through navController. The
        // controller is found by walking up from this fragment's view.
        navController = Navigation.findNavController(view);
        mViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        name=view.findViewById(R.id.profile_user_name);
        address=view.findViewById(R.id.profile_user_primary_address);
        phone=view.findViewById(R.id.profile_user_phone);
        email=view.findViewById(R.id.profile_user_email);
        dob=view.findViewById(R.id.profile_user_dob);
        yourAddress=view.findViewById(R.id.profile_your_address);
        loginSecurity=view.findViewById(R.id.profile_login_and_security);

        yourAddress.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view) {
                // Generated-style directions carry keyCode as a typed argument, and 1 is set here
                // instead of the default 0.
                final ProfileFragmentDirections.ActionNavMyProfileToMyAddress action =
                        ProfileFragmentDirections.actionNavMyProfileToMyAddress();
                action.setKeyCode(1);
                navController.navigate(action);
            }
        });
        profileImage=view.findViewById(R.id.profile_user_image);
        editImage=view.findViewById(R.id.profile_edit_profile_picture_button);
        // Tapping the edit text and tapping the picture (below) both open the same profilePhoto
        // destination.
        editImage .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.action_nav_myProfile_to_profilePhoto,null,null);

            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.action_nav_myProfile_to_profilePhoto,null,null);

            }
        });
        loginSecurity.setOnClickListener(v -> openLoginAndSecurity(v));
    }

}
