/*
 * Fragment that shows the stored name, email and date of birth, lets the user pick a new birth
 * date, and saves the name and date through the activity-scoped LoginAndSecurityViewModel. Its
 * fields are filled from the shared preferences file when the view is created, and a successful
 * save writes the new values back to that same file. The email is shown but is never sent. The
 * security row navigates to the change-password screen.
 */
package com.teldavio.android.commerce.home.ui.Profile.loginSecurity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LoginAndSecurity extends Fragment {
    public EditText name,email;
    public TextView dob;
    public LinearLayout dobLayout,changePAssword;
    public MaterialButton saveChanges;
    public LoginAndSecurityViewModel mViewModel;
    public ProgressDialog dialog ;
    /**
     * year, month and day hold today's date as the picker's starting values and are overwritten on
     * each setDate call.
     */
    public int year;
    public int month;
    public int day;

    /**
     * Resolved in onViewCreated, from the nav host that holds this fragment.
     */
    public NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.login_and_security_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        dialog = new ProgressDialog(getActivity());
        name=view.findViewById(R.id.editUserName);
        email=view.findViewById(R.id.editEmail);
        dob=view.findViewById(R.id.editDOB);
        dobLayout=view.findViewById(R.id.editDOBLayout);
        changePAssword = view.findViewById(R.id.securityButton);
        saveChanges = view.findViewById(R.id.loginSecuritySaveChanges);

        // Scoping to the activity lets the view model outlive this fragment and be shared with
        // other fragments of the same activity.
        mViewModel = new ViewModelProvider(getActivity()).get(LoginAndSecurityViewModel.class);


        SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                getString(R.string.userData),
                Context.MODE_PRIVATE
        );
        // Keys that are missing show as empty text.
        email.setText(sharedPreferences.getString(getString(R.string.preference_user_email),""));
        name.setText(sharedPreferences.getString(getString(R.string.preference_user_name),""));
        dob.setText(sharedPreferences.getString(getString(R.string.preference_user_dob),""));


        changePAssword.setOnClickListener(view1 -> navController.navigate(R.id.action_loginAndSecurity_to_changePassword,null,null));
        // Both the row and its text open the date picker.
        dobLayout.setOnClickListener(view1 -> setDate());
        dob.setOnClickListener(view1 -> setDate());

        saveChanges.setOnClickListener(view1 -> {
            // If no user id is stored, the literal text "null" is used and sent with the request.
            String userId = sharedPreferences.getString(getString(R.string.userId),"null");
            final String username = name.getText().toString();
            // The date is whatever the text view holds: the stored value or the picker's
            // dd/MM/yyyy text.
            final String userdob = dob.getText().toString();

            // An empty name stops the save without any message, but an empty date is still sent.
            if(username.isEmpty()){ return; }
            // Every click starts a new request and observes a new LiveData with the activity as
            // owner, so the cache is still updated after the user has left; the observer removes
            // itself after the one reply.
            final String nameKey = getString(R.string.preference_user_name);
            final String dobKey = getString(R.string.preference_user_dob);
            // The application context is captured for the toasts because the fragment may no
            // longer be attached when the reply comes.
            final Context appContext = getContext().getApplicationContext();
            final LiveData<RegisterResponse> update = mViewModel.getUpdateUserDetailsLiveData(userId,username,userdob);
            update.observe(getActivity(), new Observer<RegisterResponse>() {
                @Override
                public void onChanged(RegisterResponse response) {
                    // Removing the observer first means a later value on this LiveData cannot run
                    // this code again.
                    update.removeObserver(this);
                    if (response.getSuccessful()){
                        Toast.makeText(appContext,"Profile updated successfully",Toast.LENGTH_SHORT).show();
                        sharedPreferences.edit().putString(nameKey,username).apply();
                        sharedPreferences.edit().putString(dobKey,userdob).apply();
                    }else{
                        Toast.makeText(appContext,"Error:- "+response.getError(),Toast.LENGTH_SHORT).show();
                    }

                }
            });
        });

    }


    public final void setDate(){
        // The picker always opens on today's date, not on the date shown in the field.
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches the month argument DatePickerDialog expects;
        // March gives 2.
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar cal2 = Calendar.getInstance();
                // Only the date fields are set, and the time of day stays as it is now. Picking 5
                // March 1990 passes monthOfYear 2, and the text becomes "05/03/1990".
                cal2.set(year,monthOfYear,dayOfMonth);
                String date = new SimpleDateFormat("dd/MM/yyyy").format(cal2.getTime());
                dob.setText(date);

            }
        }, year, month, day);
        dpd.show();
    }

}
