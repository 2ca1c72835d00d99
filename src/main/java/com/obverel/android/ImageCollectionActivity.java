/*
 * Displays the bitmaps in the static CheckListItemDetails.bitmap array full screen, in a black
 * mygallery with one ImageView per position. It opens on the index held in
 * CheckListItemDetails.Position. Both statics are read once in onCreate, so they must be filled
 * before this activity starts.
 */
package com.obverel.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Shows the check-list photos (CheckListItemDetails.bitmap) one at a time, starting at the one
 * tapped in the grid (CheckListItemDetails.Position); a fling steps to the next or previous one.
 */
public class ImageCollectionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The anonymous adapter reads this local, so reassigning the static field afterwards does
		// not change which images are shown.
		final Bitmap[] bitmaps = CheckListItemDetails.bitmap;
		mygallery gallery = new mygallery(this, null);
		gallery.setBackgroundColor(Color.BLACK);
		gallery.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return bitmaps.length;
			}

			@Override
			public Object getItem(int position) {
				return bitmaps[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new ImageView is built on each call and convertView is not used, so no view is
				// recycled.
				ImageView image = new ImageView(ImageCollectionActivity.this);
				image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				image.setImageBitmap(bitmaps[position]);
				return image;
			}
		});
		// Position indexes the same array, so with 5 bitmaps it must lie in 0 to 4.
		gallery.setSelection(CheckListItemDetails.Position);
		setContentView(gallery);
	}
}
