/*
 * Shows minibar items in a RecyclerView, each row with a name, an image, an "xN" count and
 * plus/minus buttons. onBindViewHolder reads the item at the row's position from the array given
 * to the constructor or to setMinibarItems. The buttons change that item's quantity in place,
 * refresh the count text and ask the hosting activity to update its summary, so the activity must
 * be a MinibarNew.
 */
package com.obverel.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnolor.message.GetMinibarItem;

public class MinibarItemsAdapter extends RecyclerView.Adapter<MinibarItemsAdapter.ViewHolder> {


    /**
     * Stored by reference, so quantity changes made here are seen by anyone holding the same
     * array.
     */
    private com.selnolor.message.GetMinibarItem[] minibarItemModels;
    private Activity activity;


    public MinibarItemsAdapter(GetMinibarItem[] data, Activity context) {
        activity = context;
        minibarItemModels = data;
    }

    /**
     * Only swaps the array reference; no change notification is sent from here.
     */
    public void setMinibarItems(GetMinibarItem[] items) {
        minibarItemModels = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated without a parent, so the layout's root params are dropped; the next line sets
        // them explicitly to full width and wrapped height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_minibar, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String item_name ;
        // Prefers the LANG2 name and falls back to the English name only when LANG2 is null.
        if(minibarItemModels[position].getMinibarItem_LANG2()!=null) {
            item_name = minibarItemModels[position].getMinibarItem_LANG2();
        } else {
            item_name = minibarItemModels[position].getMinibarItem_ENG();
        }
        holder.itemName.setText(item_name);


        // The image source is chosen in order: a non-empty URL, then non-empty attachment bytes
        // decoded to a bitmap, otherwise no image on a grey circle.
        if(minibarItemModels[position].getAttachmentURL() != null && !"".equalsIgnoreCase(minibarItemModels[position].getAttachmentURL())){

            Uri uri = Uri.parse(minibarItemModels[position].getAttachmentURL());
            holder.itemImage.setImageURI(uri);

        } else if(minibarItemModels[position].getAttachment()!=null&&minibarItemModels[position].getAttachment().getBytes()!=null&&minibarItemModels[position].getAttachment().getBytes().length>0) {


            Bitmap bitmap = BitmapFactory.decodeByteArray(minibarItemModels[position].getAttachment().getBytes(), 0, minibarItemModels[position].getAttachment().getBytes().length);
            holder.itemImage.setBackgroundResource(R.drawable.bg_white_circle_minibar_item);
            holder.itemImage.setImageBitmap(bitmap);
        } else {
            // Clears any bitmap left from the row this recycled holder showed before.
            holder.itemImage.setImageBitmap(null);
            holder.itemImage.setBackgroundResource(R.drawable.bg_grey_circle_minibar_item);
        }

        // A quantity of 3 shows as "x3".
        holder.itemCount.setText("x"+minibarItemModels[position].getQuantity());

        holder.minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below zero, so a press at 0 does nothing.
                if(minibarItemModels[position].getQuantity()>0){

                    minibarItemModels[position].setQuantity(minibarItemModels[position].getQuantity() - 1);
                    holder.itemCount.setText("x"+minibarItemModels[position].getQuantity());
                    ((MinibarNew) activity).updateSummaryView();
                }
            }
        });
        holder.plusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // quantity is capped at 99
                if(minibarItemModels[position].getQuantity()<99){
                    // Example: 98 becomes 99, after which further presses are ignored.
                    minibarItemModels[position].setQuantity(minibarItemModels[position].getQuantity() + 1);
                    holder.itemCount.setText("x"+minibarItemModels[position].getQuantity());
                    ((MinibarNew) activity).updateSummaryView();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        if(minibarItemModels !=null)
        return minibarItemModels.length;
        else{
            return 0;
        }
    }

    /**
     * Looks up the row's child views once per inflated row so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView itemImage;
        public Button minusImage,plusImage;
        public TextView itemName,itemCount;
        public View view;

        public ViewHolder(View view) {
            super(view);

            itemImage=(SimpleDraweeView)view.findViewById(R.id.itemImage);
            minusImage=(Button) view.findViewById(R.id.minusImage);
            plusImage=(Button) view.findViewById(R.id.plusImage);
            itemName=(TextView)view.findViewById(R.id.itemName);
            itemCount=(TextView)view.findViewById(R.id.itemCount);
        this.view = view;


        }
    }

}
