/*
 * Home screen that lets the user start from a camera photo or a gallery image, or open a settings
 * dialog, and then hands the chosen image to ActivityEdit. onCreate builds the views, the ad slot
 * and both dialogs once. The click handler starts the camera, or starts the gallery picker after a
 * runtime permission check. onActivityResult turns the returned image into a URI string passed
 * under the "IMAGEURI" extra. The back key opens an exit confirmation dialog instead of closing
 * the screen directly.
 */
package com.welrerel.umroh;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ais.application.AdApplication;
import com.aispermission.PermissionUtils;
import com.arthisoftlib.AISCommon;
import com.arthisoftlib.ArthisoftActivity;

public class ActivityHome extends ArthisoftActivity implements OnClickListener {

	/**
	 * Request codes that onActivityResult switches on; the gallery and camera codes must stay
	 * distinct or a result would go to the wrong branch.
	 */
	private final int PICK_GALLERY = 110;
	private final int PICK_CAMERA = 120;
	private final int RESULT_CROP = 115;
	
	/**
	 * Window sizes computed once when each dialog is built and reapplied every time it is shown.
	 */
	private WindowManager.LayoutParams lp_dialog_settings, lp_dialog_exit_alert;
	
	private LinearLayout home_camera, home_gallery, home_settings;

	private Dialog dialog_settings, dialog_exit_alert;

	private AISCommon aisCommon;
	protected ActivityHome context;

	private String TEMP_FOLDERNAME = ".temp";
	
	private String imageFilename;
	private String ROOT_PATH = "" + Environment.getExternalStorageDirectory();
	AdApplication myApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// context must be assigned before AISCommon and the dialog builders run, since they all
		// use it.
		context = this;
		
		aisCommon = new AISCommon(context);
		
		// DefineViews assigns myApp, which the settings dialog listeners and onDestroy rely on
		// later.
		DefineViews();
		DialogSettings();
		DialogExitAlert();
	}

	/**
	 * Casts the application object to AdApplication for the ad calls, then routes taps on the
	 * three home tiles to this activity's onClick.
	 */
	private void DefineViews() {
		//Ad Setup
		myApp = (AdApplication) getApplication();
		loadAd();

		home_camera = findViewById(R.id.home_camera);
		home_gallery = findViewById(R.id.home_gallery);
		home_settings = findViewById(R.id.home_settings);

		home_camera.setOnClickListener(this);
		home_gallery.setOnClickListener(this);
		home_settings.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		//Disable the view briefly to avoid multiple clicks
		v.setEnabled(false);
		new Handler().postDelayed(new Runnable() {
		public void run() {
		v.setEnabled(true);
		    }
		}, 1500);

		switch (v.getId()) {
		case R.id.home_camera:
			// The camera result comes back to onActivityResult under PICK_CAMERA.
			new AISCommon(context).getImageFromCamera(PICK_CAMERA);
			break;
		
		case R.id.home_gallery:
			//Runtime permission
			PermissionUtils.requestPermission(context, 24, new PermissionUtils.OnRequestedPermissionListener() {
	            @Override
	            public void onPermissionResult(int responsePermission, boolean isPermissionGranted) {
	                if (responsePermission == 24 && isPermissionGranted) {
						Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i, PICK_GALLERY);
	                }
	            }
	        });
			break;
		case R.id.home_settings:
			ShowSettings();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Attaches the ad to the adLayout container; it runs from DefineViews and again on every
	 * resume, and the loaded callback does nothing.
	 */
	void loadAd(){
		final LinearLayout adLayout = findViewById(R.id.adLayout);
		myApp.setAdToLayout(adLayout, context);

		myApp.setOnAdLoadedListener(new AdApplication.AdLoadedListener() {
			@Override
			public void onAdLoaded(boolean isAdLoaded) {
			}
		});
	}

	/** Builds the settings dialog (more apps, like, rate) */
	private void DialogSettings() {
		dialog_settings = new Dialog(ActivityHome.this);
		dialog_settings.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_settings.setContentView(R.layout.dialog_settings);

		LinearLayout ll_st_more = dialog_settings
				.findViewById(R.id.ll_st_more);
		LinearLayout ll_st_like = dialog_settings
				.findViewById(R.id.ll_st_like);
		LinearLayout ll_st_rate = dialog_settings
				.findViewById(R.id.ll_st_rate);

		// Only the title view gets the bundled font; each id added to this array must exist in the
		// layout or setTypeface throws a NullPointerException.
		int tvID[] = { 
				R.id.tv_setting_title };
		Typeface tf = Typeface.createFromAsset(getAssets(), "Font/ARLRDBD.ttf");
		for (int i = 0; i < tvID.length; i++) {
			TextView tv = dialog_settings.findViewById(tvID[i]);
			tv.setTypeface(tf);
		}

		// Each row runs one AdApplication action with this activity and then cancels the dialog,
		// so it does not stay open after a choice.
		ll_st_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myApp.showMoreApps(context);
				dialog_settings.cancel();
			}
		});

		ll_st_like.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myApp.likeOnFacebook(context);
				dialog_settings.cancel();
			}
		});

		ll_st_rate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myApp.rateApp(context);
				dialog_settings.cancel();
			}
		});

		lp_dialog_settings = new WindowManager.LayoutParams();
		lp_dialog_settings.copyFrom(dialog_settings.getWindow().getAttributes());
		int[] size = new AISCommon(context).getScreenSizeInPixels();
		// The dialog is three quarters of size[0] wide and a third of size[1] tall: for 1080 by
		// 1920 that is 1080 - 270 = 810 by 640.
		lp_dialog_settings.width = size[0] - (size[0] / 4);
		lp_dialog_settings.height = size[1] / 3;
	}

	private void ShowSettings() {
		dialog_settings.show();
		// The transparent background removes the default dialog window background, and the
		// precomputed size is applied once the dialog has been shown.
		dialog_settings.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_settings.getWindow().setAttributes(lp_dialog_settings);
	}

	/**
	 * Back never closes the screen by itself; only the exit dialog's done button calls finish.
	 */
	public void onBackPressed() {
		ShowExitAlert();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the ad is set up at launch and again
		// whenever the screen returns to the foreground.
		loadAd();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the AdApplication ad resources together with this screen.
		myApp.destroy();
	}
	
	private void DialogExitAlert() {
		dialog_exit_alert = new Dialog(ActivityHome.this);
		dialog_exit_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_exit_alert.setContentView(R.layout.dialog_exit_alert);

		TextView tv_dialog_alert_message = dialog_exit_alert
				.findViewById(R.id.tv_dialog_alert_message);
		// The message comes from the exit string resource, and only the title view gets the
		// bundled font below.
		tv_dialog_alert_message.setText(getResources().getString(
				R.string.alt_message_exit));

		LinearLayout ll_dialog_alert_done = dialog_exit_alert
				.findViewById(R.id.ll_dialog_alert_done);
		LinearLayout ll_dialog_alert_cancel = dialog_exit_alert
				.findViewById(R.id.ll_dialog_alert_cancel);

		int tvID[] = { R.id.tv_dialog_alert,
				};
		Typeface tf = Typeface.createFromAsset(getAssets(), "Font/ARLRDBD.ttf");
		for (int i = 0; i < tvID.length; i++) {
			TextView tv = dialog_exit_alert.findViewById(tvID[i]);
			tv.setTypeface(tf);
		}

		ll_dialog_alert_done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish schedules the activity to close, and the dialog is then cancelled so it
				// does not outlive the screen.
				finish();
				dialog_exit_alert.cancel();
			}

			
		});

		ll_dialog_alert_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only hides the dialog; the same instance is shown again on the next back
				// press.
				dialog_exit_alert.cancel();
			}

			
		});

		lp_dialog_exit_alert = new WindowManager.LayoutParams();
		lp_dialog_exit_alert.copyFrom(dialog_exit_alert.getWindow()
				.getAttributes());
		int[] size = new AISCommon(context).getScreenSizeInPixels();
		// Uses the same three-quarters width and one-third height rule as the settings dialog.
		lp_dialog_exit_alert.width = size[0] - (size[0] / 4);
		lp_dialog_exit_alert.height = size[1] / 3;
	}

	private void ShowExitAlert() {
		dialog_exit_alert.show();
		dialog_exit_alert.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog_exit_alert.getWindow().setAttributes(lp_dialog_exit_alert);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("CHECK_ONACTIVITY","ON_ACTIVITY_FOR_RESULT");
		// Cancelled or failed picks are ignored, because only RESULT_OK is handled.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICK_GALLERY:
				// Get the Image from data
				Uri selectedImage = data.getData();
				Intent intent = new Intent(ActivityHome.this,ActivityEdit.class);
				// ActivityEdit receives the image only as a string under "IMAGEURI", so both
				// branches must use this key and format.
				intent.putExtra("IMAGEURI", selectedImage.toString());
				startActivity(intent);
				break;
			case PICK_CAMERA:
				Log.e("NOTNULL","NOT_NULL_CAMERA");
				// The camera result Intent is not read; the URI comes from a new AISCommon
				// instance instead.
				selectedImage = new AISCommon(context).getContentUriForCamera();
				intent = new Intent(ActivityHome.this,ActivityEdit.class);
				intent.putExtra("IMAGEURI", selectedImage.toString());
				startActivity(intent);
				break;
			}
		}
	}
	
	
}
