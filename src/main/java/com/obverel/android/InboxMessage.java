/*
 * Shows one received message, passed in by the launching intent as a serializable extra under
 * "INBOX_MESSAGE", as a header with the sender and time of day above the message body. onCreate
 * inflates the popup layout before initializeViews looks up its views. Cancel returns to the
 * caller, while Reply opens ReplyMessage addressed to the sender's name and id.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.helper.Helper;
import com.selnolor.message.Message;

import java.util.Date;

public class InboxMessage extends Activity implements View.OnClickListener {

    private TextView textView, textViewHeader;
    private Button backButton, replyButton;
    private Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox_custom_popup);
        initializeViews();
    }

    private void initializeViews() {
        // Stores this activity in Helper's shared static context before any Helper call below.
        Helper.context = this;
        Bundle extras = getIntent().getExtras();
        // Extras must be present and hold the message, since both are dereferenced without checks.
        message = (Message) extras.getSerializable("INBOX_MESSAGE");
        textView = (TextView) findViewById(R.id.popup_mesgText);
        textViewHeader = (TextView) findViewById(R.id.popup_mesgTextHeader);

        this.backButton = (Button) findViewById(R.id.popup_btnback);
        this.backButton.setText(AppData.MobileLabels.get("TITLE_CANCEL"));
        this.backButton.setOnClickListener(this);

        this.replyButton = (Button) findViewById(R.id.popup_reply);
        this.replyButton.setText(AppData.MobileLabels.get("TITLE_REPLY"));
        this.replyButton.setOnClickListener(this);

        Date date = Helper.ConvertDateFormJsonString(message.getDateTime());

        // Only the time of day is kept, e.g. "14:05:09", with no date.
        String dateString = Helper.ConvertDateStringFromDate(date, "HH:mm:ss");

        textViewHeader.setText("From: " + message.getSenderName() + "\n\n" + "Time: " + dateString);
        textView.setText(message.getMessageText());
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.closeScreen();
        } else if (v == replyButton) {
            // This screen is not finished, so it stays beneath the reply screen on the back stack.
            Intent intent = new Intent(this, ReplyMessage.class);
            intent.putExtra("RecipientName", message.getSenderName());
            intent.putExtra("RecipientId", message.getSenderID());
            startActivity(intent);
        }
    }

    private void closeScreen() {
        Intent intent = new Intent();
        // Cancel reports RESULT_OK with an empty intent, so the caller receives no data.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
