/*
 * Lets the user pick room-list filters in three categories (room type, traces and room
 * instructions) and saves the picks. On create it loads ids from a previous apply out of the main
 * database into appliedFilterRoomInfo. It then builds filtersMapRoomInfo, one ReasonModel list per
 * category key: room types come from the task-list database and the other two get fixed YES/NO
 * entries, each ticked when its id was applied before. One ListView shows the list for the key
 * held in selectedFilter. Tapping a category label swaps the list, tapping a row toggles it in
 * place, and a label turns bold while any row under it is ticked; Apply writes the ticked ids back
 * and returns a flag to the caller.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.data.FiltersModel;
import com.selnolor.data.ReasonModel;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.StatusBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomInfoFilterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final String TAG = RoomInfoFilterActivity.class.getSimpleName();
    /**
     * Key of the category whose list the ListView shows. It starts at INFO_FILTER to match the
     * list and arrow set at the end of onCreate, and search, row taps and unselect-all act on this
     * key's list.
     */
    private String selectedFilter = "INFO_FILTER";
    TextView resetFilter, unselectAll;
    TextView applyFilter;
    Button backBtn;
    TextView tvRoomType, tvTraces, tvRoomInfo;
    private ListView filterList;
    private SearchView searchFilters;
    /**
     * Category key to the full list of choices for it. These ReasonModel objects hold the live
     * ticked state, and every list handed to the adapter is one of these lists or a subset of the
     * same objects.
     */
    private Map<String, List<ReasonModel>> filtersMapRoomInfo;
    /**
     * Category key to the ids saved by a previous apply. It is read only while building
     * filtersMapRoomInfo, so ticks made on screen are not reflected here.
     */
    private Map<String, List<String>> appliedFilterRoomInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance is not restored; the user is sent back to the login screen
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        setContentView(R.layout.roominfo_filter);

        // Both maps are created here, but getSavedFilters then replaces appliedFilterRoomInfo with
        // the map the database helper returns.
        appliedFilterRoomInfo = new HashMap<>();
        filtersMapRoomInfo = new HashMap<>();

        backBtn = (Button) findViewById(R.id.roomInfoFilterBackButton);
        applyFilter = findViewById(R.id.roomInfoFilterApply);
        TextView tvFilterLabel = findViewById(R.id.roomInfoFilterLabel);
        tvRoomType = findViewById(R.id.tvroomInfoFilter_RoomType);
        tvTraces = findViewById(R.id.tvroomInfoFilter_Traces);
        tvRoomInfo = findViewById(R.id.tvroomInfoFilter_RoomInfo);
        resetFilter = findViewById(R.id.resetFilter);
        unselectAll = findViewById(R.id.unselectAll);


        tvRoomType.setText(AppData.MobileLabels.get("ROOM_TYPE"));
        tvTraces.setText(AppData.MobileLabels.get("TITLE_TRACES"));
        tvRoomInfo.setText(AppData.MobileLabels.get("ROOM_INSTRUCTION"));
        resetFilter.setText(AppData.MobileLabels.get("CLEAR_FILTER"));
        tvFilterLabel.setText(AppData.MobileLabels.get("FILTER"));
        applyFilter.setText(AppData.MobileLabels.get("APPLY"));
        unselectAll.setText(AppData.MobileLabels.get("UNSELECT_ALL"));
        backBtn.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));

        filterList = findViewById(R.id.filterList);
        filterList.setOnItemClickListener(this);
        searchFilters = findViewById(R.id.searchFilters);
        searchFilters.setQueryHint(AppData.MobileLabels.get("PLACEHOLDER_SEARCH_BAR"));
        searchFilters.setOnClickListener(this);
        searchFilters.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the current category by case-insensitive substring; for example, typing
                // "sui" keeps a room type labelled "Suite". The matches are the same objects as in
                // the full list, so ticking a row in the results also ticks it in
                // filtersMapRoomInfo.
                List<ReasonModel> list = filtersMapRoomInfo.get(selectedFilter);
                List<ReasonModel> searchedList = new ArrayList<>();
                for (ReasonModel object : list) {
                    if (object.getReasonName().toLowerCase().contains(newText.toLowerCase())) {
                        searchedList.add(object);
                    }
                }
                setTextViewTickAdapter(searchedList);
                return true;
            }
        });
        backBtn.setOnClickListener(this);
        applyFilter.setOnClickListener(this);
        resetFilter.setOnClickListener(this);
        unselectAll.setOnClickListener(this);
        tvTraces.setOnClickListener(this);
        tvRoomInfo.setOnClickListener(this);
        tvRoomType.setOnClickListener(this);

        // Order matters: prepareFiltersMap reads the saved ids to pre-tick choices, so those ids
        // must be loaded first.
        getSavedFilters();
        prepareFiltersMap();

        // Each category that already has saved ids is bolded, so active filters show before the
        // user opens them.
        if (appliedFilterRoomInfo.get("ROOMTYPE_FILTER_ROOM") != null &&
                appliedFilterRoomInfo.get("ROOMTYPE_FILTER_ROOM").size() > 0) {
            setSelectedTextViewByText("ROOMTYPE_FILTER_ROOM");
        }
        if (appliedFilterRoomInfo.get("TRACES_FILTER") != null &&
                appliedFilterRoomInfo.get("TRACES_FILTER").size() > 0) {
            setSelectedTextViewByText("TRACES_FILTER");
        }
        if (appliedFilterRoomInfo.get("INFO_FILTER") != null &&
                appliedFilterRoomInfo.get("INFO_FILTER").size() > 0) {
            setSelectedTextViewByText("INFO_FILTER");
        }

        // The arrow marks the category currently listed, matching the initial selectedFilter.
        tvRoomInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        setTextViewTickAdapter(filtersMapRoomInfo.get("INFO_FILTER"));
    }

    /**
     * Loads saved filter ids from the main database, opening and closing its own connection.
     */
    private void getSavedFilters() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        appliedFilterRoomInfo = DBHelper.getRoomInfoFilters(db);
        DBAdapter.closeDataBase(db);
    }

    /**
     * Builds fresh choice lists for all three categories and stores them under their keys,
     * replacing any earlier lists. Room types use the status id as reason id and the status text
     * as label. Traces and room instructions each get two fixed entries with ids YES and NO and
     * localized labels. A choice starts ticked when its id equals, ignoring case, one of the saved
     * ids for its category, so a saved "yes" ticks the YES entry.
     */
    private void prepareFiltersMap() {

        SQLiteDatabase db = DBAdapter.openTasklistDataBase();

        List<StatusBean> roomTypeStatuses = DBHelper.getRoomTypeForFilters(db);
        // The connection is closed right after reading, and the rest works only on the returned
        // beans.
        DBAdapter.closeDataBase(db);

        List<ReasonModel> roomTypeReasonsList = new ArrayList<>();
        for (StatusBean statusBean : roomTypeStatuses) {
            ReasonModel reasonModel = new ReasonModel();
            reasonModel.setReasonId(statusBean.getStatusID());
            reasonModel.setReasonName(statusBean.getStatusText());
            roomTypeReasonsList.add(reasonModel);

            // Looked up on each pass, though the saved list is the same for every room type.
            List<String> appliedFilters = appliedFilterRoomInfo.get("ROOMTYPE_FILTER_ROOM");
            if (appliedFilters != null && appliedFilters.size() > 0) {
                for (String reasonId : appliedFilters) {
                    if (reasonId.equalsIgnoreCase(reasonModel.getReasonId())) {
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        List<ReasonModel> tracesReasonsList = new ArrayList<>();
        ReasonModel reasonModel = new ReasonModel();
        reasonModel.setReasonId("YES");
        reasonModel.setReasonName(Helper.getYes());
        tracesReasonsList.add(reasonModel);

        List<String> appliedFilters = appliedFilterRoomInfo.get("TRACES_FILTER");
        if (appliedFilters != null && appliedFilters.size() > 0) {
            for (String reasonId : appliedFilters) {
                if (reasonId.equalsIgnoreCase(reasonModel.getReasonId())) {
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel tracesReasonsModel = new ReasonModel();
        tracesReasonsModel.setReasonId("NO");
        tracesReasonsModel.setReasonName(Helper.getNo());
        tracesReasonsList.add(tracesReasonsModel);

        // Reuses the saved TRACES_FILTER ids fetched for the YES entry.
        if (appliedFilters != null && appliedFilters.size() > 0) {
            for (String reasonId : appliedFilters) {
                if (reasonId.equalsIgnoreCase(tracesReasonsModel.getReasonId())) {
                    tracesReasonsModel.setIsSelected(true);
                    break;
                }
            }
        }

        List<ReasonModel> roomInfoReasonsList = new ArrayList<>();
        ReasonModel reasonModelInfo = new ReasonModel();
        reasonModelInfo.setReasonId("YES");
        reasonModelInfo.setReasonName(Helper.getYes());
        roomInfoReasonsList.add(reasonModelInfo);

        List<String> appliedFiltersYesInfo = appliedFilterRoomInfo.get("INFO_FILTER");
        if (appliedFiltersYesInfo != null && appliedFiltersYesInfo.size() > 0) {
            for (String reasonId : appliedFiltersYesInfo) {
                if (reasonId.equalsIgnoreCase(reasonModelInfo.getReasonId())) {
                    reasonModelInfo.setIsSelected(true);
                    break;
                }
            }
        }
        ReasonModel reasonModelInfoNO = new ReasonModel();
        reasonModelInfoNO.setReasonId("NO");
        reasonModelInfoNO.setReasonName(Helper.getNo());
        roomInfoReasonsList.add(reasonModelInfoNO);

        // Reuses the INFO_FILTER ids fetched for the YES entry, despite the variable's name.
        if (appliedFiltersYesInfo != null && appliedFiltersYesInfo.size() > 0) {
            for (String reasonId : appliedFiltersYesInfo) {
                if (reasonId.equalsIgnoreCase(reasonModelInfoNO.getReasonId())) {
                    reasonModelInfoNO.setIsSelected(true);
                    break;
                }
            }
        }

        filtersMapRoomInfo.put("ROOMTYPE_FILTER_ROOM", roomTypeReasonsList);
        filtersMapRoomInfo.put("TRACES_FILTER", tracesReasonsList);
        filtersMapRoomInfo.put("INFO_FILTER", roomInfoReasonsList);
    }

    /**
     * Shows the given list. The first call creates the adapter with the theme colour; later calls
     * swap the list into the existing adapter and notify it so rows redraw.
     */
    private void setTextViewTickAdapter(List<ReasonModel> list) {
        SelectReasonAdapter adapter = (SelectReasonAdapter) filterList.getAdapter();
        if (adapter != null) {
            adapter.setStrings(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new SelectReasonAdapter(this, list, getResources().getColor(R.color.hk_theme_color));
            filterList.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is one of the category's ReasonModels, so toggling it changes the state
        // that apply later saves.
        ReasonModel clickedObj = (ReasonModel) parent.getItemAtPosition(position);
        if (clickedObj.isSelected()) {
            clickedObj.setIsSelected(false);
        } else {
            clickedObj.setIsSelected(true);
        }
        // Keeps the category label bold only while at least one of its choices stays ticked.
        if (isItemSelectedFromCurrentFilter(filtersMapRoomInfo.get(selectedFilter))) {
            setSelectedTextViewByText(selectedFilter);
        } else {
            setUnselectedTextViewByText(selectedFilter);
        }
        // Reloads the full category list, so search results on screen are replaced by the whole
        // list after a tap.
        setTextViewTickAdapter(filtersMapRoomInfo.get(selectedFilter));
    }

    /**
     * Returns true at the first ticked choice; an empty list gives false.
     */
    private boolean isItemSelectedFromCurrentFilter(List<ReasonModel> list) {
        boolean isItemSelected = false;
        for (ReasonModel tapped : list) {
            if (tapped.isSelected()) {
                isItemSelected = true;
                break;
            }
        }
        return isItemSelected;
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            this.finish();
        } else if (v == applyFilter) {
            // Apply saves the ticks and finishes. Back finishes without saving, leaving the stored
            // filters as they were.
            saveFiltersToDB();
        } else if (v == tvRoomType) {
            // Switching category moves the arrow and shows that category's full list. Ticks
            // survive the switch because the lists live in filtersMapRoomInfo.
            setSelectedTextView(tvRoomType);
            setTextViewTickAdapter(filtersMapRoomInfo.get("ROOMTYPE_FILTER_ROOM"));
            selectedFilter = "ROOMTYPE_FILTER_ROOM";
        } else if (v == tvTraces) {
            setSelectedTextView(tvTraces);
            setTextViewTickAdapter(filtersMapRoomInfo.get("TRACES_FILTER"));
            selectedFilter = "TRACES_FILTER";
        } else if (v == tvRoomInfo) {
            setSelectedTextView(tvRoomInfo);
            setTextViewTickAdapter(filtersMapRoomInfo.get("INFO_FILTER"));
            selectedFilter = "INFO_FILTER";
        } else if (v == resetFilter) {
            resetFilters();
        } else if (v == unselectAll) {
            // Clears ticks only in the category on screen; other categories keep theirs.
            List<ReasonModel> selectedFilters = filtersMapRoomInfo.get(selectedFilter);
            for (ReasonModel tapped : selectedFilters) {
                tapped.setIsSelected(false);
            }
            setUnselectedTextViewByText(selectedFilter);
            setTextViewTickAdapter(selectedFilters);
        } else if (v == searchFilters) {
            // Tapping anywhere on the search view expands it for typing.
            searchFilters.setIconified(false);
        }
    }

    private void resetFilters() {
        // With an empty saved map, prepareFiltersMap rebuilds every list with nothing ticked and
        // re-reads room types. Nothing is written to the database until apply.
        appliedFilterRoomInfo = new HashMap<>();
        prepareFiltersMap();
        // All labels lose bold since no category has ticks now, while the arrow stays on the
        // current category.
        tvRoomType.setTypeface(null, Typeface.NORMAL);
        tvTraces.setTypeface(null, Typeface.NORMAL);
        tvRoomInfo.setTypeface(null, Typeface.NORMAL);
        setTextViewTickAdapter(filtersMapRoomInfo.get(selectedFilter));
    }


    /**
     * Puts the right arrow on the given label and removes it from the other two, comparing views
     * by reference.
     */
    private void setSelectedTextView(TextView tv) {
        if (tvRoomType == tv) {
            tvRoomType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            tvRoomType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (tvTraces == tv) {
            tvTraces.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            tvTraces.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (tvRoomInfo == tv) {
            tvRoomInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            tvRoomInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Maps a category key to its label and bolds it; an unknown key does nothing.
     */
    private void setSelectedTextViewByText(String text) {
        if (text.equalsIgnoreCase("ROOMTYPE_FILTER_ROOM")) {
            tvRoomType.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("TRACES_FILTER")) {
            tvTraces.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("INFO_FILTER")) {
            tvRoomInfo.setTypeface(null, Typeface.BOLD);
        }
    }

    private void setUnselectedTextViewByText(String text) {
        if (text.equalsIgnoreCase("ROOMTYPE_FILTER_ROOM")) {
            tvRoomType.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("TRACES_FILTER")) {
            tvTraces.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("INFO_FILTER")) {
            tvRoomInfo.setTypeface(null, Typeface.NORMAL);
        }
    }


    /**
     * Collects the ticked ids per category; for example, room types "3" and "7" plus traces YES
     * give two FiltersModel entries, and a category with no ticks is left out. The filter table is
     * emptied first, so the new set fully replaces the old one, and an empty set leaves the table
     * empty.
     */
    private void saveFiltersToDB() {
        List<FiltersModel> filtersModels = new ArrayList<>();
        for (Map.Entry<String, List<ReasonModel>> entry : filtersMapRoomInfo.entrySet()) {
            List<String> selectedIds = new ArrayList<>();
            for (ReasonModel obj : entry.getValue()) {
                if (obj.isSelected()) {
                    selectedIds.add(obj.getReasonId());
                }
            }
            if (selectedIds.size() > 0) {
                FiltersModel filter = new FiltersModel();
                filter.setName(entry.getKey());
                filter.setValues(selectedIds);
                filtersModels.add(filter);
            }
        }

        SQLiteDatabase db = DBAdapter.openDataBase();
        DBHelper.deleteTableData(db, DBHelper.TABLE_ROOMINFO_FILTER);

        SharedPreferences preferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The refined flag is true only when at least one category has ticks, and rows are
        // inserted only in that case.
        if (filtersModels.size() > 0) {
            editor.putBoolean("key_roominfo_is_refined", true);
            DBHelper.insertOrUpdateRoomInfoFilters(db, filtersModels);
            preferences.getBoolean("key_roominfo_is_refined", false);
        } else {
            editor.putBoolean("key_roominfo_is_refined", false);
        }
        DBAdapter.closeDataBase(db);
        // commit writes synchronously, so the read below sees the value just stored.
        editor.commit();

        // The caller receives RESULT_OK with FILTER_CHECK telling whether any filter is now
        // active.
        Intent intentFilterApplied = new Intent();
        intentFilterApplied.putExtra("FILTER_CHECK", preferences.getBoolean("key_roominfo_is_refined", false));
        setResult(RESULT_OK, intentFilterApplied);
        this.finish();
    }
}
