/*
 * Lets the user change their password. On save, three fields are checked locally in a fixed order.
 * Only when all checks pass do the stored user id, the old password and the new password go to
 * ChangePasswordViewModel, and the fragment observes the LiveData it returns. On success the
 * fields are cleared, a toast is shown and the app navigates to login/security. On failure a toast
 * shows the response's error text.
 */
package com.teldavio.android.commerce.home.ui.Profile.changePassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.home.homePage;
import com.google.android.material.button.MaterialButton;

import java.util.regex.Pattern;

public class ChangePassword extends Fragment {

    public ChangePasswordViewModel mViewModel;
    public EditText oldPass, newPaass, confPass;
    public MaterialButton saveChanges;
    /**
     * Resolved from this fragment's nav host in onViewCreated, so it is null until the view exists.
     */
    public NavController navController;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        // Passing the activity scopes the view model to the hosting activity, so it outlives this
        // fragment's view.
        mViewModel = new ViewModelProvider(getActivity()).get(ChangePasswordViewModel.class);
        oldPass=view.findViewById(R.id.change_password_old_password);
        newPaass=view.findViewById(R.id.change_password_new_password);
        confPass=view.findViewById(R.id.change_password_confirm_new_password);
        saveChanges=view.findViewById(R.id.change_password_save_changes);
        saveChanges.setOnClickListener(v -> onSaveButtonClicked(v));
    }
    private void onSaveButtonClicked(View v){

        validate();
    }
    public final void validate(){
        String old=oldPass.getText().toString();
        String np=newPaass.getText().toString();
        String cp=confPass.getText().toString();
        // Only the first failing check is reported. An old password "abc" shows only its own
        // error, even when the new passwords also differ.
        if(old.length()<8) {
            oldPass.setError("wrong password");
            oldPass.requestFocus();
        }
        else if(!np.equals(cp)){
            confPass.setError("not matched with password");
            confPass.requestFocus();
        }
        else if(np.length()<8){
            newPaass.setError("password must have atleast 8 alphanumeric character");
            newPaass.requestFocus();
        }else if(!isValidPassword(cp)){
            newPaass.setError("password must have atleast 8 alphanumeric character");
            newPaass.requestFocus();
        }else{
            // The user id comes from the private userData preferences under the userId key, with
            // the text "null" when nothing is stored.
            String uid=getContext().getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE).getString(getString(R.string.userId),"null");
            // The observer is bound to this fragment's view lifecycle, not to the activity's.
            mViewModel.getUpdateUserPassword(uid,old,np).observe(getViewLifecycleOwner(), new Observer<RegisterResponse>() {
                @Override
                public void onChanged(RegisterResponse registerResponse) {
                    if(registerResponse.getSuccessful()){
                        oldPass.setText("");
                        newPaass.setText("");
                        confPass.setText("");
                        Toast.makeText(getActivity(), "Password Updated Successfully", Toast.LENGTH_SHORT).show();
                        navController .navigate(R.id.action_changePassword_to_loginAndSecurity, null, null);
                    }else{
                        Toast.makeText(getActivity(), registerResponse.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    // at least 8 characters with a lowercase letter and a digit
    public final boolean isValidPassword(String password) {
        // "abcdefg1" passes. "ABCDEFG1" fails because it has no lowercase letter, and "abcdefgh"
        // fails because it has no digit. Uppercase letters and symbols are allowed alongside. The
        // pattern is compiled on every call.
        return Pattern.compile("^((?=.*[a-z])(?=.*[0-9]).{8,})").matcher(password).matches();
    }
}
