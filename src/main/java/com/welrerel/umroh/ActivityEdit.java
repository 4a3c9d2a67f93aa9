/*
 * Shows the photo whose URI string arrives in the "IMAGEURI" extra, under five horizontal strips:
 * overlay, filter and sticker images and fonts listed from asset folders, plus six fixed colours.
 * Tapping an asset image lays it over the photo in that strip's own image view, and tapping a font
 * or colour restyles the text box. onCreate sets up the image loader, binds the views and loads
 * the photo, then defers strip setup until after layout. onItemClick reads the arrays and adapters
 * that strip setup fills, and finds each asset by its position in the array.
 */
package com.welrerel.umroh;

import java.io.IOException;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;

import com.arthisoftlib.ArthisoftActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welrerel.umroh.adapter.Adapter;
import com.welrerel.umroh.adapter.AdapterColor;
import com.welrerel.umroh.adapter.AdapterFilter;
import com.welrerel.umroh.adapter.AdapterFont;
import com.welrerel.umroh.adapter.AdapterOverlay;

public class ActivityEdit extends ArthisoftActivity implements OnItemClickListener {

	/**
	 * edit_image holds the opened photo, and each of the other three shows the asset last chosen
	 * from one strip.
	 */
	private ImageView edit_image, edit_filter, edit_overlay, edit_sticker;
	private EditText edit_text;

	private Gallery gallery_overlay, gallery_filter, gallery_sticker, gallery_font, gallery_color;

	/**
	 * These two are kept as fields because onItemClick moves their highlighted item; the other
	 * three adapters are never touched after setup.
	 */
	private AdapterOverlay adapterOverlay;
	private AdapterFilter adapterFilter;

	/**
	 * Filled by DefineStrips, each in the order its strip shows, so a tapped position indexes
	 * straight into the array.
	 */
	private String[] overlays, filters, stickers, fonts;
	/**
	 * Colour strip items in order, so tapping position 1 applies colors[1], black.
	 */
	private final int[] colors = { Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE };

	protected ActivityEdit context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		context = this;

		// The adapters' ImageLoader works only once initialised
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));

		// Must run before the post below, which is made on edit_image and so needs it assigned.
		DefineViews();
		// The adapters size each item from its strip's height, known once the screen is laid out
		edit_image.post(new Runnable() {
			public void run() {
				DefineStrips();
			}
		});
	}

	private void DefineViews() {
		edit_image = findViewById(R.id.edit_image);
		edit_filter = findViewById(R.id.edit_filter);
		edit_overlay = findViewById(R.id.edit_overlay);
		edit_sticker = findViewById(R.id.edit_sticker);
		edit_text = findViewById(R.id.edit_text);
		// Only the main photo is loaded here; the layer views stay empty until a strip item is
		// tapped.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("IMAGEURI"), edit_image);
	}

	/**
	 * Reads the four asset listings, gives each Gallery its adapter, and routes every strip's taps
	 * to onItemClick.
	 */
	private void DefineStrips() {
		overlays = listAssets("overlay");
		filters = listAssets("filter");
		stickers = listAssets("sticker");
		// The capitalised folder name must match the "Font/" prefix that onItemClick uses to open
		// the chosen file.
		fonts = listAssets("Font");

		gallery_overlay = findViewById(R.id.gallery_overlay);
		gallery_filter = findViewById(R.id.gallery_filter);
		gallery_sticker = findViewById(R.id.gallery_sticker);
		gallery_font = findViewById(R.id.gallery_font);
		gallery_color = findViewById(R.id.gallery_color);

		adapterOverlay = new AdapterOverlay(context, overlays, "overlay");
		adapterFilter = new AdapterFilter(context, filters, "filter");
		gallery_overlay.setAdapter(adapterOverlay);
		gallery_filter.setAdapter(adapterFilter);
		gallery_sticker.setAdapter(new Adapter(context, stickers, "sticker"));
		gallery_font.setAdapter(new AdapterFont(context, fonts));
		gallery_color.setAdapter(new AdapterColor(context, colors));

		// One listener serves all five strips; onItemClick tells them apart by the parent's id.
		gallery_overlay.setOnItemClickListener(this);
		gallery_filter.setOnItemClickListener(this);
		gallery_sticker.setOnItemClickListener(this);
		gallery_font.setOnItemClickListener(this);
		gallery_color.setOnItemClickListener(this);
	}

	/**
	 * On an IOException the strip gets an empty array, so the exception never leaves the posted
	 * runnable.
	 */
	private String[] listAssets(String folder) {
		try {
			return getAssets().list(folder);
		} catch (IOException e) {
			return new String[0];
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.gallery_overlay:
			// The adapter records the tapped position, and notifyDataSetChanged makes the Gallery
			// rebind its item views so the highlight moves to that item.
			adapterOverlay.setSelection(position);
			adapterOverlay.notifyDataSetChanged();
			ImageLoader.getInstance().displayImage("assets://overlay/" + overlays[position], edit_overlay);
			break;
		case R.id.gallery_filter:
			adapterFilter.setSelection(position);
			adapterFilter.notifyDataSetChanged();
			ImageLoader.getInstance().displayImage("assets://filter/" + filters[position], edit_filter);
			break;
		case R.id.gallery_sticker:
			// Stickers get no highlight, so only the layer image changes.
			ImageLoader.getInstance().displayImage("assets://sticker/" + stickers[position], edit_sticker);
			break;
		case R.id.gallery_font:
			// A new Typeface is built from the asset on each tap.
			edit_text.setTypeface(Typeface.createFromAsset(getAssets(), "Font/" + fonts[position]));
			break;
		case R.id.gallery_color:
			edit_text.setTextColor(colors[position]);
			break;
		default:
			break;
		}
	}
}
