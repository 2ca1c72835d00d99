/*
 * Binds an array of lost-and-found records to list rows. getView inflates a new row or reuses a
 * recycled one, and keeps the row's child views in a ViewHolder stored as the view tag. It fills
 * in category, date, time and a combined remarks line. It loads the record's photo from the
 * external photo folder only when that file exists, and colours a side bar according to isServer.
 */
package com.obverel.android;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnolor.helper.Constants;
import com.selnolor.message.LostNFoundListData;

import java.io.File;

public class LostNFoundAdaptor extends BaseAdapter {
	/**
	 * Backing array held by reference. getCount, getItem and getView index it directly, so
	 * position must be below its length.
	 */
	LostNFoundListData[] Data;
	Context context;


	public LostNFoundAdaptor(Context context, LostNFoundListData[] Data) {
		this.Data = Data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return Data.length;
	}

	@Override
	public Object getItem(int position) {
		return Data[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers get no per-row identity from this adapter.
		return 0;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		// A null convertView means there is no row to recycle. A new row is inflated and its child
		// views are cached in the tag, so later binds skip findViewById.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.lostnfoundrow,
					null);
			holder= new ViewHolder();
			holder.txt_date = (TextView)v.findViewById(R.id.date);
			holder.txt_time = (TextView)v.findViewById(R.id.time);
			holder.txt_categoryname = (TextView)v
					.findViewById(R.id.categoryname);
			holder.txt_item_remarks = (TextView)v
					.findViewById(R.id.item_remarks);
			holder.iv_item_image = (ImageView)v.findViewById(R.id.item_image);
			holder.btnDelete = (Button)v.findViewById(R.id.btnDelete);
			holder.line = v.findViewById(R.id.view1);
			v.setTag(holder);
			
			
		} else
			holder = (ViewHolder) v.getTag();
		 
		 holder.txt_categoryname.setText(Data[position].getCategory());
		  
		 holder.txt_date.setText(Data[position].getDate());
		 holder.txt_time.setText(Data[position].getTime());
		 // Joins quantity, item name and remarks with single spaces. For example, 2, Umbrella and
		 // Blue give "2 Umbrella Blue".
		 holder.txt_item_remarks.setText(Data[position].getQuantity()+ " " + Data[position].getItemName()+ " " +Data[position].getRemarks());
		 
		 // Cancels any load still pending on a recycled ImageView, so a previous row's photo
		 // cannot land on this row.
		 Glide.clear(holder.iv_item_image);
		 if(Data[position].getImageName()!=null){
			 File folder = new File(Constants.EXTERNAL_PHOTO_FOLDER);
				File file = new File(folder,Data[position].getImageName());
				if(file.exists()){
					holder.iv_item_image.setVisibility(View.VISIBLE);
					// Disk and memory caching are both off, so the file is read again on every
					// bind.
					Glide.with(context)
							.load(file.getAbsolutePath())
							.diskCacheStrategy(DiskCacheStrategy.NONE)
					        .skipMemoryCache(true)
						    .into(holder.iv_item_image);
				}else{
					holder.iv_item_image.setVisibility(View.INVISIBLE);
				}
		 }else{
			holder.iv_item_image.setVisibility(View.INVISIBLE);
		 }
		
		
		
		 // One bar colour is used when isServer is true and another otherwise.
		 if(Data[position].isServer())
			 holder.line.setBackgroundColor(Color.parseColor("#04B404"));
		 else
			 holder.line.setBackgroundColor(Color.parseColor("#FF0000"));

		return v;
	}

	static class ViewHolder {
		TextView txt_date;
		TextView txt_time;
		TextView txt_categoryname;
		TextView txt_item_remarks;
		ImageView iv_item_image;
		Button btnDelete;
		View line;
	}

}
