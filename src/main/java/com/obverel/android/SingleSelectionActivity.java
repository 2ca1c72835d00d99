/*
 * Lets the user pick one task type or one location from a searchable list, with the kind chosen by
 * the key_from extra. The full list is built once from the databases, and any id passed in
 * key_selected_id is marked. Search text filters it into new lists that share the same model
 * objects, and each filter or tap refreshes one reused adapter. A tap marks that item, then the
 * chosen id goes back as the result, with the name added for locations, and the screen closes.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.data.SingleSelectModel;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.LocationModel;
import com.selnolor.message.TaskType;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectionActivity extends Activity implements View.OnClickListener ,SingleSelectionAdapter.ItemClickedListener{

    private List<SingleSelectModel> elementList;

    private SearchView searchView;

    private ListView listView;

    private Button btnBack;

    private TextView tvHeader;

    /**
     * Holds the key_from extra; every branch calls equalsIgnoreCase on it, so the launching intent
     * must supply it. Values other than caller_task_type and caller_loc leave the header unset and
     * the list empty.
     */
    private String callerType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_selection);


        callerType = getIntent().getStringExtra("key_from");

        listView = findViewById(R.id.list_view_property);

        btnBack = findViewById(R.id.select_btn_back);
        tvHeader=findViewById(R.id.select_tv_header);
        btnBack.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        btnBack.setOnClickListener(this);

        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint(AppData.MobileLabels.get("PLACEHOLDER_SEARCH_BAR"));
        searchView.setOnClickListener(this);
        setSearchView();
        // The master list is created before prepareElementList fills it and is never replaced;
        // filters only build subsets of it.
        elementList = new ArrayList<>();
        if(callerType.equalsIgnoreCase("caller_task_type")) {
            tvHeader.setText(AppData.MobileLabels.get("TASK_TYPE"));
        } else if(callerType.equalsIgnoreCase("caller_loc")) {
            tvHeader.setText(AppData.MobileLabels.get("LOCATION"));
        }

        prepareElementList();
        setTextViewTickAdapter(elementList);
    }

    private void setSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the search view's default handling; filtering
                // already follows every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                setSearchedTextViewTicks(newText);
                return true;
            }
        });
    }

    private void setSearchedTextViewTicks(String newText) {
        List<SingleSelectModel> filteredElements = new ArrayList<>();
        for (SingleSelectModel element : elementList) {
            // This is a case-insensitive substring match: typing ro keeps Room 12 and Corridor,
            // and empty text keeps every element.
            if (element.getDescription().toLowerCase().contains(newText.toLowerCase())) {
                filteredElements.add(element);
            }
        }
        setTextViewTickAdapter(filteredElements);
    }

    private void prepareElementList() {
        // -1 means nothing is preselected, so an item whose id is -1 is never marked.
        int selectedId = -1;
        if(getIntent()!=null && getIntent().hasExtra("key_selected_id")) {
            selectedId = getIntent().getIntExtra("key_selected_id", -1);
        }

        if(callerType.equalsIgnoreCase("caller_task_type")) {
            SingleSelectModel element;
            // Task types come from the task list database, which is closed before the models are
            // built.
            SQLiteDatabase taskListDB = DBAdapter.openTasklistDataBase();
            List<TaskType> taskTypes = DBHelper.getTaskTypes(taskListDB);
            DBAdapter.closeDataBase(taskListDB);

            for (TaskType task : taskTypes) {
                element = new SingleSelectModel();
                element.setId(StringUtils.getNonNullIntegerString(task.getTaskTypeId()));
                element.setDescription(StringUtils.getNonNullString(task.getTaskTypeShortDescENG()));
                if(selectedId != -1 && StringUtils.convertIntegerInt(task.getTaskTypeId()) == selectedId) {
                    element.setSelected(true);
                } else {
                    element.setSelected(false);
                }
                elementList.add(element);
            }


        } else if(callerType.equalsIgnoreCase("caller_loc")) {
            SingleSelectModel element;
            SQLiteDatabase db = DBAdapter.openDataBase();
            List<LocationModel> locationModels = DBHelper.getLocationMasters(db);
            DBAdapter.closeDataBase(db);

            // This is null when the guest query throws; both null and an empty array skip the
            // guest lookup.
            InHouseGuestData[] guests = fetchGuestsFromDB();
            for (LocationModel data : locationModels) {
                element = new SingleSelectModel();
                element.setId(StringUtils.getNonNullIntegerString(data.getLocationID()));
                String description;
                // The second-language name is used whenever it is non-empty; otherwise the English
                // name is used.
                if (TextUtils.isEmpty(data.getLocationNameLANG2())) {
                    description = StringUtils.getNonNullString(data.getLocationNameENG());
                } else {
                    description = StringUtils.getNonNullString(data.getLocationNameLANG2());
                }
                // append the name of the first in-house guest at this location
                if(guests!=null && guests.length>0) {
                    // Only the first guest whose location id matches is considered. If that
                    // guest's name is empty nothing is appended, even when a later guest at the
                    // same location has a name. Example: location 101 with guest name G becomes
                    // "101 - G".
                    for (InHouseGuestData guest : guests) {
                        if(data.getLocationID() == StringUtils.convertStringToInt(guest.getLocationId())) {
                            String guestName = StringUtils.getNonNullString(guest.getGuestName());
                            if(!TextUtils.isEmpty(guestName)) {
                                description = description + " - " + guestName;
                            }
                            break;
                        }
                    }
                }
                element.setDescription(StringUtils.getNonNullString(description));
                if(selectedId != -1 && StringUtils.convertIntegerInt(data.getLocationID()) == selectedId) {
                    element.setSelected(true);
                } else {
                    element.setSelected(false);
                }
                elementList.add(element);
            }
        }
    }

    private void setTextViewTickAdapter(List<SingleSelectModel> strings) {
        // The adapter is created on the first call with this activity as its click listener; later
        // calls only swap its list and notify.
        SingleSelectionAdapter adapter = (SingleSelectionAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.setStrings(strings);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new SingleSelectionAdapter(this, strings, this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            hideKeyboard();
            finish();
        } else if (v == searchView) {
            // Tapping the collapsed search view expands it for typing.
            searchView.setIconified(false);
        }
    }

    private void hideKeyboard() {
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClicked(String selectedId) {
        int selectedIndex = -1;
        // Ids are compared case-insensitively and every non-matching element is cleared; when
        // several elements share the id, all of them are marked and the last index wins.
        for(int i = 0; i < elementList.size(); i++) {
            if(StringUtils.getNonNullString(elementList.get(i).getId()).equalsIgnoreCase(selectedId)) {
                elementList.get(i).setSelected(true);
                selectedIndex = i;
            } else {
                elementList.get(i).setSelected(false);
            }
        }
        // The list is redrawn with the new tick before returning, and the whole element list is
        // shown even if a filter was active.
        setTextViewTickAdapter(elementList);
        // With no match nothing is returned and the screen stays open.
        if(selectedIndex > -1) {
            returnSelectedEntity(elementList.get(selectedIndex).getId(), StringUtils.getNonNullString(elementList.get(selectedIndex).getDescription()));
        }
    }

    private void returnSelectedEntity(String id, String description) {
        // Locations return both id and description, while task types return only the id; any other
        // caller type leaves the screen open with no result set.
        if(callerType.equalsIgnoreCase("caller_loc")) {
            Intent intent = new Intent();
            intent.putExtra("intent_task_loc_id",id);
            intent.putExtra("intent_task_loc_name",description);
            setResult(RESULT_OK, intent);
            finish();
        } else if(callerType.equalsIgnoreCase("caller_task_type")) {
            Intent intent = new Intent();
            intent.putExtra("intent_task_type_id",id);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private InHouseGuestData[] fetchGuestsFromDB() {
        // Any exception while opening or reading is logged and null is returned, which
        // prepareElementList treats as no guests.
        InHouseGuestData[] guests = null;
        try {
            SQLiteDatabase dbase = DBAdapter.openTasklistDataBase();
            String sql = "Select ArrivalDate, DepartureDate, GreenReservationId, GuestId, GuestName,IsGreenOptedIn, LocationId, LocationName, PAX, ResStatus, ReservationId, RoomType FROM InHouseGuests";
            guests = DBHelper.getInHouseGuestsData(sql, dbase);
            DBAdapter.closeDataBase(dbase);
        } catch (Exception ex) {
            Log.e("[ObveRel]", "[InHouseGuests][getInHouseGuestsData] Exception: ", ex);
        }
        return guests;
    }
}
