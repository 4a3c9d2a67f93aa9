/*
 * Adapter that shows one asset image per file name in items, loaded from the given asset folder
 * through Universal Image Loader, with each cell a square as tall as the parent list. Rows are
 * recycled through a ViewHolder kept in the row's tag, and each image view is tagged with its file
 * name.
 */
package com.welrerel.umroh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrerel.umroh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class Adapter extends BaseAdapter{
	private LayoutInflater inflater;
	    private String[] items;
	    private String folderName;
	    private ImageLoader imageLoader;
	    Activity context;

	    /**
	     * resetViewBeforeLoading blanks a recycled cell before the new image arrives, and images
	     * are cached in memory and on disk. They are decoded with power-of-two downsampling and
	     * stored as ARGB_4444, two bytes per pixel instead of four.
	     */
	    DisplayImageOptions options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_4444)
		.build();

	    static class ViewHolder {
	        public RelativeLayout rl_item;
	        public ImageView image, background;
	        public Button btn_unFav;
	    }

	    public Adapter(Activity activity, String[] items, String foldername) {
	    	context = activity;
	        this.items = items;
	        this.folderName = foldername;
	        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        imageLoader = ImageLoader.getInstance();
	    }

	    /**
	     * One cell per file name, so items must not be null.
	     */
	    public int getCount() {
	        return items.length;
	    }

	    /**
	     * getItem and getItemId carry no data, so callers have to index items by position
	     * themselves.
	     */
	    public Object getItem(int position) {
	        return null;
	    }

	    public long getItemId(int position) {
			return 0;

		}
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View rowView = convertView;
	        // A row is inflated only when none is recycled, and its holder is attached as the tag
	        // that the cast below depends on.
	        if (rowView == null) {
	            rowView = inflater.inflate(R.layout.custom_data_view_1, null);

	            ViewHolder viewHolder = new ViewHolder();
	            viewHolder.rl_item = rowView.findViewById(R.id.rl_item);
	            viewHolder.image = rowView.findViewById(R.id.ivImage);
	            viewHolder.background = rowView.findViewById(R.id.ivBackground);
	            rowView.setTag(viewHolder);
	        }

	        ViewHolder holder = (ViewHolder) rowView.getTag();

	        // USE IMAGELOADER 
	        imageLoader.displayImage("assets://" + folderName + "/" + items[position], holder.image, options);

	        // Tagging the image with its file name lets code holding the view recover which asset
	        // it shows.
	        holder.image.setTag(items[position]);

	        // ********** used to resize layout on fly ***********
	        int listview_height = parent.getHeight();
	        // The square cell follows the parent's current height, so a 150-pixel-tall list gives
	        // 150 by 150 cells, and a parent not yet laid out gives 0.
	        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(listview_height, listview_height);

	        holder.rl_item.setLayoutParams(layoutParams);

	        return rowView;
	    }
}
