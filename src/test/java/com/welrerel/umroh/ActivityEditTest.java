/*
 * Robolectric tests for the edit screen, each starting it on a freshly written 40×30 red PNG
 * stored through the MediaStore. Native graphics mode makes bitmaps decode to real pixels, so
 * shown images can be compared with their sources. Every strip test goes through tapSecond, which
 * starts the screen, checks the strip against its asset folder, clicks the second item and drains
 * the main looper. Results are read back with shownBitmap, which waits for ImageLoader's
 * background load, and each layer is checked by comparing its top-left pixel with the tapped
 * asset's.
 */
package com.welrerel.umroh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityEditTest {

	private ActivityEdit edit;

	@After
	public void forgetImageLoader() {
		// Without it the next test's onCreate would find ImageLoader already initialised, and its
		// init call would keep the earlier configuration.
		ImageLoader.getInstance().destroy(); // each test has its own application
	}

	@Test
	public void showsThePhotoItWasOpenedWith() throws Exception {
		start();
		Bitmap shown = shownBitmap(R.id.edit_image);
		// A width of 40 and a red corner show the view holds the photo that start wrote, not some
		// other image.
		assertEquals(40, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(0, 0));
	}

	@Test
	public void overlayStripHighlightsAndLaysTheTappedOverlay() throws Exception {
		assertHighlightedLayer(R.id.gallery_overlay, "overlay", R.id.edit_overlay);
	}

	@Test
	public void filterStripHighlightsAndLaysTheTappedFilter() throws Exception {
		assertHighlightedLayer(R.id.gallery_filter, "filter", R.id.edit_filter);
	}

	@Test
	public void stickerStripLaysTheTappedSticker() throws Exception {
		tapSecond(R.id.gallery_sticker, "sticker");
		assertEquals(assetPixel("sticker", 1), shownBitmap(R.id.edit_sticker).getPixel(0, 0));
	}

	@Test
	public void fontStripSetsTheTextsFont() throws Exception {
		Gallery strip = tapSecond(R.id.gallery_font, "Font");
		// The font item shows "Abc" in its own typeface, so equal widths for "Umroh" in both
		// paints show the text box took the tapped font.
		TextView item = strip.getChildAt(1).findViewById(R.id.itemfont);
		assertEquals("Abc", item.getText().toString());
		EditText text = edit.findViewById(R.id.edit_text);
		assertEquals(item.getPaint().measureText("Umroh"), text.getPaint().measureText("Umroh"), 0);
	}

	@Test
	public void colourStripSetsTheTextsColour() throws Exception {
		// A null folder skips the count check, since the colours come from the activity's array
		// rather than from assets.
		Gallery strip = tapSecond(R.id.gallery_color, null);
		// Each colour item carries its colour as a decimal string tag, and that string parsed must
		// equal the text's colour.
		String colour = (String) strip.getChildAt(1).findViewById(R.id.itmcolor).getTag();
		assertEquals(Integer.parseInt(colour), ((EditText) edit.findViewById(R.id.edit_text)).getCurrentTextColor());
	}

	private void assertHighlightedLayer(int stripId, String folder, int layer) throws Exception {
		Gallery strip = tapSecond(stripId, folder);
		// After tapping item 1, only item 1 shows its background and item 0 shows none.
		assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.ivBackground).getVisibility());
		assertEquals(View.VISIBLE, strip.getChildAt(1).findViewById(R.id.ivBackground).getVisibility());
		assertEquals(assetPixel(folder, 1), shownBitmap(layer).getPixel(0, 0));
	}

	/** Opens the edit screen on a photo in MediaStore, as ActivityHome does. */
	private void start() throws Exception {
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// Inserting into the media provider gives a content URI that the PNG is then written
		// through, so the screen opens a real stored image.
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (OutputStream out = resolver.openOutputStream(uri)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// setup takes the activity through create, start, resume and visible before the tests look
		// at it.
		edit = Robolectric.buildActivity(ActivityEdit.class, new Intent().putExtra("IMAGEURI", uri.toString())).setup().get();
	}

	/** Checks that the strip lists its folder's items from the first on, and taps its second item. */
	private Gallery tapSecond(int stripId, String folder) throws Exception {
		start();
		Gallery strip = edit.findViewById(stripId);
		if (folder != null) {
			// The strip holds exactly one item per file in the folder.
			assertEquals(edit.getAssets().list(folder).length, strip.getCount());
		}
		// A positive width shows the strip has been laid out with its adapter, which only happens
		// once the runnable posted in onCreate has run.
		assertTrue(strip.getChildAt(0).getWidth() > 0);
		// Position 1 with id 0 reaches the activity's onItemClick directly, with no touch events.
		strip.performItemClick(strip.getChildAt(1), 1, 0);
		// Runs any main-thread work that the click queued.
		shadowOf(Looper.getMainLooper()).idle();
		return strip;
	}

	private int assetPixel(String folder, int position) throws Exception {
		String name = edit.getAssets().list(folder)[position];
		// Decodes the asset itself so its top-left pixel can be compared with what the layer view
		// shows.
		return BitmapFactory.decodeStream(edit.getAssets().open(folder + "/" + name)).getPixel(0, 0);
	}

	/** Waits for ImageLoader's background load to reach the view. */
	private Bitmap shownBitmap(int viewId) throws InterruptedException {
		ImageView view = edit.findViewById(viewId);
		// Up to 500 tries of 10 ms, about five seconds, each also idling the main looper, because
		// ImageLoader hands the finished bitmap to the view on the main thread.
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If nothing arrived in time, getDrawable is still null and this line throws, failing the
		// test.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
