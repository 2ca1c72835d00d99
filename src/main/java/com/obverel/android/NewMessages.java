/*
 * Shows a title-less dialog that lists the sender name and text of each entry in the shared
 * MenuScreen.messagelist, with the entry count in its heading. The constructor builds the whole
 * screen at once, and when asked it first alerts the user with a sound and a vibration. Pressing
 * OK empties that shared list and dismisses the dialog, so the same messages are not listed again.
 */
package com.obverel.android;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selnolor.appdata.AppData;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMessages extends Dialog implements View.OnClickListener
{	
	private boolean flag = false;
	private Button btnok ;
	private TextView tvnewmessage;
	ListView listview;
	Context context;
	/**
	 * The flag decides whether preparescreen plays the alert. The context is stored before
	 * preparescreen runs because playSound and addlist both use it.
	 */
	public NewMessages(Context context,boolean flag)
	{
		super(context);
		this.flag= flag;
		// This must run before setContentView in preparescreen, which is why it comes ahead of
		// that call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context=context;
		
		preparescreen();
		
	}

	private void preparescreen() 
	{
		setContentView(R.layout.newmessages);
		btnok = (Button)findViewById(R.id.btnok);
		tvnewmessage = (TextView)findViewById(R.id.tvnewmessages);
		btnok.setText((CharSequence) AppData.MobileLabels.get("ALERT_BUTTON_OK"));
		listview = (ListView)findViewById(R.id.list);
		btnok.setOnClickListener(this);
		if(flag)
			playSound();
		String title=AppData.MobileLabels.get("ALERT_TITLE_INBOX_MESSAGE")+"("+MenuScreen.messagelist.size()+")";
		tvnewmessage.setText(title);
		this.addlist();

	}
	private void playSound() {
		 AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		 int mode = am.getRingerMode();
		 // Sound plays only in normal ringer mode. Normal or vibrate mode vibrates for 3000 ms,
		 // and silent mode gives neither.
		 if(mode == AudioManager.RINGER_MODE_NORMAL)
		 {
			 try
			 {
			 MediaPlayer mp = MediaPlayer.create(context, R.raw.ring);
			 // Releases the player once playback ends, since no reference to it is kept.
			 mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				 @Override
				 public void onCompletion(MediaPlayer player) {
					 player.release();
				 }
			 });
			 mp.start();
			 mp.setVolume(100, 100);
			 }
			 catch(Exception ex)
			 {
				 ex.printStackTrace();
			 }
		 } 
		if(mode == AudioManager.RINGER_MODE_NORMAL || mode == AudioManager.RINGER_MODE_VIBRATE )
		{
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(3000); 
		}
		
	}
	public void addlist()
	{
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for(int i =0; i<MenuScreen.messagelist.size();i++)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("Name",MenuScreen.messagelist.get(i).getSenderName());
			map.put("Text", MenuScreen.messagelist.get(i).getMessageText());
			list.add(map);
		}
		
		// Each map's "Name" and "Text" values fill the views t1 and t2 of one row built from the
		// row2 layout.
		SimpleAdapter adapter= new SimpleAdapter(context, list, R.layout.row2, new String[] {"Name","Text"}, new int[] {R.id.t1,R.id.t2});
		listview.setAdapter(adapter);
	}

	
	@Override
	public void onClick(View v) 
	{
		if(v == btnok)
		{
			// Emptying the shared list means the next count and listing start from zero.
			MenuScreen.messagelist.clear();
			dismiss();
		}

	}
	public void releaseMemory()
	{
		tvnewmessage = null;
		btnok = null;
	}

}
