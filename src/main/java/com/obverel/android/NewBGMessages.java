/*
 * Lists the pending messages held in the static MenuScreen.messagelist, each showing its sender
 * name and text, under a header that gives the message count. A recreated instance sends the user
 * to LoginActivity instead of building the list. The OK button clears the shared list, returns
 * RESULT_OK to the caller and finishes.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.helper.Helper;

import java.util.ArrayList;
import java.util.HashMap;

public class NewBGMessages extends Activity implements View.OnClickListener
{
	private TextView tvnewmessage;
	private Button btnok;
	ListView listview;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A recreated instance goes back to the login screen
		if(savedInstanceState!=null){
			Intent intent = new Intent(NewBGMessages.this,LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}
		Helper.context=NewBGMessages.this;
		preparescreen();
	}
	
	private void preparescreen()
	{
		setContentView(R.layout.newmessages);
		btnok = (Button) findViewById(R.id.btnok);
		tvnewmessage=(TextView) findViewById(R.id.tvnewmessages);
		listview = (ListView)findViewById(R.id.list);
		btnok.setOnClickListener(this);

		String messagereceived = AppData.MobileLabels.get("ALERT_TITLE_INBOX_MESSAGE");
		int msgcount = MenuScreen.messagelist.size();
		// The count goes after the label in brackets, so with three messages the header reads the
		// label followed by "(3)"; a missing label gives "null(3)" through string concatenation.
		messagereceived = messagereceived + "("+msgcount+")";
		tvnewmessage.setText(messagereceived);
		addlist();
	}
	//This method is used to view messages lists
	public void addlist(){
		String[] from;
		int[] to;
		// The key order in from matches the view order in to, so "Name" fills t1 and "Text" fills
		// t2 in each row2 row.
		from=new String[]{"Name","Text"};
		to=new int[]{R.id.t1,R.id.t2};
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String,String>>();
		for(int i=0; i< MenuScreen.messagelist.size(); i++){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("Name", MenuScreen.messagelist.get(i).getSenderName());
			map.put("Text",MenuScreen.messagelist.get(i).getMessageText());
			mylist.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this,mylist,R.layout.row2,from,to);
		listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if(v==btnok) {
			// The shared list is cleared before returning, so the caller sees these messages as
			// handled along with RESULT_OK.
			MenuScreen.messagelist.clear();
			setResult(RESULT_OK, new Intent());
			releaseMemory();
			finish();
		}
	}

	public void releaseMemory() {
		tvnewmessage = null;
		btnok = null;
	}
}
