/*
 * Feeds a grid with one ImageView per bitmap in the given array. A tap stores the cell's position
 * in the static CheckListItemDetails.Position and starts ImageCollectionActivity, which can read
 * it there. The viewAdded and clickedView fields are used only through their getters and setters.
 */
package com.obverel.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {

    private boolean isViewAdded = false;
    private int clickedViewIndex = -1;
    private ImageView clickedView = null;
    private Context context;
    private int inflateResourceID;
    Bitmap[] bitmap;

    public ImageAdapter(Context c, Bitmap[] bitmapArray) {
        this.context = c;
        bitmap = bitmapArray;
    }

    public boolean isViewAdded() {
        return isViewAdded;
    }

    public void setViewAdded(boolean viewAdded) {
        isViewAdded = viewAdded;
    }

    @Override
    public int getCount() {
        return bitmap.length;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids carry nothing; the position set as the view id in getView is the only link
        // between a cell and its bitmap.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ImageView getClickedView() {
        return clickedView;
    }

    public void setClickedView(ImageView clickedView) {
        this.clickedView = clickedView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call instead of reusing convertView.
        convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.gridview_image, parent, false);
        final ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
        // The view id holds the position so the click listener can read it back through getId().
        imageView.setId(position);
        imageView.setImageBitmap(bitmap[position]);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        ImageCollectionActivity.class);
                CheckListItemDetails.Position = imageView.getId();
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Asks the input method manager to force the soft keyboard up for the given view.
     */
    private void openAndroidKeyboead(View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }
}
