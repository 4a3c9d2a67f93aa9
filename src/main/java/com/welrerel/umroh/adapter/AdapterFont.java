/*
 * Adapter that previews each font file in items by drawing the sample text "Abc" in that typeface,
 * loaded from the assets Font folder. Each cell is a fifth of the parent's width and its full
 * height.
 */
package com.welrerel.umroh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerel.umroh.R;

public class AdapterFont extends BaseAdapter {
	Activity context;

	LayoutInflater inflater;
	private String[] items;

	public AdapterFont(Activity context, String[] item) {

		this.context = context;
		this.items = item;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.font_item, null);

		}
		TextView txt = vi.findViewById(R.id.itemfont);

		try {
			// The typeface is created from assets on every bind, so item X.ttf loads Font/X.ttf. A
			// missing file throws, and the empty catch leaves the cell with whatever text and size
			// it already had.
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "Font/" + items[position]);
			txt.setTypeface(tf);

			// The tag keeps the font's file name on the view.
			txt.setTag(items[position]);

			txt.setText("Abc");

			int height = parent.getHeight();
			// A parent 1000 pixels wide gives 200-pixel cells, about five visible at once.
			int width = parent.getWidth() / 5;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
			txt.setLayoutParams(layoutParams);

		} catch (Exception e) {
		}
		return vi;
	}

}
