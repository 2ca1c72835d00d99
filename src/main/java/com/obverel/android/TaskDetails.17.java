package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.selnolor.helper.Helper;
import com.selnolor.message.DiscrepancyCheck;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.TreeSet;

public class TaskDetails extends Activity implements View.OnClickListener, IDBScreen, AdapterView.OnItemClickListener, View.OnTouchListener {

	DiscrepancyCheck[] disItems;
	ActivityManager am;
	String asText="0";
	private Handler viewHandler= null;

	/**
	 * Each tick alternates two messages on viewHandler, and only while TaskDetails is on top. The
	 * first tick makes i 1 and sends 4, the second sends 5, and so on.
	 */
	class DueIcon extends TimerTask{
		int i=0;

		@Override
		public void run(){
			try{
				// Ticks that come before am is set do nothing.
				if(am==null)return;
				// Any failure here, such as an empty running-task list, is caught below and
				// logged, so the timer task itself does not throw.
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

				if(cn.getClassName().contains("TaskDetails")){
					if (++i%2>0)
						viewHandler.sendEmptyMessage(4);
					else
						viewHandler.sendEmptyMessage(5);
				}
			}catch(Exception ex){
				Helper.LogException(this, ex);
			}
		}
	}

	/**
	 * Copies Helper.asText into asText before sending 15, so that handler sees the current value.
	 */
	class RefreshTaskTimer extends TimerTask{

		@Override
		public void run(){
			try{
				if(am==null)return;
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

				if(cn.getClassName().contains("TaskDetails")){
						asText= Helper.asText;
						progressHandler.sendEmptyMessage(15);
				}
			}catch(Exception ex){
				Helper.LogException(this, ex);
			}
		}
	}

	class RefreshScreen extends TimerTask{

		@Override
		public void run(){
			try{
				if(am==null)return;
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

				if(cn.getClassName().contains("TaskDetails")){
						progressHandler.sendEmptyMessage(14);
				}
			}catch(Exception ex){
				Helper.LogException(this, ex);
			}
		}
	}

	class ViewHolder{
		public TextView textView;
		public TextView fo;
		public TextView hk;
	}

	class OpenCheckList extends Thread{

		public OpenCheckList(){

		}

		@Override
		public void run(){
			super.run();

			try{
				addList();
			}catch (Exception ex){
				Helper.LogException(this, ex);
			}
		}
	}
	/**
	 * Positions in mSeparatorsSet are drawn as discrepancy rows, and all other positions as plain
	 * header rows.
	 */
	private class MyCustomAdapter extends BaseAdapter{
		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = 1;
		/**
		 * getViewTypeCount must cover every type value 0..TYPE_SEPARATOR, or recycled rows of the
		 * wrong layout can be handed back.
		 */
		private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

		int i=0;
		private ArrayList<String> mData= new ArrayList<String>();
		private ArrayList<String> mFo= new ArrayList<String>();
		private ArrayList<String> mHk= new ArrayList<String>();
		private LayoutInflater mInflater;

		private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

		public MyCustomAdapter(){
			mInflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final String item){
			mData.add(item);
			notifyDataSetChanged();
		}

		public void addFoItem(final String item){
			mFo.add(item);
			notifyDataSetChanged();
		}

		public void addHkItem(final String item){
			mHk.add(item);
			notifyDataSetChanged();
		}


		public void addSeparatorItem(final String item) {
			mData.add(item);
			// save separator position
			mSeparatorsSet.add(mData.size() - 1);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_MAX_COUNT;
		}

		@Override
		public int getCount(){
			return mData.size();
		}

		@Override
		public String getItem(int position){
			return mData.get(position);
		}

		@Override
		public long getItemId(int position){
			// The id is just the row position, so it changes if rows are inserted before it.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			int type = getItemViewType(position);
			ViewHolder holder;
			if(row == null){
				holder= new ViewHolder();
				switch (type) {
			         case TYPE_ITEM:
						  row= mInflater.inflate(R.layout.headerdishis, null);
						  holder.textView = (TextView)row.findViewById(R.id.text);
						  holder.textView.setTextSize(20);
						  break;

			         case TYPE_SEPARATOR:
			        	 row= mInflater.inflate(R.layout.discrepancyhisrow, null);

			        	 // each new separator row shows the next discrepancy record
			        	 i++;

						 // disItems is read in the order separator rows are first inflated, not by
						 // position. Recycled rows do not advance i.
						 DiscrepancyCheck item= disItems[i- 1];

					 	 holder.textView= (TextView)row.findViewById(R.id.txttitle);
					 	 holder.fo= (TextView)row.findViewById(R.id.txtfovalue);
					 	 holder.hk= (TextView)row.findViewById(R.id.txthkvalue);
					 	 holder.textView.setTextSize(14);
					 	 holder.textView.setText(item.getReportTime()+ " " + item.getStaffName_Lang2());

					 	 holder.fo.setText(item.getFOValue());
						 holder.hk.setText(item.getReportedValue());

				         break;

			         default:
				}
			    row.setTag(holder);
			}
			else{
				holder= (ViewHolder)row.getTag();
			}

			holder.textView.setText(mData.get(position));
			return row;
		}

	   }

}
