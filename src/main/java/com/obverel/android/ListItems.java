/*
 * Lets the user pick one List entry from a searchable list and returns it to the caller. Entries
 * come from the "data" extra, or, when there are no extras, from every description row in the
 * database mapped to List(CallDescID, Description, CategoryID). data keeps the full set and
 * templitems the subset currently shown. Typing refilters data into templitems and rebuilds the
 * adapter. Tapping a row returns the entry with RESULT_OK; the back button returns
 * RESULT_CANCELED. The IDBScreen methods have empty bodies or return fixed values.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.data.CatagoryItem;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.message.List;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class ListItems extends Activity implements IDBScreen, View.OnClickListener, AdapterView.OnItemClickListener {
    String Screen = "";
    SearchView searchtext;
    ListView list;
    Button btn_back;
    Vector<List> tempstaff;
    /**
     * The displayed subset, whose indices match the list rows and are used when a row is tapped.
     */
    List[] templitems;
    /**
     * The full unfiltered set that each search starts from.
     */
    List[] data;
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation from saved state, it goes to LoginActivity and returns before building
        // the screen.
        if(savedInstanceState != null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
            return;
        }
        Bundle b = this.getIntent().getExtras();

        prepareScreen();
        // Any extras at all are taken to carry the "data" list; a missing list makes toArray
        // throw.
        if (b != null) {
            ArrayList<List> mylist = (ArrayList<List>) b.getSerializable("data");
            data = mylist.toArray(new List[mylist.size()]);
            templitems = data;
            setupData();
        } else {
            SQLiteDatabase db = DBAdapter.openDataBase();
            CatagoryItem[] items = DBHelper.getAllDescriptionsData(db);
            // With no description rows, setupData is never called, so the list has no adapter and
            // no search or click listeners.
            if (items != null && items.length > 0) {
                data = new List[items.length];
                for (int i = 0; i < items.length; i++) {
                    data[i] = new List(items[i].CallDescID, items[i].Description, items[i].CategoryID);
                    templitems = data;
                }
                setupData();
            }
        }
    }

    private void prepareScreen() {
        setContentView(R.layout.listitems);

        btn_back = (Button) findViewById(R.id.btnback);
        searchtext = (SearchView) findViewById(R.id.txtsearch);
        searchtext.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        TextView tvCategory = (TextView) findViewById(R.id.tvcategory);
        // title is still "" here, so the category heading shows empty.
        tvCategory.setText(title);
        btn_back.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        btn_back.setOnClickListener(this);
    }

    private void setupData() {
        this.list.setOnItemClickListener(this);
        searchtext.setQueryHint("Search");
        this.SearchInListView();
        addList();
    }

    private void addList() {
        // An empty filter result clears the list by setting a null adapter.
        if (templitems != null && templitems.length >= 1) {
            java.util.List<Map<String, Object>> fillMaps = new ArrayList<Map<String, Object>>();
            for (int i = 0, cnt = templitems.length; i < cnt; i++) {
                Map<String, Object> map;
                map = new HashMap<String, Object>();
                map.put("Title", templitems[i].getTitle());
                map.put("ID", templitems[i].getId());


                fillMaps.add(map);
                System.out.println("============== Title : " + templitems[i].getTitle());
                System.out.println("============== ID : " + templitems[i].getId());
            }
            // Only "Title" is bound, to R.id.t2; "ID" is stored in the map but not displayed.
            SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.simplerow, new String[]{"Title"}, new int[]{R.id.t2});
            list.setAdapter(adapter);
        } else {
            list.setAdapter(null);
        }
    }

    private void SearchInListView() {
        searchtext.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextChange(String narg0) {
                try {
                    int length = data.length;
                    List temp;
                    narg0 = searchtext.getQuery().toString().toLowerCase();
                    tempstaff = new Vector<List>();
                    for (int i = 0; i < length; i++) {
                        temp = data[i];
                        if (temp.getTitle().toLowerCase().indexOf(narg0) != -1) {
                            tempstaff.addElement(temp);
                        }
                    }
                    templitems = new List[tempstaff.size()];
                    tempstaff.copyInto(templitems);
                    addList();
                } catch (Exception ex) {

                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String narg0) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View currentfocus, int position, long arg3) {
        // The keyboard is hidden only when some view holds focus, using the tapped row's window
        // token.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentfocus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        Intent res = new Intent();
        Bundle obj = new Bundle();
        // Indexes the filtered array, so the returned entry is the one shown at that row.
        obj.putSerializable("position", templitems[position]);
        res.putExtras(obj);
        setResult(RESULT_OK, res);
        // Fields are nulled before finish, so no further search or click should reach this
        // instance.
        releaseMemory();
        finish();
    }

    @Override
    public void onClick(View parent) {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(parent.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (parent == btn_back) {
            setResult(RESULT_CANCELED);
            releaseMemory();
            finish();
        }
        // Tapping the collapsed search view expands it for typing.
        if (parent == searchtext) {
            searchtext.setIconified(false);
        }
    }


    public void ShowLogin() {
    }

    public void releaseMemory() {
        data = null;
        Screen = null;
        searchtext = null;
        list = null;
        btn_back = null;
        templitems = null;
        title = null;
    }

    /**
     * Always reports no connection.
     */
    public boolean IsInternetConnectted() {
        return false;
    }

    @Override
    public void update(String field, String value, boolean error) {

    }

    @Override
    public void showNoNetworkAlert() {

    }

    @Override
    public void showAlert(String title, String message, String buttontitle, String screen) {

    }

    @Override
    public void reset() {


    }

    @Override
    public Hashtable<String, String> getNewParameters(String task, Hashtable<String, String> param) {

        return null;
    }


}
