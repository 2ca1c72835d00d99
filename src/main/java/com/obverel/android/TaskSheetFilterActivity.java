/*
 * Lets the user choose, per category, which task-sheet values to filter on, then stores that
 * choice and returns to the caller. onCreate loads the saved selections into appliedFilters.
 * prepareFiltersMap then builds one list of ReasonModel options per category key and ticks each
 * option whose id matches a saved value, and the ListView shows the list for the category named by
 * selectedFilter. The category labels act as tabs: a right arrow marks the open one, and bold
 * marks those with at least one ticked option. Taps, search, unselect-all and reset all change or
 * rebuild filtersMap, which saveFiltersToDB turns into stored rows, a preference flag and the
 * FILTER_CHECK result extra.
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
import com.selnolor.message.TaskType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the back, apply, reset and unselect-all controls, the twelve category labels
 * and the search view in one onClick, and handles option taps in onItemClick, telling them apart
 * by comparing view references.
 */
public class TaskSheetFilterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final String           TAG         = TaskSheetFilterActivity.class.getSimpleName();
    private Button                 backBtn;
    private TextView               tvBCStatus;
    private TextView               tvFOStatus;
    private TextView               tvHKStatus;
    private TextView               tvCleanStatus;
    private TextView               tvReserStatus;
    private TextView               tvSection;
    private TextView               tvrTaskType;
    private TextView               tvVIPLevel;
    private TextView               tvRoomInfo;
    private TextView               tvSupComments;
    private TextView               tvRoomType;
    private TextView               tvTraces;
    private TextView               resetFilter;
    private TextView               unselectAll;
    private TextView               applyFilter;
    private SearchView             searchFilters;
    /**
     * Key of the category whose options the list is showing, such as "FO_FILTER". Search, option
     * taps and unselect-all read it, so it must always be one of the keys that prepareFiltersMap
     * puts into filtersMap.
     */
    private String                 selectedFilter;

    /**
     * Saved selections as loaded from the database: category key to the list of option ids ticked
     * on the last apply. It is read only while options are being built, to preset their ticks, and
     * is emptied by reset.
     */
    private Map<String, List<String>> appliedFilters;
    /**
     * Category key to every option shown for that category. The isSelected flags on these models
     * are the live selection state, and saveFiltersToDB reads it on apply.
     */
    private Map<String, List<ReasonModel>> filtersMap;

    private ListView               filterList;

    /**
     * Starts on the front-office category, which matches the arrow set on tvFOStatus and the list
     * shown at the end of onCreate.
     */
    public TaskSheetFilterActivity() {
        selectedFilter = "FO_FILTER";

    }

    /**
     * Builds the screen only when there is no saved instance state; on a restore it starts
     * LoginActivity with NEW_TASK and CLEAR_TOP set and skips all of the setup below, so none of
     * the views or maps are initialised on that path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            Intent i = new Intent(this, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            // Both maps are created empty before any listener can fire, and appliedFilters is
            // replaced by the database copy in getSavedFilters.
            setContentView(R.layout.tasklist_filter);
            appliedFilters = new HashMap<String, List<String>>();
            filtersMap = new HashMap<String, List<ReasonModel>>();
            backBtn = (Button) findViewById(R.id.taskListFilterBackButton);
            applyFilter = (TextView) findViewById(R.id.taskListFilterApply);
            final TextView labelFilter = (TextView) findViewById(R.id.taskListFilterLabel);
            tvBCStatus = (TextView) findViewById(R.id.tvtaskListFilter_BlockCode);
            tvFOStatus = (TextView) findViewById(R.id.tvtaskListFilter_FOStatus);
            tvHKStatus = (TextView) findViewById(R.id.tvtaskListFilter_HKStatus);
            tvCleanStatus = (TextView) findViewById(R.id.tvtaskListFilter_CleanStatus);
            tvReserStatus = (TextView) findViewById(R.id.tvtaskListFilter_ReserStatus);
            tvRoomType = (TextView) findViewById(R.id.tvtaskListFilter_RoomType);
            tvSection = (TextView) findViewById(R.id.tvtaskListFilter_Section);
            tvrTaskType = (TextView) findViewById(R.id.tvtaskListFilter_TaskType);
            tvVIPLevel = (TextView) findViewById(R.id.tvtaskListFilter_VIPLevel);
            tvRoomInfo = (TextView) findViewById(R.id.tvtaskListFilter_RoomInstructions);
            tvSupComments = (TextView) findViewById(R.id.tvtaskListFilter_SuperVisorComments);
            tvTraces = (TextView) findViewById(R.id.tvtaskListFilter_Traces);

            resetFilter = (TextView) findViewById(R.id.resetFilter);
            unselectAll = (TextView) findViewById(R.id.unselectAll);

            // Every visible label comes from the AppData.MobileLabels lookup keyed by a label
            // code, so the screen shows whatever text that table holds for each key.
            tvBCStatus.setText(AppData.MobileLabels.get("DG_BLOCKCODE"));
            tvFOStatus.setText(AppData.MobileLabels.get("FO_STATUS"));
            tvHKStatus.setText(AppData.MobileLabels.get("HK_STATUS"));
            tvCleanStatus.setText(AppData.MobileLabels.get("HK_CHKBOX_CLEANING_STATUS"));
            tvReserStatus.setText(AppData.MobileLabels.get("DG_RES_STATUS"));
            tvRoomType.setText(AppData.MobileLabels.get("ROOM_TYPE"));
            tvSection.setText(AppData.MobileLabels.get("SECTION"));
            tvrTaskType.setText(AppData.MobileLabels.get("TASK_TYPE"));
            tvVIPLevel.setText(AppData.MobileLabels.get("VIP_LEVEL"));
            tvTraces.setText(AppData.MobileLabels.get("TITLE_TRACES"));
            tvRoomInfo.setText(AppData.MobileLabels.get("ROOM_INSTRUCTION"));
            tvSupComments.setText(AppData.MobileLabels.get("TITLE_SUPERVISOR_COMMENTS"));

            resetFilter.setText(AppData.MobileLabels.get("CLEAR_FILTER"));
            labelFilter.setText(AppData.MobileLabels.get("FILTER"));
            applyFilter.setText(AppData.MobileLabels.get("APPLY"));
            unselectAll.setText(AppData.MobileLabels.get("UNSELECT_ALL"));

            backBtn.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
            filterList = (ListView) findViewById(R.id.filterList);
            // This activity is the item-click listener, so a tap on an option row goes to
            // onItemClick, which toggles that option.
            filterList.setOnItemClickListener(this);
            searchFilters = (SearchView) findViewById(R.id.searchFilters);
            // The hint comes from the same label table as the other texts; a click on the search
            // view itself is routed to onClick, which expands it.
            searchFilters.setQueryHint(AppData.MobileLabels.get("PLACEHOLDER_SEARCH_BAR"));
            searchFilters.setOnClickListener(this);
            searchFilters.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    List<ReasonModel> modelsResult = new ArrayList<ReasonModel>();
                    List<ReasonModel> list = filtersMap.get(selectedFilter);

                    // The result holds the same ReasonModel objects as filtersMap, so a tick made
                    // on a filtered row also changes the model that will be saved.
                    for (ReasonModel aa : list) {
                        if (aa.getReasonName().toLowerCase().contains(newText.toLowerCase())) {
                            modelsResult.add(aa);
                        }
                    }
                    // Only what the list shows changes here; filtersMap stays whole, and returning
                    // true marks the change as handled.
                    setTextViewTickAdapter(modelsResult);
                    return true;
                }
            });
            backBtn.setOnClickListener(this);
            applyFilter.setOnClickListener(this);
            resetFilter.setOnClickListener(this);
            unselectAll.setOnClickListener(this);
            tvBCStatus.setOnClickListener(this);
            tvFOStatus.setOnClickListener(this);
            tvHKStatus.setOnClickListener(this);
            tvCleanStatus.setOnClickListener(this);
            tvReserStatus.setOnClickListener(this);
            tvSection.setOnClickListener(this);
            tvrTaskType.setOnClickListener(this);
            tvRoomType.setOnClickListener(this);
            tvVIPLevel.setOnClickListener(this);
            tvRoomInfo.setOnClickListener(this);
            tvSupComments.setOnClickListener(this);
            tvTraces.setOnClickListener(this);

            // Must run before prepareFiltersMap, because the option lists take their initial ticks
            // from appliedFilters.
            getSavedFilters();

            prepareFiltersMap();
            // Each category with at least one saved value gets a bold label. The check uses the
            // saved values themselves, so a saved value that no longer matches any option still
            // makes its label bold.
            if (appliedFilters.get("BCODE_FILTER") != null)
                if (appliedFilters.get("BCODE_FILTER").size() > 0)
                    setSelectedTextViewByText("BCODE_FILTER");
            if (appliedFilters.get("FO_FILTER") != null)
                if (appliedFilters.get("FO_FILTER").size() > 0)
                    setSelectedTextViewByText("FO_FILTER");
            if (appliedFilters.get("HK_FILTER") != null)
                if (appliedFilters.get("HK_FILTER").size() > 0)
                    setSelectedTextViewByText("HK_FILTER");
            if (appliedFilters.get("CLEAN_FILTER") != null)
                if (appliedFilters.get("CLEAN_FILTER").size() > 0)
                    setSelectedTextViewByText("CLEAN_FILTER");
            if (appliedFilters.get("RESER_FILTER") != null)
                if (appliedFilters.get("RESER_FILTER").size() > 0)
                    setSelectedTextViewByText("RESER_FILTER");
            if (appliedFilters.get("ROOMTYPE_FILTER") != null)
                if (appliedFilters.get("ROOMTYPE_FILTER").size() > 0)
                    setSelectedTextViewByText("ROOMTYPE_FILTER");
            if (appliedFilters.get("SECTION_FILTER") != null)
                if (appliedFilters.get("SECTION_FILTER").size() > 0)
                    setSelectedTextViewByText("SECTION_FILTER");
            if (appliedFilters.get("TASKTYPE_FILTER") != null)
                if (appliedFilters.get("TASKTYPE_FILTER").size() > 0)
                    setSelectedTextViewByText("TASKTYPE_FILTER");
            if (appliedFilters.get("VIP_FILTER") != null)
                if (appliedFilters.get("VIP_FILTER").size() > 0)
                    setSelectedTextViewByText("VIP_FILTER");
            if (appliedFilters.get("INFO_FILTER") != null)
                if (appliedFilters.get("INFO_FILTER").size() > 0)
                    setSelectedTextViewByText("INFO_FILTER");
            if (appliedFilters.get("SUP_COMMENTS_FILTER") != null)
                if (appliedFilters.get("SUP_COMMENTS_FILTER").size() > 0)
                    setSelectedTextViewByText("SUP_COMMENTS_FILTER");
            if (appliedFilters.get("TRACES_FILTER") != null)
                if (appliedFilters.get("TRACES_FILTER").size() > 0)
                    setSelectedTextViewByText("TRACES_FILTER");

            // Puts the open-category arrow on the front-office label and shows its options, which
            // agrees with the initial value of selectedFilter.
            tvFOStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
            setTextViewTickAdapter(filtersMap.get("FO_FILTER"));

        }

    }

    /**
     * Replaces appliedFilters with the stored filters read from the main database; the connection
     * is closed straight after the read.
     */
    private void getSavedFilters() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        appliedFilters = DBHelper.getTaskSheetFilters(db);
        DBAdapter.closeDataBase(db);
    }

    /**
     * Reads every option source, turns each row into a ReasonModel, and ticks the options whose id
     * matches, ignoring case, any saved value for that category. It ends by putting the twelve
     * lists into filtersMap, replacing any lists stored earlier under the same keys.
     */
    private void prepareFiltersMap() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        // The status lists and sections come from the main database, and that connection is closed
        // before the tasklist database is opened, so only one connection is held at a time.
        List<StatusBean> listFO = DBHelper.getTritonStatus(db, "FO");
        List<StatusBean> listRES = DBHelper.getTritonStatus(db, "RES");
        List<StatusBean> listHK = DBHelper.getHKTritonStatus(db);
        List<StatusBean> listCLEAN = DBHelper.getCleaningTritonStatus(db);
        List<StatusBean> listCANCELSECTION = DBHelper.getSectionsForFilters(db);
        DBAdapter.closeDataBase(db);

        // Task types, block codes, VIP codes and room types come from the separate tasklist
        // database.
        SQLiteDatabase sqLiteDatabase = DBAdapter.openTasklistDataBase();
        List<TaskType> listTASKTYPE = DBHelper.getTaskTypes(sqLiteDatabase);
        List<String> listBCODE = DBHelper.getTaskSheetBlockCode(sqLiteDatabase);
        List<String> listVIP = DBHelper.getTaskSheetVIPCode(sqLiteDatabase);
        List<StatusBean> listROOMTYPES = DBHelper.getRoomTypeForFilters(sqLiteDatabase);
        DBAdapter.closeDataBase(sqLiteDatabase);

        // Block codes are plain strings, so each one serves as both the id that is saved and
        // matched and the name that is shown and searched.
        List<ReasonModel> listReasonsBCODE = new ArrayList<ReasonModel>();
        for (String _tmp : listBCODE) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(_tmp);
            reason.setReasonName(_tmp);
            listReasonsBCODE.add(reason);
            List<String> _tmpAppliedFilter = appliedFilters.get("BCODE_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        // Matching ignores case, so a saved "ab" ticks the option with id "AB".
                        // The break stops the scan at the first match, since one match is enough
                        // to tick the option.
                        if (item.equalsIgnoreCase(reason.getReasonId())) {
                            reason.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        // Front-office statuses use the status text as the id that is saved and matched, and the
        // second-language long description as the label. Changing which field acts as the id would
        // leave stored values matching nothing.
        List<ReasonModel> listReasonsFO = new ArrayList<ReasonModel>();
        for (StatusBean _tmp : listFO) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(_tmp.getStatusText());
            reason.setReasonName(_tmp.getLongDescLANG2());
            listReasonsFO.add(reason);
            List<String> _tmpAppliedFilter = appliedFilters.get("FO_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        if (item.equalsIgnoreCase(reason.getReasonId())) {
                            reason.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        // Housekeeping statuses follow the same id and label split as the front-office list and
        // are checked against the HK_FILTER saved values.
        List<ReasonModel> listReasonsHK = new ArrayList<ReasonModel>();
        for (StatusBean _tmp : listHK) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(_tmp.getStatusText());
            reason.setReasonName(_tmp.getLongDescLANG2());
            listReasonsHK.add(reason);
            List<String> _tmpAppliedFilter = appliedFilters.get("HK_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        if (item.equalsIgnoreCase(reason.getReasonId())) {
                            reason.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        // Cleaning statuses use the same id and label split and are checked against CLEAN_FILTER.
        List<ReasonModel> listReasonsCLEAN = new ArrayList<ReasonModel>();
        for (StatusBean _tmp : listCLEAN) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(_tmp.getStatusText());
            reason.setReasonName(_tmp.getLongDescLANG2());
            listReasonsCLEAN.add(reason);
            List<String> _tmpAppliedFilter = appliedFilters.get("CLEAN_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        if (item.equalsIgnoreCase(reason.getReasonId())) {
                            reason.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        // Reservation statuses come from the same status query as front office, run with "RES",
        // and are checked against RESER_FILTER.
        List<ReasonModel> listReasonsRES = new ArrayList<ReasonModel>();
        for (StatusBean _tmp : listRES) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(_tmp.getStatusText());
            reason.setReasonName(_tmp.getLongDescLANG2());
            listReasonsRES.add(reason);
            List<String> _tmpAppliedFilter = appliedFilters.get("RESER_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        if (item.equalsIgnoreCase(reason.getReasonId())) {
                            reason.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        // Room types, unlike the status lists, use the status id as the option id and the status
        // text as the label shown.
        List<ReasonModel> listReasonsROOMTYPE = new ArrayList<ReasonModel>();
        for (StatusBean _tmp : listROOMTYPES) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(_tmp.getStatusID());
            reason.setReasonName(_tmp.getStatusText());
            listReasonsROOMTYPE.add(reason);
            List<String> _tmpAppliedFilter = appliedFilters.get("ROOMTYPE_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        if (item.equalsIgnoreCase(reason.getReasonId())) {
                            reason.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        // Sections use the same id-and-text split as room types, and their ticks are restored from
        // SECTION_FILTER.
        List<ReasonModel> listReasonsCANCELSECTION = new ArrayList<ReasonModel>();
        for (StatusBean _tmp : listCANCELSECTION) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(_tmp.getStatusID());
            reason.setReasonName(_tmp.getStatusText());
            listReasonsCANCELSECTION.add(reason);
            List<String> _tmpAppliedFilter = appliedFilters.get("SECTION_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        if (item.equalsIgnoreCase(reason.getReasonId())) {
                            reason.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        List<ReasonModel> listReasonsTASKTYPE = new ArrayList<ReasonModel>();
        for (TaskType tt : listTASKTYPE) {
            ReasonModel reasonModel = new ReasonModel();
            // The numeric task type id is turned into a string so it can be compared with the
            // saved string values; for example id 12 becomes "12" and matches a saved "12".
            reasonModel.setReasonId("" + tt.getTaskTypeId());
            reasonModel.setReasonName(tt.getTaskTypeShortDescENG());
            listReasonsTASKTYPE.add(reasonModel);
            List<String> _tmpAppliedFilter = appliedFilters.get("TASKTYPE_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        if (item.equalsIgnoreCase(reasonModel.getReasonId())) {
                            reasonModel.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        // VIP codes are plain strings, used as both id and label like the block codes.
        List<ReasonModel> listReasonsVIP = new ArrayList<ReasonModel>();
        for (String _tmp : listVIP) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(_tmp);
            reason.setReasonName(_tmp);
            listReasonsVIP.add(reason);
            List<String> _tmpAppliedFilter = appliedFilters.get("VIP_FILTER");
            if (_tmpAppliedFilter != null) {
                // Check if an item needs to be selected.
                if (_tmpAppliedFilter.size() > 0)
                    for (String item : _tmpAppliedFilter) {
                        if (item.equalsIgnoreCase(reason.getReasonId())) {
                            reason.setIsSelected(true);
                            break;
                        }
                    }
            }

        }

        // Traces, room instructions and supervisor comments have no database source. Each gets two
        // fixed options with the ids "YES" and "NO", which are what gets saved, and labels from
        // Helper.
        List<ReasonModel> listReasonsTraces = new ArrayList<ReasonModel>();
        ReasonModel reasonModelTracesYes = new ReasonModel();
        reasonModelTracesYes.setReasonId("YES");
        reasonModelTracesYes.setReasonName(Helper.getYes());
        listReasonsTraces.add(reasonModelTracesYes);
        // This one variable is reused for every yes/no check that follows, and it is reloaded from
        // appliedFilters before each one.
        List<String> _tmpAppliedFilter = appliedFilters.get("TRACES_FILTER");
        if (_tmpAppliedFilter != null) {
            // Check if an item needs to be selected.
            if (_tmpAppliedFilter.size() > 0)
                for (String item : _tmpAppliedFilter) {
                    if (item.equalsIgnoreCase(reasonModelTracesYes.getReasonId())) {
                        reasonModelTracesYes.setIsSelected(true);
                        break;
                    }
                }
        }
        // The "NO" option is checked on its own, so a saved list holding both "YES" and "NO" ticks
        // both options.
        ReasonModel reasonModelTracesNo = new ReasonModel();
        reasonModelTracesNo.setReasonId("NO");
        reasonModelTracesNo.setReasonName(Helper.getNo());
        listReasonsTraces.add(reasonModelTracesNo);
        _tmpAppliedFilter = appliedFilters.get("TRACES_FILTER");
        if (_tmpAppliedFilter != null) {
            // Check if an item needs to be selected.
            if (_tmpAppliedFilter.size() > 0)
                for (String item : _tmpAppliedFilter) {
                    if (item.equalsIgnoreCase(reasonModelTracesNo.getReasonId())) {
                        reasonModelTracesNo.setIsSelected(true);
                        break;
                    }
                }
        }

        // Room-instruction options, with the same fixed YES/NO ids, stored under INFO_FILTER.
        List<ReasonModel> listReasonsInfo = new ArrayList<ReasonModel>();
        ReasonModel reasonModelInfoYes = new ReasonModel();
        reasonModelInfoYes.setReasonId("YES");
        reasonModelInfoYes.setReasonName(Helper.getYes());
        listReasonsInfo.add(reasonModelInfoYes);
        _tmpAppliedFilter = appliedFilters.get("INFO_FILTER");
        if (_tmpAppliedFilter != null) {
            // Check if an item needs to be selected.
            if (_tmpAppliedFilter.size() > 0)
                for (String item : _tmpAppliedFilter) {
                    if (item.equalsIgnoreCase(reasonModelInfoYes.getReasonId())) {
                        reasonModelInfoYes.setIsSelected(true);
                        break;
                    }
                }
        }
        ReasonModel reasonModelInfoNo = new ReasonModel();
        reasonModelInfoNo.setReasonId("NO");
        reasonModelInfoNo.setReasonName(Helper.getNo());
        listReasonsInfo.add(reasonModelInfoNo);
        _tmpAppliedFilter = appliedFilters.get("INFO_FILTER");
        if (_tmpAppliedFilter != null) {
            // Check if an item needs to be selected.
            if (_tmpAppliedFilter.size() > 0)
                for (String item : _tmpAppliedFilter) {
                    if (item.equalsIgnoreCase(reasonModelInfoNo.getReasonId())) {
                        reasonModelInfoNo.setIsSelected(true);
                        break;
                    }
                }
        }

        // Supervisor-comment options, with the same fixed YES/NO ids, stored under
        // SUP_COMMENTS_FILTER.
        List<ReasonModel> listReasonsSupervisor = new ArrayList<ReasonModel>();
        ReasonModel reasonModelSupervisorYes = new ReasonModel();
        reasonModelSupervisorYes.setReasonId("YES");
        reasonModelSupervisorYes.setReasonName(Helper.getYes());
        listReasonsSupervisor.add(reasonModelSupervisorYes);
        _tmpAppliedFilter = appliedFilters.get("SUP_COMMENTS_FILTER");
        if (_tmpAppliedFilter != null) {
            // Check if an item needs to be selected.
            if (_tmpAppliedFilter.size() > 0)
                for (String item : _tmpAppliedFilter) {
                    if (item.equalsIgnoreCase(reasonModelSupervisorYes.getReasonId())) {
                        reasonModelSupervisorYes.setIsSelected(true);
                        break;
                    }
                }
        }
        ReasonModel reasonModelSupervisorNo = new ReasonModel();
        reasonModelSupervisorNo.setReasonId("NO");
        reasonModelSupervisorNo.setReasonName(Helper.getNo());
        listReasonsSupervisor.add(reasonModelSupervisorNo);
        _tmpAppliedFilter = appliedFilters.get("SUP_COMMENTS_FILTER");
        if (_tmpAppliedFilter != null) {
            // Check if an item needs to be selected.
            if (_tmpAppliedFilter.size() > 0)
                for (String item : _tmpAppliedFilter) {
                    if (item.equalsIgnoreCase(reasonModelSupervisorNo.getReasonId())) {
                        reasonModelSupervisorNo.setIsSelected(true);
                        break;
                    }
                }
        }

        // These keys are the same strings used by onClick, the bold helpers and the saved rows, so
        // a key renamed here must be renamed in all of those places.
        filtersMap.put("BCODE_FILTER", listReasonsBCODE);
        filtersMap.put("FO_FILTER", listReasonsFO);
        filtersMap.put("HK_FILTER", listReasonsHK);
        filtersMap.put("CLEAN_FILTER", listReasonsCLEAN);
        filtersMap.put("RESER_FILTER", listReasonsRES);
        filtersMap.put("TASKTYPE_FILTER", listReasonsTASKTYPE);
        filtersMap.put("SECTION_FILTER", listReasonsCANCELSECTION);
        filtersMap.put("ROOMTYPE_FILTER", listReasonsROOMTYPE);
        filtersMap.put("VIP_FILTER", listReasonsVIP);
        filtersMap.put("INFO_FILTER", listReasonsInfo);
        filtersMap.put("SUP_COMMENTS_FILTER", listReasonsSupervisor);
        filtersMap.put("TRACES_FILTER", listReasonsTraces);

    }

    /**
     * Creates the list adapter on the first call and afterwards only swaps its data and redraws,
     * so the ListView keeps a single adapter for the whole life of the screen.
     */
    private void setTextViewTickAdapter(List<ReasonModel> items) {
        SelectReasonAdapter adapter = (SelectReasonAdapter) filterList.getAdapter();
        if (adapter != null) {
            adapter.setStrings(items);
            adapter.notifyDataSetChanged();
        } else {
            // The theme colour is passed to the adapter when it is built; later calls reuse that
            // adapter and do not pass the colour again.
            adapter = new SelectReasonAdapter(this, items, getResources().getColor(R.color.hk_theme_color));
            filterList.setAdapter(adapter);
        }

    }

    /**
     * Flips the tapped option's tick, updates the bold state of the open category's label to
     * match, and redraws the list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The toggle is made on the model the adapter returns. It reaches filtersMap, and so the
        // apply step, only because the adapter holds the same instances it was given from those
        // lists.
        final ReasonModel reason = (ReasonModel) adapterView.getItemAtPosition(i);
        // Handle selection of item from the ListView for reason.
        if (reason.isSelected()) {
            reason.setIsSelected(false);
        } else {
            reason.setIsSelected(true);
        }
        // The label is bold exactly when at least one option of the open category is still ticked;
        // unticking the last one returns it to normal.
        if (isItemSelectedFromCurrentFilter(filtersMap.get(selectedFilter)))
            setSelectedTextViewByText(selectedFilter);
        else
            setUnselectedTextViewByText(selectedFilter);
        // Redraws from the category's full list, so after a tap the list shows every option again
        // even if a search query had narrowed it.
        setTextViewTickAdapter(filtersMap.get(selectedFilter));
    }

    /**
     * Returns true at the first ticked option it finds; an empty list, or one with nothing ticked,
     * gives false.
     */
    private boolean isItemSelectedFromCurrentFilter(List<ReasonModel> list) {
        boolean isItemSelected = false;
        for (ReasonModel aa : list) {
            if (aa.isSelected()) {
                isItemSelected = true;
                break;
            }
        }
        return isItemSelected;
    }

    /**
     * Each category label moves the arrow to itself, shows its options and records its key in
     * selectedFilter; the other branches dispatch to the control actions.
     */
    @Override
    public void onClick(View v) {
        // Back closes the screen without saving or setting a result, so ticks made since the last
        // apply are dropped.
        if (v == backBtn) {
            finish();
        } else if (v == applyFilter) {
            // Apply saves, sets the result and closes the screen, all inside saveFiltersToDB.
            saveFiltersToDB();
        } else if (v == tvBCStatus) {
            // The arrow marks which category is open; it is separate from bold, which marks
            // categories with selections.
            setSelectedTextView(tvBCStatus);
            setTextViewTickAdapter(filtersMap.get("BCODE_FILTER"));
            selectedFilter = "BCODE_FILTER";
        } else if (v == tvFOStatus) {
            setSelectedTextView(tvFOStatus);
            setTextViewTickAdapter(filtersMap.get("FO_FILTER"));
            selectedFilter = "FO_FILTER";
        } else if (v == tvHKStatus) {
            setSelectedTextView(tvHKStatus);
            setTextViewTickAdapter(filtersMap.get("HK_FILTER"));
            selectedFilter = "HK_FILTER";
        } else if (v == tvCleanStatus) {
            setSelectedTextView(tvCleanStatus);
            setTextViewTickAdapter(filtersMap.get("CLEAN_FILTER"));
            selectedFilter = "CLEAN_FILTER";
        } else if (v == tvReserStatus) {
            setSelectedTextView(tvReserStatus);
            setTextViewTickAdapter(filtersMap.get("RESER_FILTER"));
            selectedFilter = "RESER_FILTER";
        } else if (v == tvRoomType) {
            setSelectedTextView(tvRoomType);
            setTextViewTickAdapter(filtersMap.get("ROOMTYPE_FILTER"));
            selectedFilter = "ROOMTYPE_FILTER";
        } else if (v == tvSection) {
            setSelectedTextView(tvSection);
            setTextViewTickAdapter(filtersMap.get("SECTION_FILTER"));
            selectedFilter = "SECTION_FILTER";
        } else if (v == tvrTaskType) {
            setSelectedTextView(tvrTaskType);
            setTextViewTickAdapter(filtersMap.get("TASKTYPE_FILTER"));
            selectedFilter = "TASKTYPE_FILTER";
        } else if (v == tvVIPLevel) {
            setSelectedTextView(tvVIPLevel);
            setTextViewTickAdapter(filtersMap.get("VIP_FILTER"));
            selectedFilter = "VIP_FILTER";
        } else if (v == tvRoomInfo) {
            setSelectedTextView(tvRoomInfo);
            setTextViewTickAdapter(filtersMap.get("INFO_FILTER"));
            selectedFilter = "INFO_FILTER";
        } else if (v == tvSupComments) {
            setSelectedTextView(tvSupComments);
            setTextViewTickAdapter(filtersMap.get("SUP_COMMENTS_FILTER"));
            selectedFilter = "SUP_COMMENTS_FILTER";
        } else if (v == tvTraces) {
            setSelectedTextView(tvTraces);
            setTextViewTickAdapter(filtersMap.get("TRACES_FILTER"));
            selectedFilter = "TRACES_FILTER";
        } else if (v == resetFilter) {
            resetFilters();
        } else if (v == unselectAll) {
            // Clears ticks only in the open category, leaves the other categories unchanged, and
            // writes nothing to the database until apply.
            List<ReasonModel> list = filtersMap.get(selectedFilter);
            for (ReasonModel reasonModel : list) {
                reasonModel.setIsSelected(false);
            }
            // The label loses its bold because nothing in the category is ticked any more.
            setUnselectedTextViewByText(selectedFilter);
            setTextViewTickAdapter(list);

        } else if (v == searchFilters) {
            // Expands the search field when the search view itself is clicked.
            searchFilters.setIconified(false);
        }
    }

    /**
     * Clears every tick on screen by rebuilding all option lists from the databases with no saved
     * values. The stored filters stay as they are until apply writes the now-empty selection.
     */
    private void resetFilters() {
        // Emptying appliedFilters first makes prepareFiltersMap build every option unticked; the
        // lists it builds replace the old ones in filtersMap.
        appliedFilters = new HashMap<String, List<String>>();
        prepareFiltersMap();

        // Removes bold from all twelve labels; the arrow stays on the open category.
        tvBCStatus.setTypeface(null, Typeface.NORMAL);
        tvFOStatus.setTypeface(null, Typeface.NORMAL);
        tvHKStatus.setTypeface(null, Typeface.NORMAL);
        tvCleanStatus.setTypeface(null, Typeface.NORMAL);
        tvReserStatus.setTypeface(null, Typeface.NORMAL);
        tvRoomType.setTypeface(null, Typeface.NORMAL);
        tvSection.setTypeface(null, Typeface.NORMAL);
        tvrTaskType.setTypeface(null, Typeface.NORMAL);
        tvVIPLevel.setTypeface(null, Typeface.NORMAL);
        tvRoomInfo.setTypeface(null, Typeface.NORMAL);
        tvSupComments.setTypeface(null, Typeface.NORMAL);
        tvTraces.setTypeface(null, Typeface.NORMAL);
        // Shows the rebuilt list for the category that was open, so the list does not keep showing
        // the old, ticked models.
        setTextViewTickAdapter(filtersMap.get(selectedFilter));
    }

    /**
     * Gives the arrow drawable to the passed label and removes drawables from the other eleven, so
     * exactly one label carries the arrow when the passed view is one of them.
     */
    private void setSelectedTextView(TextView selectedTextView) {
        if (tvBCStatus == selectedTextView) {
            tvBCStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvBCStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvFOStatus == selectedTextView) {
            tvFOStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvFOStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvHKStatus == selectedTextView) {
            tvHKStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvHKStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvCleanStatus == selectedTextView) {
            tvCleanStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvCleanStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvReserStatus == selectedTextView) {
            tvReserStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvReserStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvRoomType == selectedTextView) {
            tvRoomType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvRoomType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvSection == selectedTextView) {
            tvSection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvSection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvrTaskType == selectedTextView) {
            tvrTaskType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvrTaskType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvVIPLevel == selectedTextView) {
            tvVIPLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvVIPLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvRoomInfo == selectedTextView) {
            tvRoomInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvRoomInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvSupComments == selectedTextView) {
            tvSupComments.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvSupComments.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (tvTraces == selectedTextView) {
            tvTraces.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else
            tvTraces.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Maps a category key to its label and makes the label bold. Key matching ignores case, and an
     * unknown key changes nothing.
     */
    private void setSelectedTextViewByText(String type) {
        if (type.equalsIgnoreCase("BCODE_FILTER")) {
            tvBCStatus.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("FO_FILTER")) {
            tvFOStatus.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("HK_FILTER")) {
            tvHKStatus.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("CLEAN_FILTER")) {
            tvCleanStatus.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("RESER_FILTER")) {
            tvReserStatus.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("ROOMTYPE_FILTER")) {
            tvRoomType.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("SECTION_FILTER")) {
            tvSection.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("TASKTYPE_FILTER")) {
            tvrTaskType.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("VIP_FILTER")) {
            tvVIPLevel.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("INFO_FILTER")) {
            tvRoomInfo.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("SUP_COMMENTS_FILTER")) {
            tvSupComments.setTypeface(null, Typeface.BOLD);
        } else if (type.equalsIgnoreCase("TRACES_FILTER")) {
            tvTraces.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Reverse of the bold helper: returns the label for the key to the normal style, and an
     * unknown key is ignored.
     */
    private void setUnselectedTextViewByText(String type) {
        if (type.equalsIgnoreCase("BCODE_FILTER")) {
            tvBCStatus.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("FO_FILTER")) {
            tvFOStatus.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("HK_FILTER")) {
            tvHKStatus.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("CLEAN_FILTER")) {
            tvCleanStatus.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("RESER_FILTER")) {
            tvReserStatus.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("ROOMTYPE_FILTER")) {
            tvRoomType.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("SECTION_FILTER")) {
            tvSection.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("TASKTYPE_FILTER")) {
            tvrTaskType.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("VIP_FILTER")) {
            tvVIPLevel.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("INFO_FILTER")) {
            tvRoomInfo.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("SUP_COMMENTS_FILTER")) {
            tvSupComments.setTypeface(null, Typeface.NORMAL);
        } else if (type.equalsIgnoreCase("TRACES_FILTER")) {
            tvTraces.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Gathers the ticked ids per category, replaces the stored filter rows with them, records in a
     * preference whether any filter is active, and returns that flag to the caller before closing.
     */
    private void saveFiltersToDB() {
        List<FiltersModel> listFilters = new ArrayList<FiltersModel>();
        // HashMap iteration order is not fixed, so the saved categories come out in no set order.
        for (Map.Entry<String, List<ReasonModel>> entry : filtersMap.entrySet()) {
            List<ReasonModel> list = entry.getValue();

            List<String> selectedFilters = new ArrayList<String>();
            for (ReasonModel reasonModel : list) {
                if (reasonModel.isSelected()) {
                    selectedFilters.add(reasonModel.getReasonId());
                }
            }
            // Categories with nothing ticked are left out completely. For example, two ticked
            // front-office statuses and nothing else give one FiltersModel named "FO_FILTER"
            // holding those two ids.
            if (selectedFilters.size() > 0) {
                FiltersModel filtersModel = new FiltersModel();
                filtersModel.setName(entry.getKey());
                filtersModel.setValues(selectedFilters);
                listFilters.add(filtersModel);

            }

        }

        SQLiteDatabase db = DBAdapter.openDataBase();
        // All old rows are deleted first, so categories no longer ticked do not linger, and an
        // empty selection leaves the table empty.
        DBHelper.deleteTableData(db, DBHelper.TABLE_TASKSHEET_FILTER);

        // The flag is true when at least one category was saved and false otherwise.
        SharedPreferences settings = getSharedPreferences("myPrefs", 0);
        SharedPreferences.Editor prefEditor = settings.edit();
        if (listFilters.size() > 0) {
            prefEditor.putBoolean("key_tashsheet_console_is_refined", true);
            DBHelper.insertOrUpdateTaskSheetFilters(db, listFilters);
            settings.getBoolean("key_tashsheet_console_is_refined", false);

        } else
            prefEditor.putBoolean("key_tashsheet_console_is_refined", false);
        DBAdapter.closeDataBase(db);
        // Committing before the read below makes the result extra carry the value just written.
        prefEditor.commit();
        Intent i = new Intent();
        // FILTER_CHECK tells the calling screen whether any filter is now active, matching the
        // stored preference.
        i.putExtra("FILTER_CHECK", settings.getBoolean("key_tashsheet_console_is_refined", false));
        // RESULT_OK is set on every apply, including one that clears all filters; the extra tells
        // the two cases apart.
        setResult(RESULT_OK, i);
        finish();
    }

}
