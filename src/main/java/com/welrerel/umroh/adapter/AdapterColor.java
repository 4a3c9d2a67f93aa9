/*
 * Adapter that shows one solid swatch per color int, sized as a square matching the parent's
 * height, with a selector image given the same size. No holder is kept, so both image views are
 * looked up on every call.
 */
package com.welrerel.umroh.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrerel.umroh.R;

public class AdapterColor extends BaseAdapter {

	Activity context;

	LayoutInflater inflater;
	private int[] items;

	public AdapterColor(Activity context, int[] color) {

		this.context = context;
		this.items = color;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.custom_color_view, null);
		
		ImageView img = vi.findViewById(R.id.itmcolor);

		ImageView imgselector = vi.findViewById(R.id.itmcolorselector);

		// On Jelly Bean and later, any background drawable from the layout is cleared before the
		// color is applied; older versions only set the color.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			img.setBackgroundColor(items[position]);
		} else {
			img.setBackground(null);
			img.setBackgroundColor(items[position]);
		}

		// The tag is the color as a decimal string, so opaque red 0xFFFF0000 is stored as
		// "-65536".
		img.setTag("" + items[position]);
		// Sizing failures are only logged, which leaves the row at its inflated layout size.
		try {
			int height = parent.getHeight();
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height, height);
			img.setLayoutParams(layoutParams);
			imgselector.setLayoutParams(layoutParams);
		} catch (Exception e) {
			Log.e("COLOR ERROR", e.toString());
		}

		return vi;
	}

	public int getCount() {
		return items.length;
	}

	/**
	 * No item objects or ids are returned, so callers must map a position to items themselves.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

}
