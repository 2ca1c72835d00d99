/*
 * Shows one image file named by the IMAGE_PATH extra and lets the user mark it for deletion. The
 * delete button toggles imageDeleted and dims the image to half opacity or restores it. No file is
 * removed until Done, which deletes the file if it is marked and returns RESULT_OK with the flag.
 * Back finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnolor.appdata.AppData;

import java.io.File;

public class ImageActivity extends Activity implements View.OnClickListener {
    private ImageView mainImage;
    private String imagePath;
    private File imgFile;
    private ImageView deleteFAB;
    private AlphaAnimation fullAlpha;
    private AlphaAnimation blurAlpha;
    private boolean imageDeleted;
    private Button backButton;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        // Create alphas
        fullAlpha = new AlphaAnimation(1F, 1F);
        // Start and end alpha are the same, so each animation only sets a fixed opacity; fillAfter
        // keeps that opacity after the 500 ms run.
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha = new AlphaAnimation(0.5F, 0.5F);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);

        // Receive image path
        imagePath = getIntent().getStringExtra("IMAGE_PATH");

        // Get views
        mainImage = (ImageView) findViewById(R.id.mainImage);
        deleteFAB = (ImageView) findViewById(R.id.imageFAB);
        RelativeLayout tool_bar = (RelativeLayout) findViewById(R.id.toolbar_image);
        backButton = (Button) tool_bar.findViewById(R.id.btn_tool_bar_done_close_back);
        doneButton = (Button) tool_bar.findViewById(R.id.btn_tool_bar_done_close_done);
        backButton.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        doneButton.setText(AppData.MobileLabels.get("ALERT_BUTTON_OK"));
        TextView title = (TextView) tool_bar.findViewById(R.id.tv_tool_bar_done_close_title);
        // The title is the text after the last slash, so /sdcard/Pictures/a.jpg gives a.jpg; a
        // path with no slash is shown whole, since lastIndexOf returns -1.
        title.setText(imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length()));

        // Add click listeners
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        deleteFAB.setOnClickListener(this);

        // For a missing file the view stays empty, but the buttons still work.
        imgFile = new File(imagePath);
        // If the image exists
        if(imgFile.exists()){
            setPic(imagePath, mainImage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Decodes a downsampled bitmap. The first pass reads only the bounds, and inSampleSize is then
     * the smaller of the width and height ratios. In onCreate the view is not laid out yet, so its
     * size is usually 0 and the 249×160 fallbacks apply. A 4000×3000 photo gives min(16, 18) = 16,
     * while images smaller than the target give 0, which decodes at full size.
     */
    private void setPic(String imageLocation, ImageView iv) {
        // Get the dimensions of the View
        int targetW = iv.getWidth();
        int targetH = iv.getHeight();

        // If these dimensions are too low, manually assign them to something else
        if(targetW <= 200) targetW = 249;
        if(targetH <= 100) targetH = 160;

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageLocation, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW/targetW, photoH/targetH);

        // Decode the image file into a Bitmap sized to fill the [image] view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        // Decode image file into bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(imageLocation, bmOptions);
        iv.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        // Back button pressed
        if(v == backButton) {
            finish();
        }
        // Done button pressed
        else if(v == doneButton){
            if(imageDeleted){
                imgFile.delete();
            }
            // The result reuses the IMAGE_PATH key, but the value is the boolean delete flag, not
            // a path.
            setResult(RESULT_OK, new Intent().putExtra("IMAGE_PATH", imageDeleted));
            finish();
        }
        // Delete button pressed
        else if(v == deleteFAB) {
            // Each tap toggles the mark, so tapping twice restores full opacity and leaves the
            // file in place.
            if(imageDeleted) {
                imageDeleted = false;
                mainImage.setEnabled(true);
                mainImage.setClickable(true);
                mainImage.startAnimation(fullAlpha);
            }
            else {
                imageDeleted = true;
                mainImage.setEnabled(false);
                mainImage.setClickable(false);
                mainImage.startAnimation(blurAlpha);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
