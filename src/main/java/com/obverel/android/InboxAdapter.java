/*
 * Supplies the inbox ListView with one row per Message: an icon chosen by message type, the sender
 * with a formatted time, and the message text. Rows are recycled through a ViewHolder stored in
 * the view's tag. The array may be null or replaced through setData, after which the owner must
 * call notifyDataSetChanged, as Inbox.addList does.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selnolor.helper.Helper;
import com.selnolor.message.Message;

public class InboxAdapter extends BaseAdapter {

    private Message[] messages;
    private Context context;

    public InboxAdapter(Context context, Message[] messages) {

        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {

        if (messages != null)
            return messages.length;
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {

        if (messages != null)
            return messages[position];
        else
            return null;
    }

    /**
     * Replaces only the array reference; the list does not redraw until notifyDataSetChanged is
     * called.
     */
    public void setData(Message[] messages) {

        this.messages = messages;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // The row layout is inflated and its views are looked up only when no recycled row is
        // given; recycled rows reuse the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.inbox_row, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageMessageType);
            viewHolder.textViewFrom = (TextView) convertView.findViewById(R.id.inboxrow_txt1);
            viewHolder.textViewMessage = (TextView) convertView.findViewById(R.id.inboxrow_txt2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With no messages, the row is returned without being filled.
        if (messages == null || messages.length == 0)
            return convertView;

        // Messages whose type is "ALERT", in any letter case, get the alert icon and all others
        // get the normal icon; both are tinted with the same color.
        if (messages[position].getMessageType().equalsIgnoreCase("ALERT")) {
            viewHolder.imageView.setImageResource(R.drawable.inbox_alert_black);
            viewHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.color_1B738B));
        } else {
            viewHolder.imageView.setImageResource(R.drawable.normal_message1);
            viewHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.color_1B738B));
        }

        // When a date is present, the sender is followed by a comma and the time formatted as
        // "HH:mm:ss"; otherwise only the sender's name is shown.
        if (messages[position].getDateTime() != null) {

            String time = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonStringForInbox(messages[position].getDateTime()), "HH:mm:ss");
            viewHolder.textViewFrom.setText(messages[position].getSenderName() + ", " + time);
        } else {
            viewHolder.textViewFrom.setText(messages[position].getSenderName());
        }

        viewHolder.textViewMessage.setText(messages[position].getMessageText());

        return convertView;
    }

    static class ViewHolder {

        ImageView imageView;
        TextView textViewFrom;
        TextView textViewMessage;
    }
}
