/*
 * Shows one inspection's details. The InspectionTask comes from the "Inspection" extra, and the
 * header text is built from the "Location" extra. onCreate reads the extras, then preparescreen
 * binds the views and sets the label texts, then attachResources fills in the values. That order
 * matters because attachResources writes into views found by preparescreen. Checklist items are
 * split by status: the failed ones are added to my_root first, then a bold checklist heading, then
 * the passed ones, each titled through a database lookup by item id.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.InspectionChecklist;
import com.selnolor.message.InspectionTask;

import java.util.Vector;

public class InspectionDetail extends Activity implements View.OnClickListener {
    InspectionTask insTask;
    InspectionChecklist[] passItems;
    /**
     * Filled once by attachResources with the items whose status is true; failList gets the rest.
     */
    Vector<InspectionChecklist> passList = new Vector<InspectionChecklist>();
    Vector<InspectionChecklist> failList = new Vector<InspectionChecklist>();
    InspectionChecklist[] failItems;
    ImageAdapter ia;
    LinearLayout my_root;
    String dateStr;
    String locationName = "";
    /**
     * Display width in pixels less 40 (e.g. 1080 gives 1040), applied as a fixed width to every
     * row added at runtime.
     */
    int width;
    TextView insbytitle, insbyvalue;
    TextView instimetitle, instimevalue;
    TextView statustitle, statusvalue;
    TextView inscommentstitle, inscommentsvalue;
    TextView passtitle;
    TextView tvtime, txtdatetime;
    GridView gridview;
    Button btnback;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When the activity is being re-created from saved state, it opens LoginActivity with the
        // clear-top and new-task flags and returns before any layout is set.
        if(savedInstanceState != null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            return;
        }
        setContentView(R.layout.inspectiondetails);
        Helper.context = this;
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth()-40;
        Bundle b = getIntent().getExtras();
        this.dateStr = b.getString("dateStr");
        locationName = b.getString("Location");
        // attachResources dereferences insTask without a check, so this extra must be present.
        insTask = (InspectionTask) getIntent().getSerializableExtra("Inspection");

        preparescreen();
        attachResources();

    }

    private void preparescreen() {

        txtdatetime = (TextView) findViewById(R.id.txtdatetime);
        tvtime = (TextView) findViewById(R.id.tvtime);
        insbytitle=(TextView)findViewById(R.id.insbytitle);
        insbyvalue=(TextView)findViewById(R.id.insbyvalue);
        instimetitle=(TextView)findViewById(R.id.instimetitle);
        instimevalue=(TextView)findViewById(R.id.instimevalue);
        statustitle=(TextView)findViewById(R.id.statustitle);
        statusvalue=(TextView)findViewById(R.id.statusvalue);
        inscommentstitle=(TextView)findViewById(R.id.inscommentstitle);
        inscommentsvalue=(TextView)findViewById(R.id.inscommentsvalue);
        passtitle=(TextView)findViewById(R.id.passtitle);
        btnback=(Button)findViewById(R.id.btnback);
        btnback.setOnClickListener(this);

        btnback.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        insbytitle.setText(AppData.MobileLabels.get("TITLE_INSPECTION_BY"));
        instimetitle.setText(AppData.MobileLabels.get("TITLE_INSPECTION_TIME"));
        statustitle.setText(AppData.MobileLabels.get("TITLE_INSPECTION_STATUS"));
        inscommentstitle.setText(AppData.MobileLabels.get("TITLE_INSPECTION_COMMENT"));

        my_root = (LinearLayout) findViewById(R.id.my_root);

    }

    private void attachResources() {
        this.updateDateValue();
        insbyvalue.setText(insTask.getInspectionByName());
        String time = insTask.getInspectionTime();
        Helper.ConvertDateFormJsonString(time);
        // The shown inspection time is formatted as hours and minutes, e.g. "09:30".
        time = Helper.ConvertDateStringFromJOSNDate(time,"HH:mm");
        instimevalue.setText(time);

        SQLiteDatabase db = DBAdapter.openDataBase();
        passtitle.setText(AppData.MobileLabels.get("TITLE_INSPECTION_CHECKLIST_NOTDONE"));
        DBAdapter.closeDataBase(db);

        String status = "";
        String statusColor = "";
        // The status reads as the pass or fail label followed by the whole-number part of the
        // score and the point label in parentheses, e.g. "<pass label>(87 <point label>)". It is
        // drawn in the pass colour or the fail colour.
        if(insTask.getInspectionStatus()){
            status = AppData.MobileLabels.get("TITLE_PASS") + "(" + insTask.getInspectionScore().intValue() + " " + AppData.MobileLabels.get("TITLE_INSPECTION_POINT") + ")";
            statusColor = "#008000";
        }else{
            status = AppData.MobileLabels.get("TITLE_FAIL") + "(" + insTask.getInspectionScore().intValue() + " " + AppData.MobileLabels.get("TITLE_INSPECTION_POINT") + ")";
            statusColor = "#FF0000";
        }
        statusvalue.setText(status);
        statusvalue.setTextColor(Color.parseColor(statusColor));
        inscommentsvalue.setText(insTask.getInspectionRemark());

        InspectionChecklist[] checklistItems = insTask.getInspectionChecklistItems();
        // With no checklist, the method stops after the status and remark, so no checklist rows
        // and no checklist heading are added.
        if(checklistItems == null)
            return;
        // Each item goes into exactly one of the two lists by getStatus, keeping its original
        // order.
        for(int i= 0;i < checklistItems.length;i++){
            if(checklistItems[i].getStatus()){
                passList.add(checklistItems[i]);
            }else{
                failList.add(checklistItems[i]);
            }
        }

        // copyInto fills arrays sized exactly to each Vector.
        passItems = new InspectionChecklist[passList.size()];
        passList.copyInto(passItems);

        failItems = new InspectionChecklist[failList.size()];
        failList.copyInto(failItems);

        // Failed items come first, so they sit right after the not-done title set above. Each row
        // opens and closes its own database connection for a single title lookup.
        for(int i=0;i<failItems.length;i++)
        {

            TextView tv = new TextView(getApplicationContext());
            db = DBAdapter.openDataBase();
            // Html.fromHtml renders the leading dash in bold before the title text.
            tv.setText(Html.fromHtml("<b>-</b> "+DBHelper.getCheckListItemTitle(db,failItems[i].getCheckListItemId().intValue())));
            tv.setTextColor(Color.parseColor("#000000"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 10, 10, 0);
            tv.setLayoutParams(lp);
            tv.setWidth(width);
            tv.setHorizontallyScrolling(false);
            my_root.addView(tv);
            DBAdapter.closeDataBase(db);
        }

        // A bold heading is added after the failed rows, separating them from the passed rows that
        // follow. setMaxLines(1) keeps it to one line.
        TextView tv = new TextView(getApplicationContext());
        tv.setText(AppData.MobileLabels.get("TITLE_INSPECTION_CHECKLIST"));
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setTypeface(Typeface.DEFAULT_BOLD,android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 10, 10, 0);
        tv.setLayoutParams(lp);
        tv.setWidth(width);
        tv.setMaxLines(1);
        tv.setHorizontallyScrolling(false);
        my_root.addView(tv);

        for(int i=0;i<passItems.length;i++)
        {

            TextView tv2 = new TextView(getApplicationContext());
            db = DBAdapter.openDataBase();
            tv2.setText(Html.fromHtml("<b>-</b> "+DBHelper.getCheckListItemTitle(db,passItems[i].getCheckListItemId().intValue())));
            tv2.setTextColor(Color.parseColor("#000000"));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(0, 10, 10, 0);
            tv2.setLayoutParams(lp2);
            tv2.setHorizontallyScrolling(false);
            tv2.setWidth(width);
            my_root.addView(tv2);

            DBAdapter.closeDataBase(db);
        }

    }

    private void closeScreen() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v == this.btnback) {
            this.closeScreen();
        }
    }

    /**
     * The header reads "<inspection label>-<location>". tvtime shows the shared
     * AppData.taskListTime value rather than anything from this inspection.
     */
    private void updateDateValue() {
        String date = AppData.MobileLabels.get("TITLE_INSPECTION") + "-" + locationName;

        txtdatetime.setText(date);
        tvtime.setText(AppData.taskListTime);
    }

}
