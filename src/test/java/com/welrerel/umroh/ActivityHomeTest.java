/*
 * Robolectric tests for the home screen's camera, gallery and settings buttons and its back key,
 * each run on a freshly set-up ActivityHome. Started intents and permission requests are read back
 * from the activity's shadow, and activity results are delivered with receiveResult. Permission
 * answers are given by calling onRequestPermissionsResult directly, which the base activity passes
 * on to PermissionUtils and its pending listener. assertOpensEdit checks that a chosen photo ends
 * in an ActivityEdit intent carrying its URI string.
 */
package com.welrerel.umroh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.ais.application.AdApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

	/**
	 * JUnit makes a new test instance per method, so each test gets its own home screen.
	 */
	private final ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
	private final ShadowActivity shadow = shadowOf(home);

	@Test
	public void startsOnTheHomeScreen() {
		// The ad and settings calls the home screen makes go to this application object.
		assertTrue(home.getApplication() instanceof AdApplication);
		assertTrue(home.findViewById(R.id.home_camera).isShown());
		assertTrue(home.findViewById(R.id.home_gallery).isShown());
		assertTrue(home.findViewById(R.id.home_settings).isShown());
	}

	@Test
	public void cameraPhotoOpensTheEditScreen() {
		home.findViewById(R.id.home_camera).performClick();
		Intent camera = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The URI the camera is told to save into, which the edit screen is expected to receive.
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		// The result carries no data, so the URI the edit screen gets can only be the one handed
		// to the camera.
		shadow.receiveResult(camera, Activity.RESULT_OK, null);
		assertOpensEdit(photo);
	}

	@Test
	public void cancelledCameraOpensNothing() {
		home.findViewById(R.id.home_camera).performClick();
		// Reading the camera intent removes it from the started list, so the next read shows only
		// what the cancel started.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void galleryAsksPermissionThenOpensThePickedPhoto() {
		home.findViewById(R.id.home_gallery).performClick();
		// The API 33 media permission is expected here, so the test depends on the SDK level
		// Robolectric runs at.
		assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadow.getLastRequestedPermission().requestedPermissions[0]);
		answerPermission(PackageManager.PERMISSION_GRANTED);

		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Any content URI will do, since the home screen only passes it on.
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertOpensEdit(photo);
	}

	@Test
	public void refusedPermissionOpensNothing() {
		home.findViewById(R.id.home_gallery).performClick();
		shadow.getNextStartedActivity(); // the system's permission request
		answerPermission(PackageManager.PERMISSION_DENIED);
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void eachSettingsLinkOpensItsPageAndClosesTheDialog() {
		// Links and pages are paired by index.
		int[] links = { R.id.ll_st_more, R.id.ll_st_like, R.id.ll_st_rate };
		String[] pages = { "market://search?q=pub:welrerel",
				"https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.welrerel.umroh",
				"market://details?id=com.welrerel.umroh" };
		for (int i = 0; i < links.length; i++) {
			// The dialog is reopened on each round because a link click is expected to close it.
			home.findViewById(R.id.home_settings).performClick();
			Dialog settings = ShadowDialog.getLatestDialog();
			assertTrue(settings.isShowing());
			settings.findViewById(links[i]).performClick();

			Intent page = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
			assertFalse(settings.isShowing());
		}
	}

	@Test
	public void backShowsTheExitAlertWhoseCancelStaysAndDoneFinishes() {
		home.onBackPressed();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.alt_message_exit),
				((TextView) alert.findViewById(R.id.tv_dialog_alert_message)).getText().toString());
		// Cancel must close the alert yet leave the activity running.
		alert.findViewById(R.id.ll_dialog_alert_cancel).performClick();
		assertFalse(alert.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		alert.findViewById(R.id.ll_dialog_alert_done).performClick();
		assertTrue(home.isFinishing());
	}

	private void answerPermission(int answer) {
		// Delivers the answer through the activity's own callback, as the system would after a
		// real request.
		home.onRequestPermissionsResult(24, new String[] { Manifest.permission.READ_MEDIA_IMAGES }, new int[] { answer });
	}

	private void assertOpensEdit(Uri photo) {
		Intent edit = shadow.getNextStartedActivity();
		// Checks by class name that the intent targets the edit screen.
		assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
		assertEquals(photo.toString(), edit.getStringExtra("IMAGEURI"));
	}
}
