/*
 * Declares a ViewModel with no fields or methods of its own.
 */
package com.teldavio.android.commerce.home.ui.Profile.photo;

import androidx.lifecycle.ViewModel;

public class ProfilePhotoViewModel extends ViewModel {
}
