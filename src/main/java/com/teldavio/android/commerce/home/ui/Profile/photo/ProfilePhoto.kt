/*
 * Lets the user view, replace or delete their profile photo. When the view is created, it loads
 * the stored photo value from shared preferences with Glide. If Glide fails, it sets the stored
 * value as a URI instead, and if the value is the string "null" it shows a default drawable. The
 * edit control opens a popup with choose, take, delete and cancel actions. Choose launches a
 * content picker whose result goes to a 1:1 cropper, and the crop result is shown and uploaded by
 * uploadImage. A successful upload stores the cropped URI under the same key that onViewCreated
 * reads.
 */
package com.teldavio.android.commerce.home.ui.Profile.photo

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.teldavio.android.commerce.R
import com.teldavio.android.commerce.Services.Network.APICall
import com.teldavio.android.commerce.Util.SharedPrefManager
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse
import com.theartofdev.edmodo.cropper.CropImage

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfilePhoto : Fragment() {
    var edit: TextView? =null

    var profile_image: ImageView? = null

    var backButton: ImageView? = null

    var dialogContainer: RelativeLayout? = null

    var dialogDismissLayout: LinearLayout? = null

    var delete: TextView? = null

    var take: TextView? = null

    var choose: TextView? = null

    var cancel:TextView? = null

    /**
     * Tracks whether the popup is shown; it starts false to match onViewCreated hiding
     * dialogContainer, and only toggleDialogContainer may change the two together.
     */
    var isdialogOpened = false
    var flag = 0
    /**
     * Set from the crop result before uploadImage runs; the upload callback reads it again when
     * the response arrives, so it stores whatever value the field holds then.
     */
    var resultUri : Uri? = null
    var imageUri : Uri? = null
    /**
     * Resolved on each use, from the nav host that holds this fragment.
     */
    val navController:NavController get() = NavHostFragment.findNavController(this)
    var mViewModel:ProfilePhotoViewModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned while the fragment lives.
        mViewModel = ViewModelProvider(this).get(ProfilePhotoViewModel::class.java)
    }
    /**
     * Handles two chained results: the picker (request code 1) and the cropper (CropImage's
     * request code).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a picked image is sent to the cropper, execution still falls into the message
        // logic below. Because 1 is not the crop code, it logs "request code is 1 it should be …".
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            imageUri = data!!.data
            CropImage.activity(imageUri)
                    .setAspectRatio(1,1)
                    .start(context!!,this);

        }
        // For a crop result, message comes from the branch taken: a success note, the crop error's
        // message, or no log at all.
        val message : String? = if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result : CropImage.ActivityResult? = if(data != null){
                CropImage.getActivityResult(data)
            }else{
                null
            }
            if(resultCode == Activity.RESULT_OK){
                resultUri = result!!.uri
                resultUri?.let {
                    profile_image!!.setImageURI(it)
                }
                // This must follow the assignment to resultUri, because uploadImage returns early
                // when resultUri is null.
                uploadImage()
                "image uri is set $resultUri"

            } else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                val error = result!!.error
                error.message
            }else{
                // Any other crop result code, such as a cancelled crop, leaves the method without
                // logging.
                return
            }
        } else {
            "request code is $requestCode it should be ${CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE}"
        }
        Log.d("taylor image",message.toString())
    }
    /**
     * Shows a non-cancelable progress dialog that only the Retrofit callbacks dismiss. It then
     * posts the cropped file as a multipart part named "image" for the current user id.
     */
    fun uploadImage() {
        if(resultUri==null) {
            return
        }
        val context = context
        val dialog = ProgressDialog(context)
        dialog.setTitle("Uploading")
        dialog.setMessage("Please wait we are uploading your picture")
        dialog.setCancelable(false)
        dialog.show()
        // The file is built from the URI's path, so this only finds the image when resultUri
        // points to a local file.
        val file = File(resultUri!!.path!!)
        val requestFile: RequestBody = RequestBody.create(

                "multipart/form-data".toMediaType(),
                file
        )
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("image", file.name, requestFile)
        val call: Call<RegisterResponse> = APICall.getInstance()!!.uploadProfilePic(SharedPrefManager.getInstance(context!!)?.userId, body)
        call.enqueue(object : Callback<RegisterResponse?> {
            override fun onResponse(call: Call<RegisterResponse?>, response: Response<RegisterResponse?>) {
                dialog.dismiss()
                // Context is taken from the dialog, so the callback does not read the fragment's
                // context when the response arrives.
                val appContext = dialog.context.applicationContext
                if (response.isSuccessful) {
                    // Stores the local cropped URI string, not a server value, so the next
                    // onViewCreated loads the photo from the device.
                    appContext.getSharedPreferences(appContext.getString(R.string.userData), Context.MODE_PRIVATE).edit()
                            .putString(appContext.getString(R.string.preference_user_image_uid), resultUri.toString()).apply()
                    Toast.makeText(appContext, "Profile picture uploaded", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(appContext, "Something wrong.!", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<RegisterResponse?>, t: Throwable) {
                dialog.dismiss()
                // The throwable's message may be null, which the toast shows as empty text.
                Toast.makeText(dialog.context.applicationContext, t.message, Toast.LENGTH_SHORT).show()
                t.printStackTrace()
            }
        })
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_photo_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edit = view.findViewById(R.id.profile_photo_edit_text)
        profile_image = view.findViewById(R.id.profile_photo_image)
        backButton = view.findViewById(R.id.profile_photo_back_arrow)
        dialogContainer = view.findViewById(R.id.profile_photo_popup_container)
        dialogDismissLayout = view.findViewById(R.id.profile_photo_popup_dismiss)
        delete = view.findViewById(R.id.profile_photo_dialog_delete)
        take = view.findViewById(R.id.profile_photo_dialog_take_photo)
        choose = view.findViewById(R.id.profile_photo_dialog_choose_photo)
        cancel = view.findViewById(R.id.profile_photo_dialog_cancel)
        // Hidden at start so that the first toggle shows it, in step with isdialogOpened being
        // false.
        dialogContainer!!.visibility = View.GONE
        val sharedPreferences = context!!.getSharedPreferences(getString(R.string.userData), Context.MODE_PRIVATE)
        // The string "null" acts as the no-photo marker and is also the default, so a missing key
        // and a deleted photo are treated the same way.
        val img = sharedPreferences.getString(getString(R.string.preference_user_image_uid), "null")
        if (img != "null") {
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(context!!).load(img).placeholder(R.drawable.progress_placeholder)
            requestBuilder.listener(object : RequestListener<Drawable?> {
                // Returning true keeps Glide's own failure handling from replacing the fallback.
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                    // Fall back to loading the stored value as a local URI
                    val uri = Uri.parse(img)
                    profile_image!!.setImageURI(uri)
                    return true
                }

                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
            // into() starts the load. The placeholder shows until Glide finishes or the listener's
            // fallback sets the image.
            requestBuilder.into(profile_image!!)
        } else {
            profile_image!!.setImageResource(R.drawable.profile)
        }
        // Every popup action below also calls the toggle, so each one closes the popup that edit
        // opened.
        edit!!.setOnClickListener { v -> toggleDialogContainer() }
        dialogDismissLayout!!.setOnClickListener { view -> toggleDialogContainer() }
        choose!!.setOnClickListener {
            flag = 0
            toggleDialogContainer()
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            // Request code 1 must match the check at the top of onActivityResult for the picked
            // image to reach the cropper.
            startActivityForResult(Intent.createChooser(intent, "Select Image"), 1)
        }
        take!!.setOnClickListener { view ->
            toggleDialogContainer()
            // No source URI is passed here, so the cropper gets the image itself. Its result
            // arrives with the crop request code and goes straight to display and upload.
            CropImage.activity()
                    .setAspectRatio(1,1)
                    .start(context!!,this)
        }

        backButton!!.setOnClickListener { navController.navigate(R.id.action_profilePhoto_to_nav_myProfile, null, null) }
        cancel!!.setOnClickListener { view -> toggleDialogContainer() }
        delete!!.setOnClickListener { view ->
            toggleDialogContainer()
            // This only resets the local marker to "null", with no server call. On the next open,
            // onViewCreated shows the default drawable.
            sharedPreferences.edit().putString(getString(R.string.preference_user_image_uid), "null").apply()
            profile_image!!.setImageResource(R.drawable.profile)
            navController.navigate(R.id.action_profilePhoto_to_nav_myProfile, null, null)
        }
    }

    /**
     * Flips the popup between GONE and VISIBLE and then inverts the flag. For example, a first
     * call with the flag false shows the popup and sets the flag true.
     */
    fun toggleDialogContainer() {
        if (isdialogOpened) {
            dialogContainer!!.visibility = View.GONE
        } else {
            dialogContainer!!.visibility = View.VISIBLE
        }
        isdialogOpened = !isdialogOpened
    }
}
