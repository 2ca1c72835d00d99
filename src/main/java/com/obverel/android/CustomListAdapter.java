/*
 * Builds one list row per GetCalls entry, showing an escalation badge, a call label and a location
 * line. Each getView call inflates a new row from the layout id passed in and does not reuse the
 * recycled view. getItem and getItemId return fixed values, so the row content depends only on the
 * position.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolor.helper.Helper;
import com.selnolor.message.GetCalls;

public class CustomListAdapter extends BaseAdapter{

	Context cont;
	int rid;
	GetCalls[] val;
	
	public CustomListAdapter(Context cont,int rid,GetCalls[] val){
		this.cont=cont;
		this.rid=rid;
		this.val=val;
	}
	
	@Override
	public int getCount() {
		// The array must be non-null, because its length is read directly.
		return val.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		View v=LayoutInflater.from(cont).inflate(rid, parent,false);
		// An empty array returns a blank row without binding.
		if(val.length== 0)
			return v;
		
		GetCalls ck=val[pos];
		
		ImageView i0=(ImageView)v.findViewById(R.id.iv);
		TextView t0=(TextView)v.findViewById(R.id.t0);
		TextView t1=(TextView)v.findViewById(R.id.t1);
		TextView t2=(TextView)v.findViewById(R.id.t2);
		
		String t1_tmp = "";
		
		// The escalation level must parse as an integer. A value of 1 or more shows the escalation
		// background and the number, and anything lower shows the plain background and no text.
		if(Integer.parseInt(val[pos].getesclvl())>=1){
			i0.setBackgroundResource(R.drawable.esclevel);
			t0.setText(val[pos].getesclvl());
		}
		else {
			i0.setBackgroundResource(R.drawable.noesclevel);
			t0.setText("");
		}
		
		// The label is the status's first letter, a dash and Helper.getCallId of the call number,
		// so the status must be non-empty. For example, status "Open" gives "O-" followed by the
		// id.
		t1_tmp = ck.getstatus().substring(0, 1)+"-"+Helper.getCallId(ck.getcallno());
		
		// A call type starting with "_" adds "-S ", and any other type adds "-G ", before the
		// description.
		if (ck.getcalltype().startsWith("_")) {
			t1_tmp = t1_tmp + "-S " + ck.getdesc();
		} else {
			t1_tmp = t1_tmp + "-G " + ck.getdesc();
		}
		
		t1.setText(t1_tmp);
		t2.setText("L: "+ck.getloc()+" ");
		
		return v;
	}

}
