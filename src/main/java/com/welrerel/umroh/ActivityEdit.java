package com.welrerel.umroh;

import android.os.Bundle;
import android.widget.ImageView;

import com.arthisoftlib.ArthisoftActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ActivityEdit extends ArthisoftActivity {

	private ImageView edit_image;

	protected ActivityEdit context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		context = this;

		// The adapters' ImageLoader works only once initialised
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));

		DefineViews();
	}

	private void DefineViews() {
		edit_image = (ImageView) findViewById(R.id.edit_image);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("IMAGEURI"), edit_image);
	}
}
