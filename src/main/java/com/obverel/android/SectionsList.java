/*
 * Shows the section list loaded from the local SQLite database and lets the user narrow it by
 * search text and by one of three modes (all, selected, unselected), tick every section at once,
 * and save the selection. The showAll and showSelected flags choose which array of sectionData
 * addList() shows, and the search text filters that array on each rebuild. Saving posts the
 * selected section IDs as JSON through the shared scheduler, and the reply comes back through the
 * IDBScreen method update(). On success, update() writes the flags to the local Sections table and
 * asks for the task list. A second update() for that list stores the tasks and closes the screen.
 * Alerts go through this screen's viewHandler or through the static Helper fields and handler.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.SectionsData;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.ClsSection;
import com.selnolor.message.SectionSupervisorMapping;
import com.selnolor.message.SectionSupervisorMappingSaveRequest;
import com.selnolor.message.Task;
import com.selnolor.message.TaskListResponse;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Besides the screen itself, acts as the callback (IDBScreen) for its own network requests, so
 * responses and network alerts arrive on the methods below.
 */
public class SectionsList extends Activity implements View.OnClickListener,IDBScreen, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    
    static TaskData[] alltasks;    
    /**
     * Title and text of the alert that viewHandler message 2 shows; both are set just before that
     * message is sent.
     */
    String mesg;
    String title;
    TextView dateTime,tvtime;
    Button backbtn,saveBtn;
    Button btnShowAll,btnShowSelected,btnShowUnSelected;
    String dateStr;
    private SearchView sectionSearchView;    
    Progress_Dialog dialoge;
    private ListView list;
   private static final int UPDATE_TEXTVIEW = 0;
    /**
     * Mode flags read together: showAll wins when true, and otherwise showSelected picks selected
     * (true) or unselected (false) sections.
     */
    boolean showAll = true;
    boolean showSelected;
    private CheckBox checkAll;
    private LinearLayout linearShowAll;
    /**
     * Raw rows read from the Sections table, refreshed after a task-list reply; the list itself
     * reads sectionData.
     */
    SectionSupervisorMapping[] sectionsArr;
    private SectionsData sectionData;
    /**
     * Created in preparescreen(): message 0 refreshes the header, 1 rebuilds the list and hides
     * the progress dialog, 2 shows the mesg alert, 3 shows the network alert.
     */
    private Handler viewHandler = null;
    
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is sent to LoginActivity instead of being rebuilt, so
        // preparescreen() does not run and the view fields stay unset.
        if(savedInstanceState != null){
            Intent i = new Intent(SectionsList.this,LoginActivity.class);
            i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
        }else{
            preparescreen();
        }
    }    

    
    private void preparescreen()
    {
        // Not cancelable, so the user cannot dismiss it while a save or task-list request is
        // running; only onPostExecute() hides it.
        dialoge = new Progress_Dialog(SectionsList.this);
        dialoge.setCancelable(false);
        
        setContentView(R.layout.sections);
        // Helper keeps one static context; setting it here makes Helper's dialogs attach to this
        // screen.
        Helper.context = this;
        
        backbtn=(Button)findViewById(R.id.btnback);
        btnShowAll = (Button)findViewById(R.id.btnshowall);
        btnShowSelected = (Button)findViewById(R.id.btnselected);
        btnShowUnSelected = (Button)findViewById(R.id.btnunselected);
        saveBtn = (Button)findViewById(R.id.btnsave);
        dateTime=(TextView)findViewById(R.id.txtdatetime);
        tvtime = (TextView)findViewById(R.id.tvtime);
        linearShowAll = (LinearLayout)findViewById(R.id.select_all);
        checkAll = (CheckBox)findViewById(R.id.btnallselected);
        // Runs before dateStr is read from the intent, so the tvtime text it sets is replaced
        // below.
        attachLabels();
        
        sectionSearchView = (SearchView)findViewById(R.id.searchView_section);
        sectionSearchView.setInputType(InputType.TYPE_CLASS_TEXT);
        sectionSearchView.setOnClickListener(this);
        sectionSearchView.setQueryHint(AppData.MobileLabels.get("PLACEHOLDER_SEARCH_BAR"));  
        // Registers the query listener before the list view is looked up; each later text change
        // calls addList(), which needs list.
        searchInSections();
        // The launching intent must carry extras with a "dateStr" string; getExtras() returning
        // null would throw here.
        dateStr=getIntent().getExtras().getString("dateStr");
        tvtime.setText(dateStr);
        updateDateValue(dateStr );
        list=(ListView)findViewById(R.id.list);
        list.setOnItemClickListener(SectionsList.this);
        list.setItemsCanFocus(true);        
        SQLiteDatabase db = DBAdapter.openDataBase();
        sectionsArr =  DBHelper.getSections(db);
        DBAdapter.closeDataBase(db);
        sectionData = new SectionsData();
        sectionData.setAllSections(sectionsArr);
        
        // The select-all box starts checked only when no section is unselected; a null or empty
        // array leaves it checked.
        boolean allSelected = true;
        if(sectionData.getAllSections() != null){
            for(SectionSupervisorMapping s : sectionData.getAllSections()){
                if(s.getIsSelected() == false){
                    allSelected = false;
                    break;
                }
            }
        }
        checkAll.setChecked(allSelected);
        backbtn.setOnClickListener(this);
        btnShowAll.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        btnShowSelected.setOnClickListener(this);
        btnShowUnSelected.setOnClickListener(this);
        checkAll.setOnCheckedChangeListener(this);
        // First fill of the list, in Show All mode since showAll starts true.
        addList();
        viewHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case UPDATE_TEXTVIEW:
                    updateDateValue(dateStr);
                    break;
                case 1:
                    addList();
                    dialoge.onPostExecute();
                    break;
                case 2:
                    // The alert is skipped when mesg is null, but the progress dialog is still
                    // hidden.
                    if(mesg!=null)
                    Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, SectionsList.this, "CASE2");
                    dialoge.onPostExecute(); 
                    break;
                    
                case 3:
                    String str=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
                    if(str==null)
                        str="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                    Helper.showDialog("Information",str, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, SectionsList.this, "CASE3");
                    break;
                }
            }

        };
        // Marks Show All as the active mode; the mode buttons repeat this on each click.
        btnShowAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
        btnShowSelected.setBackgroundResource(android.R.color.transparent);
        btnShowUnSelected.setBackgroundResource(android.R.color.transparent);
    }
    
    /**
     * Fills the static texts from the server label table and shows the selection controls only
     * when the ALLOW_SUPERVISORS_TO_SELECT_SECTIONS constant equals "YES", ignoring case.
     */
    private void attachLabels(){
        String mobile = AppData.MobileLabels.get("MENU_SECTIONS")+"-"+AppData.MobileLabels.get("TITLE_SECTION_SHOW_ALL");
         dateTime.setText(mobile);
         tvtime.setText(dateStr);
         saveBtn.setText(AppData.MobileLabels.get("TITLE_SECTION_SAVE"));
         btnShowAll.setText(AppData.MobileLabels.get("TITLE_SECTION_SHOW_ALL"));
         btnShowSelected.setText(AppData.MobileLabels.get("TITLE_SECTION_SHOW_SELECTED"));
         btnShowUnSelected.setText(AppData.MobileLabels.get("TITLE_SECTION_SHOW_UNSELECTED"));
         backbtn.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
         
         if(AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS.equalsIgnoreCase("YES")){
             saveBtn.setVisibility(View.VISIBLE);
             btnShowAll.setVisibility(View.VISIBLE);
             btnShowUnSelected.setVisibility(View.VISIBLE);
             btnShowSelected.setVisibility(View.VISIBLE);
             linearShowAll.setVisibility(View.VISIBLE);
         }else{
             // INVISIBLE keeps the buttons' space in the layout, while the select-all row uses
             // GONE and gives up its space.
             saveBtn.setVisibility(View.INVISIBLE);
             btnShowAll.setVisibility(View.INVISIBLE);
             btnShowUnSelected.setVisibility(View.INVISIBLE);
             btnShowSelected.setVisibility(View.INVISIBLE);
             linearShowAll.setVisibility(View.GONE);
         }
    }
    
    /**
     * Rebuilds the adapter from scratch on each call: the current mode picks the source array and
     * only names containing the search text, ignoring case, are kept. An empty query keeps every
     * row, since indexOf("") is 0. For example, query "ward" keeps "ICU Ward 2" but drops "Lobby".
     */
    private void addList() 
    { 
        String query = sectionSearchView.getQuery().toString();
        List<SectionSupervisorMapping> s1 = new ArrayList<SectionSupervisorMapping>();
        List<SectionSupervisorMapping> s2 = new ArrayList<SectionSupervisorMapping>();
        List<SectionSupervisorMapping> s3 = new ArrayList<SectionSupervisorMapping>();
        if(showAll){
            updateDateValue(dateStr);
            // Only this branch checks sectionData and its array for null; the other two branches
            // read their arrays directly.
            if(sectionData != null && sectionData.getAllSections() != null){
                for(int i =0; i< sectionData.getAllSections().length;i++){
                    if(sectionData.getAllSections()[i].getSectionName().toLowerCase().indexOf(query.toLowerCase()) != -1)
                        s1.add(sectionData.getAllSections()[i]);                
                }
            }              
            SectionSupervisorMapping[] allSectionsArr = s1.toArray(new SectionSupervisorMapping[s1.size()]);
            // The adapter also gets both mode flags, so each row can be drawn for the current
            // mode.
            SectionsListAdapter adapter = new SectionsListAdapter(getApplicationContext(), allSectionsArr, R.layout.sectionsrow,showAll,showSelected);
            list.setAdapter(adapter);
        }else if(showSelected ){
            updateDateValue(dateStr);
            for(int i =0; i< sectionData.getSelectedSections().length;i++){
                if(sectionData.getSelectedSections()[i].getSectionName().toLowerCase().indexOf(query.toLowerCase()) != -1)
                    s2.add(sectionData.getSelectedSections()[i]);
            }
            SectionSupervisorMapping[] selectedSectionArr = s2.toArray(new SectionSupervisorMapping[s2.size()]);            
            SectionsListAdapter adapter = new SectionsListAdapter(getApplicationContext(), selectedSectionArr, R.layout.sectionsrow,showAll,showSelected);
            list.setAdapter(adapter);
        }else{
            updateDateValue(dateStr);
            for(int i =0; i<  sectionData.getUnSelectedSections().length;i++){
                if(sectionData.getUnSelectedSections()[i].getSectionName().toLowerCase().indexOf(query.toLowerCase()) != -1)
                    s3.add(sectionData.getUnSelectedSections()[i]);
            }
            SectionSupervisorMapping[] unSelectedSectionArr =  s3.toArray(new SectionSupervisorMapping[s3.size()]);            
            SectionsListAdapter adapter = new SectionsListAdapter(getApplicationContext(), unSelectedSectionArr, R.layout.sectionsrow,showAll,showSelected);
            list.setAdapter(adapter);
        }
    }

    /**
     * A click can hit more than one check: the search view test stands alone, and the chain below
     * picks at most one of back, save or a mode button.
     */
    public void onClick(View v) 
    {
        if(v == sectionSearchView){
            // Opens the search field on a click anywhere on the view, not only on its icon.
            sectionSearchView.setIconified(false);             
       }
        if(v ==backbtn)
        {
            closeScreen();
            
        }else if(v == saveBtn){
         saveSectionSupervisorMapping();  
        }
        else if(v==btnShowAll){            
            btnShowAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
            btnShowSelected.setBackgroundResource(android.R.color.transparent);
            btnShowUnSelected.setBackgroundResource(android.R.color.transparent);
            // showSelected is left unchanged here; that is harmless because showAll takes
            // precedence in addList() and updateDateValue().
            showAll = true;
            linearShowAll.setVisibility(View.VISIBLE);
            addList();
        }else if(v == btnShowSelected){            
            btnShowSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
            btnShowAll.setBackgroundResource(android.R.color.transparent);
            btnShowUnSelected.setBackgroundResource(android.R.color.transparent);
            showAll = false;
            showSelected = true;
            // The select-all row only applies to the full list, so it is hidden in the filtered
            // modes.
            linearShowAll.setVisibility(View.GONE);
            addList();
        }else if(v == btnShowUnSelected){            
            btnShowUnSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
            btnShowAll.setBackgroundResource(android.R.color.transparent);
            btnShowSelected.setBackgroundResource(android.R.color.transparent);
            showAll = false;
            showSelected = false;
            linearShowAll.setVisibility(View.GONE);
            addList();
        }
    }
    
    
    /**
     * Shows the progress dialog and sends only the IDs of the selected sections, with the
     * customer, user and token from AppData. The dialog stays up until update() handles the reply,
     * or the task-list reply that follows a success.
     */
    private void saveSectionSupervisorMapping(){     
        dialoge.onPreExecute("");
        SectionSupervisorMappingSaveRequest ssm = new SectionSupervisorMappingSaveRequest();
        ssm.setCustomerID(AppData.CustomerID);
        ssm.setToken(AppData.Token);
        ssm.setUserID(AppData.UserID);
        
        Vector s = new Vector();
        for(int i =0;i < sectionData.getSelectedSections().length;i++){
            ClsSection ss = new ClsSection();
            ss.setSectionId(sectionData.getSelectedSections()[i].getSectionId());
            s.add(ss);
        }
        // Copies the raw Vector into a typed array so Gson writes it as a JSON array of ClsSection
        // objects.
        ClsSection[] selectedSection = new ClsSection[s.size()];
        s.copyInto(selectedSection);
        ssm.setSectionIds(selectedSection);        
        Gson gson = new Gson();
		String jsonText = gson .toJson(ssm);
		String restPath = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/SectionSupervisorMappingSave" ;
		// "SectionSupervisorMappingSave" is the same name that update() compares to pick the save
		// branch, and this activity is passed as the callback.
		Request request=new Request(restPath, "SectionSupervisorMappingSave", jsonText, 0, this,AppData.Token, false);
		Helper.getScheduler().register(request);
    }


    /**
     * Returns RESULT_OK with an empty intent, so the caller learns only that the screen closed
     * normally.
     */
    private void closeScreen()
    {   
      Intent intent = new Intent();
       setResult(RESULT_OK, intent);
        finish();
    }
    
    /**
     * Puts Helper's static context back on this screen after a child activity returns; for request
     * code 2 it reads the "Item" extra and only logs it.
     */
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        
       super.onActivityResult( requestCode, resultCode, data ); 
       Helper.context = this;
       System.out.println("requestCode::"+requestCode+"\nresult code::"+resultCode+"\ndata::"+data);
       
       if(resultCode == RESULT_OK)
       {
           if(requestCode==2)
           {
               String itemName=data.getStringExtra("Item");
               System.out.println("Device Name::"+itemName);
           }
       }
    }
    
 /**
  * Callback for every request made with this screen: it first classifies error text in the raw
  * reply, then parses success bodies by service name. The checks run in order and the first match
  * wins, so "<Fault xmlns" must come before the broader "<?xml" test to get its own message.
  */
 @Override
 public void update(String calledWebService,String data,boolean status)
     {  
     ActivityManager mngr = (ActivityManager) getSystemService( ACTIVITY_SERVICE );

     List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(mngr.getRunningAppProcesses().size());

     for(ActivityManager.RunningTaskInfo info : taskList)
     {
         if(info.topActivity.getPackageName().equals("com.obverel.android"))
         {
             info.topActivity.getClassName();
             break;
         }
     }
     // A null reply becomes "" so the contains() checks below cannot throw.
     if(data == null)
         data = "";
     if(data.contains(" timed out"))
     {
         if(dialoge!=null)
             dialoge.onPostExecute();
         Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
         Helper.mesg=AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
         if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null)
         Helper.mesg="Your Internet connection seems to be having a problem. Please try again after some time.";
         // Static Helper fields carry the alert text; Helper's handler shows it, not this screen's
         // viewHandler.
         Helper.progressHandler.sendEmptyMessage(1);
     }
     else if(data.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID"))
     {
         if(dialoge!=null)
             dialoge.onPostExecute(); 
         Helper.mesg="Your session has expired.";
         Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
         Helper.progressHandler.sendEmptyMessage(0);
         // After an expired or invalid token, Helper.stopScheduler() is called so the shared
         // scheduler sends no more requests.
         Helper.stopScheduler();
     }
     else if(data.contains("Runtime Error"))
     {
         if(dialoge!=null)
             dialoge.onPostExecute(); 
         Helper.mesg="Server error occurred.";
         Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
         Helper.progressHandler.sendEmptyMessage(1);
     }
     else if(data.contains("<Fault xmlns"))
     {
         if(dialoge!=null)
             dialoge.onPostExecute();
         Helper.mesg="An error occurred on server. Please contact system administrator.";
         Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
         if(dialoge!=null)
             dialoge.onPostExecute();
         Helper.progressHandler.sendEmptyMessage(1);
     }
     else if(data.contains("<?xml"))
     {
         if(dialoge!=null)
             dialoge.onPostExecute();
         Helper.mesg="An error occurred while communicating with server, please try again.";
         Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
         Helper.progressHandler.sendEmptyMessage(1);
     }
     else if(data.contains("Error="))
     {
         if(dialoge!=null)
             dialoge.onPostExecute();
         Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
         Helper.mesg="An error occurred while communicating with server, please try again.";
         Helper.progressHandler.sendEmptyMessage(1);
     }
    
     else if((data==null || data.equalsIgnoreCase("")) && !Helper.IsInternetConnectted())
     {
         if(dialoge!=null)
             dialoge.onPostExecute();
         title="Information";
         mesg="Network not available";
         viewHandler.sendEmptyMessage(2);
     }
     else
     {
         // Reached after a successful save, since the save branch below asks for the task list
         // with this screen as the callback.
         if(calledWebService.equalsIgnoreCase("GetTaskList"))
         {
          
          TaskListResponse taskObj=null;
          Gson gson = new Gson();
          taskObj = gson.fromJson(data, TaskListResponse.class);
          if(taskObj!=null)
          {
              // On success the tasks are saved and the screen closes; the returned string becomes
              // dateStr.
              if(taskObj.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
              {   
                  final Task[] alltasks = taskObj.getResponse();
                  if(Helper.isUpdatingTask)
                  {
                      SQLiteDatabase db = DBAdapter.openDataBase();
                      sectionsArr =  DBHelper.getSections(db);
                      DBAdapter.closeDataBase(db);
                      dialoge.onPostExecute();
                      closeScreen();
                  }
                  String str = Helper.saveTasktoDB( alltasks, null, null);
                  dateStr = str; 
                  SQLiteDatabase db = DBAdapter.openDataBase();
                  sectionsArr =  DBHelper.getSections(db);
                  DBAdapter.closeDataBase(db);
                  dialoge.onPostExecute();
                  closeScreen();
              }
              else
              {
                  // The server's own message is shown; showUpdateFailure() also hides the progress
                  // dialog through message 2.
                  Helper.mesg = taskObj.getResult().getMessage();
                  showUpdateFailure(Helper.mesg);
              }
          }
          else
          {
              // When Gson gives no object, the raw reply text itself becomes the alert message.
              Helper.mesg = data;
              showUpdateFailure(Helper.mesg);
          }
         }else if (calledWebService.equalsIgnoreCase("SectionSupervisorMappingSave")){
             BaseResponse baseResponse = null;
             Gson gson = new Gson();
             System.out.println("Start Task Response::" + data);
             baseResponse = gson.fromJson(data, BaseResponse.class);
             System.out.println("Response:" + baseResponse);
             if(baseResponse != null){
                 if (baseResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    
                     SQLiteDatabase db = DBAdapter.openDataBase();
                     // Writes the flags of every section, not just the selected ones, so sections
                     // that were unticked are stored as unselected too.
                     DBHelper.updateSectionNew("Sections", new String[] { "SectionID", "Description", "isSelected" },sectionData.getAllSections(), db);    
                     DBAdapter.closeDataBase(db);                     
                     // The progress dialog stays up: the GetTaskList branch above hides it and
                     // closes the screen when the task list arrives.
                     Helper.getAllTaskList(AppUserDetails.DesignationType,true,-1,this);
                }else{
                    showUpdateFailure("An error occurred while communicating with server, please try again.");
                }
             }else{
                 showUpdateFailure("An error occurred while communicating with server, please try again.");
             }
         }
     }    
     }
    
     /**
      * Builds the two-line header from the current mode's label and AppData.taskListTime. With
      * labels "Sections" and "Show All" and a time of "10:30", the text is "Sections-Show
      * All\r\n10:30".
      */
     private void updateDateValue(String dateFromDb){
         String type;
         if(showAll)
             type = AppData.MobileLabels.get("TITLE_SECTION_SHOW_ALL");
         else if(showSelected)
             type = AppData.MobileLabels.get("TITLE_SECTION_SHOW_SELECTED");
        else
            type = AppData.MobileLabels.get("TITLE_SECTION_SHOW_UNSELECTED");
          
       String mobile = AppData.MobileLabels.get("MENU_SECTIONS")+"-"+type;
       String temp = mobile +"\r\n"+AppData.taskListTime;
         dateTime.setText(temp);
     }

     /**
      * Goes through viewHandler so the alert is shown on the UI thread; message 2 also hides the
      * progress dialog.
      */
     private void showUpdateFailure(String message){
         title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
         mesg = message;
         viewHandler.sendEmptyMessage(2);
     }

    /**
     * Only logs a flag; a row click changes no selection state or list contents here.
     */
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {        
                
        System.out.println("Item checked"+sectionData.getAllSections()[pos].getIsSelected());
        
    }
    

    /**
     * Returns true only when there is an active network that is both connected and available.
     */
    @Override
    public boolean IsInternetConnectted() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null)
        {
            return false;
        }
        else if (!networkInfo.isConnected())
        {
            return false;
        }
        else if (!networkInfo.isAvailable())
        {
            return false;
        }
        return true;
    }


    @Override
    public void ShowLogin() {
        // Asks for the same network alert as showNoNetworkAlert() (message 3), not a login screen.
        viewHandler.sendEmptyMessage(3);
        
    }

    @Override
    public void showNoNetworkAlert() {
        viewHandler.sendEmptyMessage(3);
        
    }


    @Override
    public void showAlert(String title, String message, String btntxt1, String caller) {
        if (caller.equalsIgnoreCase("CASE2"))
        {
            dialoge.onPostExecute();
        }
        else if (caller.equalsIgnoreCase("CASE3"))
        {
            dialoge.onPostExecute(); 
        }
    }



    @Override
    public Hashtable<String, String> getNewParameters(String serviceName,
            Hashtable<String, String> paramsname) {
        // Gives no replacement parameters, so this screen's requests are sent as built.
        return  null;
    }


    @Override
    public void releaseMemory() {
        
    }


    @Override
    public void reset() {
        
    }


    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
       if(sectionData.getAllSections() == null)
           return;
       if(checked){
           for(SectionSupervisorMapping ss1 : sectionData.getAllSections()){
               ss1.setIsSelected(true);
           }
       }else{
           for(SectionSupervisorMapping ss1 : sectionData.getAllSections()){
               ss1.setIsSelected(false);
           }
       }
       showAll = true;
       addList();
    }
    
    /**
     * Filters as the user types: each change rebuilds the list from the current mode.
     */
    private void searchInSections(){
        sectionSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to SearchView, since filtering
                    // already happened during typing.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String filterStr) {
                    addList();                   
                    return true;
                }    
            });
    }
}
