/*
 * Stand-in for the maker's ad library (com.ais.application.AdApplication), which can't be had:
 * it shows no ad and reports none loaded; the settings links open their pages in the store or browser.
 */
package com.ais.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

public class AdApplication extends Application {

	public interface AdLoadedListener {
		void onAdLoaded(boolean isAdLoaded);
	}

	public void setAdToLayout(LinearLayout adLayout, Activity activity) {
	}

	public void setOnAdLoadedListener(AdLoadedListener listener) {
		listener.onAdLoaded(false);
	}

	public void showMoreApps(Activity activity) {
		openPage(activity, "market://search?q=pub:" + getPackageName().split("\\.")[1]);
	}

	public void likeOnFacebook(Activity activity) {
		openPage(activity, "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=" + getPackageName());
	}

	public void rateApp(Activity activity) {
		openPage(activity, "market://details?id=" + getPackageName());
	}

	public void destroy() {
	}

	private void openPage(Activity activity, String page) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
	}
}
