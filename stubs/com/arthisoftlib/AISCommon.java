/*
 * Stand-in for the maker's helper library (com.arthisoftlib.AISCommon), which can't be had:
 * takes a photo with the camera app into a new MediaStore entry, and tells the screen's size.
 */
package com.arthisoftlib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

public class AISCommon {

	/** The entry of the last photo asked for; static, as the caller asks a new AISCommon for it. */
	private static Uri cameraUri;

	private final Activity activity;

	public AISCommon(Activity activity) {
		this.activity = activity;
	}

	public void getImageFromCamera(int requestCode) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		activity.startActivityForResult(intent, requestCode);
	}

	public Uri getContentUriForCamera() {
		return cameraUri;
	}

	public int[] getScreenSizeInPixels() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
