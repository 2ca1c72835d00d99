/*
 * Shows a fixed notice that the app was running in the background, and an OK button that hands a
 * result back to the caller and closes the screen. If the activity is being restored from saved
 * state, it opens LoginActivity instead and builds no views.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolor.helper.Helper;

public class BGMessages extends Activity implements View.OnClickListener {
    private Button btnok;
    ListView listview;
    private TextView tvnewmessage;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the system is restoring this activity. The early return skips
        // both the Helper.context assignment and the layout setup.
        if (bundle != null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            return;
        }
        // This screen is stored in Helper's shared static context before its views are built.
        Helper.context = this;
        preparescreen();
    }

    private void preparescreen() {
        setContentView(R.layout.newmessages);
        this.btnok = (Button) findViewById(R.id.btnok);
        this.tvnewmessage = (TextView) findViewById(R.id.tvnewmessages);
        this.listview = (ListView) findViewById(R.id.list);
        this.btnok.setOnClickListener(this);
        this.tvnewmessage.setText("Application was running in background.");
    }

    public void onClick(View view) {
        if (view == this.btnok) {
            // Returns result code -1 with an empty intent to the caller, then clears the view
            // fields and finishes.
            setResult(-1, new Intent());
            releaseMemory();
            finish();
        }
    }

    /**
     * Only the button and text view references are cleared; listview keeps its reference.
     */
    public void releaseMemory() {
        this.tvnewmessage = null;
        this.btnok = null;
    }
}
