/*
 * Turns files and displayed images into shareable content URIs. getLocalBitmapUri saves an
 * ImageView's bitmap as a PNG in the app's external pictures directory, then passes the file to
 * getUriFromFile. That method returns a FileProvider URI on API 24 and above, or a plain file URI
 * below it. Both methods return null instead of throwing on failure.
 */
package com.teldavio.android.commerce.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class ImageUtilityFile {
    public static Uri getUriFromFile(Context context, File file) {
        if (file == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Any exception here, such as from a null context or a file outside the provider's
            // configured paths, is logged and turned into a null result.
            try {
                Objects.requireNonNull(context);
                return FileProvider.getUriForFile(context, "com.teldavio.android.commerce.provider", file);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("image share", String.valueOf(e.getMessage()));
                return null;
            }
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getLocalBitmapUri(Context context, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            Log.d("image share", bmp.toString());
        } else {
            Log.d("image share", "drawable is not BitmapDrawble");
            return null;
        }
        Uri bmpUri = null;
        try {
            // The millisecond timestamp in the name gives each share its own file.
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            Log.d("image share","file is not null");
            bmpUri = getUriFromFile(context, file);
            Log.d("image share",bmpUri == null ? "bmpuri is also null" : bmpUri.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("image share", String.valueOf(e.getMessage()));
        }
        return bmpUri;
    }
}
