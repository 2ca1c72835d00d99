/*
 * Shows one row per RoomInfo in an array, with room number, room type, let type, instructions and
 * a list of trace entries. getView reuses row views through a ViewHolder kept in each view's tag
 * and rebuilds the trace rows on every bind. Users whose designation type is HK_SUPERVISOR see
 * instructions and the first trace cut to one line. The array is replaced through setData or
 * updateInsertedData; neither notifies the list, so the caller must do so.
 */
package com.obverel.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.RoomInfo;
import com.selnolor.data.TracesData;

public class RoomInformationAdapter extends BaseAdapter {


	private Context context;
	private RoomInfo[] roomInfos;

	public RoomInformationAdapter(Context context, RoomInfo[] roomInfos) {
		this.context = context;
		this.roomInfos = roomInfos;

	}

	/**
	 * A null array counts as zero rows.
	 */
	public int getCount() {
		if (roomInfos != null) {
			return this.roomInfos.length;
		}

		return 0;
	}

	public Object getItem(int position) {
		if (roomInfos != null) {
			return roomInfos[position];
		}

		return null;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public void setData(RoomInfo[] roomInfos) {
		this.roomInfos = roomInfos;
	}

	/**
	 * Caches a row's child views so a reused row skips the findViewById lookups.
	 */
	static class ViewHolder {
		TextView roomNo;
		TextView roomType;
		TextView letType;
		LinearLayout my_root;
		TextView instructions_text, tracesTitle, roomInstructionTitle;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		System.out.println("position: " + position + " convert: " + convertView);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.room_ins_row, parent, false);
			holder = new ViewHolder();

			holder.roomNo = (TextView) convertView.findViewById(R.id.roomlist_roomNo);
			holder.roomType = (TextView) convertView.findViewById(R.id.roomlist_roomtype);
			holder.letType = (TextView) convertView.findViewById(R.id.roomlist_letType);

			holder.my_root = (LinearLayout) convertView.findViewById(R.id.roomlist_my_root);

			holder.instructions_text = (TextView) convertView.findViewById(R.id.roomlist_instructions_text);

			holder.tracesTitle = (TextView) convertView.findViewById(R.id.roomlist_traces_title);
			holder.roomInstructionTitle = (TextView) convertView.findViewById(R.id.roomlist_instructions_title);

			// The holder is stored on the row view so the else branch can fetch it when the view
			// is reused.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		if (roomInfos.length == 0) {
			return convertView;
		}

		System.out.println("======== information : " + roomInfos[position].getRoomType());

		holder.roomNo.setText(roomInfos[position].getRoomNo());
		holder.roomType.setText(roomInfos[position].getRoomType());
		holder.letType.setText(roomInfos[position].getLetType());

		holder.tracesTitle.setText(AppData.MobileLabels.get("TITLE_TRACES"));
		holder.roomInstructionTitle.setText(AppData.MobileLabels.get("ROOM_INSTRUCTION"));

		// Only a non-null empty string hides the instructions; any other value, null included,
		// takes the visible branch. Visibility is set in both branches because a reused row may
		// carry the other state.
		if (roomInfos[position].getInstructions() != null && roomInfos[position].getInstructions().equals("")) {
			holder.instructions_text.setVisibility(View.GONE);

		} else {
			holder.instructions_text.setVisibility(View.VISIBLE);

			holder.instructions_text.setText(roomInfos[position].getInstructions());

			// For supervisors the instructions end in an ellipsis after one line.
			if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
				holder.instructions_text.setMaxLines(1);
				holder.instructions_text.setEllipsize(TextUtils.TruncateAt.END);
			}
		}

		TracesData[] tracesDatas = roomInfos[position].getTracesDatas();

		// With no traces the container is hidden; the VISIBLE call below restores it on a reused
		// row.
		if (tracesDatas == null) {
			holder.my_root.setVisibility(View.GONE);
		} else {
			// A reused row still holds the previous room's traces, so they are cleared before new
			// ones are added.
			holder.my_root.removeAllViews();

			// Each trace adds two children, a bold operation label and a comment view that stays
			// empty when the trace has no text, so three traces give six children.
			for (int k = 0; k < tracesDatas.length; k++) {

				String strOperation = tracesDatas[k].operation;

				TextView tvOperation = new TextView(context);
				TextView tvEmpty = new TextView(context);
				tvOperation.setText(strOperation);
				tvOperation.setTextColor(Color.parseColor("#000000"));
				tvOperation.setTypeface(null, Typeface.BOLD);

				if (tracesDatas[k].text != null) {
					String strComment = tracesDatas[k].text;
					tvEmpty.setText(strComment);
					tvEmpty.setTextColor(Color.parseColor("#000000"));

				}

				LinearLayout.LayoutParams lParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// The margin and the 500 width are in pixels, as these framework methods take
				// them.
				lParms.setMargins(0, 5, 0, 0);
				tvOperation.setLayoutParams(lParms);
				tvEmpty.setLayoutParams(lParms);

				tvOperation.setWidth(500);
				holder.my_root.addView(tvOperation);
				holder.my_root.addView(tvEmpty);

			}
			holder.my_root.setVisibility(View.VISIBLE);

			// Supervisors only see the first trace, shortened to one line
			if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
				// Each trace added two children, so indices 0 and 1 are the first trace's
				// operation and comment.
				for (int k = 0; k < holder.my_root.getChildCount(); k++) {
					TextView tvClear = (TextView) holder.my_root.getChildAt(k);
					if (k == 0 || k == 1) {
						tvClear.setVisibility(View.VISIBLE);
						tvClear.setMaxLines(1);
						tvClear.setEllipsize(TextUtils.TruncateAt.END);
					} else {
						tvClear.setVisibility(View.GONE);
					}
				}
			}

		}

		return convertView;
	}

	// update the data by the newly added Room Informations
	public void updateInsertedData(RoomInfo[] insertedRoomInfos) {
		this.roomInfos = insertedRoomInfos;
	}
}
