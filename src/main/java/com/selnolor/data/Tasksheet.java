/*
 * Holds one array of task records and answers each query by a linear scan in array order. Counters
 * return how many tasks pass a status test, and filters copy the matching task references into a
 * new array. The tests read the job status, the local job status, the HK and FO status codes,
 * inspection flags and attendant priorities, and several change with the ENABLE_SKIP_INSPECTION
 * constant. setAllTasks must run first; until then the array is null and each scan treats it as
 * holding no tasks. setJobStatusCode is the one method that changes task state, and it writes both
 * status fields so counters reading either field agree.
 */
package com.selnolor.data;

import android.text.TextUtils;

import com.selnolor.appdata.AppConstants;
import com.selnolor.helper.StringUtils;

import java.util.Vector;

public class Tasksheet {

    /**
     * Shared by every query below. Result arrays hold these same TaskData objects rather than
     * copies, so changing a returned task changes it here too.
     */
    private TaskData[] allTasks;
    /**
     * Only stored and returned through its accessors; getCurrentTask does not read it and finds
     * the current task from local statuses instead.
     */
    private int currentTaskId;

    public TaskData[] getAllTasks() {
        return allTasks;
    }

    public void setAllTasks(TaskData[] allTasks) {
        // Keeps the caller's array reference itself, so later changes the caller makes to its
        // slots show up in every query.
        this.allTasks = allTasks;
    }

    public int getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(int id) {
        currentTaskId = id;
    }

    /**
     * Matches on the assigned attendant only, whether the task is dynamic or not. It returns an
     * empty array, never null, when nothing matches or no tasks are loaded.
     */
    public TaskData[] getTasksForAttendant(int attendantID) {
        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                if (allTasks[i].getAttendantID() == attendantID) {
                    tasks.add(allTasks[i]);
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }

    /**
     * For staff lists, a task whose isDynamic is true belongs to the attendant who started it
     * rather than the one assigned. Example: a dynamic task assigned to 7 but started by 12 is
     * returned for 12 and not for 7, while a non-dynamic task assigned to 7 is returned for 7
     * whoever started it.
     */
    public TaskData[] getTasksForAttendantForStaffList(int attendantID) {
        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                if (!allTasks[i].isDynamic()) {
                    if (allTasks[i].getAttendantID() == attendantID) {
                        tasks.add(allTasks[i]);
                    }
                } else {
                    if (allTasks[i].getStartedByAttendantID() == attendantID)
                        tasks.add(allTasks[i]);
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }

    // for counting number of pending inspections
    public int getNumberOfPendingInspections() {

        // Counts every FINISHED task, inspectable or not, and ignores ENABLE_SKIP_INSPECTION;
        // getNumberOfinsPending applies those narrower rules.
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED"))) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getQueueRoomsCount() {
        int count = 0;

        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // A task is queued when it has a non-empty queue-since value or a manual priority
                // above zero, and either alone is enough; getQueueRooms uses the same test.
                if (((allTasks[i].getQueueSince() != null) && !allTasks[i].getQueueSince().equals("")) || (allTasks[i].getManualPriority() > 0)) {
                    count++;
                }

            }
        }

        return count;
    }

    public int getDiscrencyRoomsCount() {
        int count = 0;

        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // A null flag counts as false, so only an explicit true is counted;
                // getDiscrepancyRooms keeps the same rule.
                if (allTasks[i].getIsDiscrepancy() != null && allTasks[i].getIsDiscrepancy()) {
                    count++;
                }

            }
        }

        return count;
    }

    public int getRecommendedInspectionCount() {
        int count = 0;

        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // The recommendation flag is checked first, so the status is read only for
                // recommended tasks, and each of those must then carry a non-null status.
                // getRecommendedRooms returns the tasks counted here.
                if ((allTasks[i].isInspection_Recommended()) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED"))) {
                    count++;
                }

            }
        }

        return count;
    }

    public int getNumberofPendingTask() {

        int count = 0;
        String jobStatusCode;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                jobStatusCode = allTasks[i].getJobStatusCode();
                // Counts the four open statuses case-insensitively from the job status;
                // getNumberOfPendingTask counts the same four from the local status, so the two
                // can differ until setJobStatusCode brings a task's fields into line.
                if (jobStatusCode != null && (jobStatusCode.equalsIgnoreCase("PAUSED") || jobStatusCode.equalsIgnoreCase("SKIPPED") || jobStatusCode.equalsIgnoreCase("IN_PROGRESS") || jobStatusCode.equalsIgnoreCase("PENDING"))) {
                    count++;
                }

            }
        }
        return count;
    }

    /**
     * Every task with a matching id is changed, not just the first; an unknown id, or no loaded
     * tasks, changes nothing.
     */
    public void setJobStatusCode(int taskId, String statusCode) {

        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                if (allTasks[i].getTaskID() == taskId) {
                    allTasks[i].setLocalJobStatusCode(statusCode);
                    allTasks[i].setJobStatusCode(statusCode);
                }

            }
        }

    }

    public int getNumberOfCleaningPending() {

        int count = 0;
        if (allTasks != null) {

            for (int i = 0; i < allTasks.length; i++) {

                // Same open statuses as getNumberofPendingTask but without IN_PROGRESS, which
                // getNumberOfCleaningProgress counts separately.
                if ((allTasks[i].getJobStatusCode() != null) && ((allTasks[i].getJobStatusCode().equalsIgnoreCase("PAUSED")) || (allTasks[i].getJobStatusCode().equalsIgnoreCase("SKIPPED")) || (allTasks[i].getJobStatusCode().equalsIgnoreCase("PENDING")))) {
                    count++;
                }

            }

        }
        return count;
    }

    public int getNumberPendingForTaskSheet(String taskSheetName) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // The sheet name is matched case-sensitively and read without a null check, so
                // each task with a non-null status needs a non-null sheet name. PENDING tasks with
                // the inspected flag set are left to getNumberInspFailJobForTaskSheet.
                if ((allTasks[i].getJobStatusCode() != null) && allTasks[i].getTaskSheetName().equals(taskSheetName) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("PENDING"))
                            && !allTasks[i].getIsTaskInspected()) {

                    count++;
                }

            }
        }

        return count;
    }

    /**
     * The per-sheet counters from here on share one shape: a non-null status, an exact sheet-name
     * match, then one status compared case-insensitively.
     */
    public int getNumberProgressJobForTaskSheet(String taskSheetName) {
        int count = 0;
        if (allTasks != null) {

            for (int i = 0; i < allTasks.length; i++) {
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getTaskSheetName().equals(taskSheetName))
                            && (allTasks[i].getJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))) {

                    count++;
                }
            }
        }
        return count;

    }

    public int getNumberPausedJobForTaskSheet(String taskSheetName) {
        int count = 0;
        if (allTasks != null) {

            for (int i = 0; i < allTasks.length; i++) {
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getTaskSheetName().equals(taskSheetName))
                            && (allTasks[i].getJobStatusCode().equalsIgnoreCase("PAUSED"))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Counts the sheet's SKIPPED tasks.
     */
    public int getNumberDNDJobForTaskSheet(String taskSheetName) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getTaskSheetName().equals(taskSheetName))
                            && (allTasks[i].getJobStatusCode().equalsIgnoreCase("SKIPPED"))) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getNumberFinishedJobForTaskSheet(String taskSheetName) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getTaskSheetName().equals(taskSheetName))
                            && (allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED"))) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getNumberInspProgressJobForTaskSheet(String taskSheetName) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getTaskSheetName().equals(taskSheetName))
                            && (allTasks[i].getJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getNumberInspectedJobForTaskSheet(String taskSheetName) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getTaskSheetName().equals(taskSheetName))
                            && (allTasks[i].getJobStatusCode().equalsIgnoreCase("INSPECTED"))) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getNumberInspFailJobForTaskSheet(String taskSheetName) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // Example: a PENDING task with the inspected flag set and inspection status false
                // is counted; the same task with inspection status true is counted neither here
                // nor by getNumberPendingForTaskSheet.
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getTaskSheetName().equals(taskSheetName))
                            && (allTasks[i].getJobStatusCode().equalsIgnoreCase("PENDING")) && allTasks[i].getIsTaskInspected()
                            && (allTasks[i].getInspectionStatus() == null || !allTasks[i].getInspectionStatus())) {
                    count++;
                }
            }
        }
        return count;
    }


    public int getNumberOfinsPending() {


        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // With ENABLE_SKIP_INSPECTION equal to YES, a FINISHED inspectable task counts
                // only if inspection is also recommended; with any other value every FINISHED
                // inspectable task counts. Example: FINISHED, inspectable and not recommended adds
                // 1 when the flag is NO and 0 when it is YES.
                if ((allTasks[i].getJobStatusCode() != null) && (AppConstants.ENABLE_SKIP_INSPECTION.equals("YES") ? (((allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")) && (allTasks[i]
                            .isInspectable()) && (allTasks[i].isInspection_Recommended())) ? true : false) : (((allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")) && (allTasks[i]
                            .isInspectable())) ? true : false))) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getNumberOfFinishedTasks() {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                {
                    // Counts the FINISHED tasks that getNumberOfinsPending leaves out for not
                    // being inspectable; under YES they must also not be recommended. Example
                    // under YES: FINISHED, not inspectable and recommended is counted by neither
                    // method.
                    if (AppConstants.ENABLE_SKIP_INSPECTION.equals("YES")) {
                        if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")) && (allTasks[i]
                                    .isInspectable() == false) && (allTasks[i].isInspection_Recommended() == false)) {
                            count++;
                        }
                    } else {
                        if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")) && (allTasks[i]
                                    .isInspectable() == false)) {
                            count++;
                        }
                    }
                }
            }
        }

        return count;
    }

    public int getNumberOfInspectionProgressTask() {
        int count = 0;
        if (allTasks != null) {

            for (int i = 0; i < allTasks.length; i++) {

                {

                    {
                        // Counts INSP_IN_PROGRESS tasks across all sheets and staff;
                        // getInspectionProgress returns the same tasks.
                        if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    public int getNumberOfCleaningProgress() {
        int count = 0;
        if (allTasks != null) {

            for (int i = 0; i < allTasks.length; i++) {

                // getCleaningInProgress returns these tasks, but it reads the status without a
                // null check.
                if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))) {
                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberOfInspected() {

        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // Under YES, a FINISHED task not recommended for inspection counts as inspected
                // alongside real INSPECTED tasks; with any other flag value only INSPECTED counts.
                // Example under YES: FINISHED, not inspectable and not recommended counts here and
                // also in getNumberOfFinishedTasks.
                if ((allTasks[i].getJobStatusCode() != null) && ((AppConstants.ENABLE_SKIP_INSPECTION.equals("YES")) ? ((allTasks[i].getJobStatusCode().equalsIgnoreCase("INSPECTED")) || ((!allTasks[i]
                            .isInspection_Recommended()) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")))) ? true : false : (allTasks[i].getJobStatusCode().equalsIgnoreCase("INSPECTED")))) {
                    {
                        count++;
                    }

                }
            }
        }

        return count;
    }

    public int getNumberOfPendingTask() {

        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // Reads the local status, which setJobStatusCode sets together with the job
                // status.
                if ((allTasks[i].getLocalJobStatusCode() != null) && (allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("PENDING") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("PAUSED") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("SKIPPED") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))) {
                    count++;
                }

            }
        }
        return count;
    }

    public TaskData[] getPendingTasks(String taskShetname) {


        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // A null or empty sheet name drops the sheet filter and returns open tasks from
                // every sheet. Otherwise names compare case-insensitively, with the task's sheet
                // name passed through getNonNullString first. The local status is read without a
                // null check, so each task needs one.
                if (!TextUtils.isEmpty(taskShetname)) {
                    if (StringUtils.getNonNullString(allTasks[i].getTaskSheetName()).equalsIgnoreCase(taskShetname) && (allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("PENDING") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("PAUSED") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("SKIPPED") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))) {
                        tasks.add(allTasks[i]);
                    }
                } else {
                    if (allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("PENDING") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("PAUSED") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("SKIPPED") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS")) {
                        tasks.add(allTasks[i]);
                    }
                }

            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;

    }

    public TaskData[] getAllTasksFromTaskSheetName(String taskShetname) {

        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // Same sheet filter as getPendingTasks without any status test; a null or empty
                // name returns every task in a new array.
                if (!TextUtils.isEmpty(taskShetname)) {
                    if (StringUtils.getNonNullString(allTasks[i].getTaskSheetName()).equalsIgnoreCase(taskShetname)) {
                        tasks.add(allTasks[i]);
                    }
                } else {
                    tasks.add(allTasks[i]);
                }

            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;

    }


    /**
     * Returns the rule id of the first task in array order that passes the skip test and then has
     * an attendant priority outside 1 to 100. Example: open tasks with priorities 50, 0 and 101 in
     * that order give the second task's rule id, since 50 falls inside the range and the loop
     * moves on. When no task qualifies it returns the string -100.
     */
    public String getRuleIdOfFirstPendingTask() {

        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // Skips tasks that are PAUSED or SKIPPED locally, those flagged by isDelay or
                // isNoService, and those whose end time is set; a null or empty end time counts as
                // not set.
                if (allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("PAUSED") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("SKIPPED") || (allTasks[i].isDelay()) || (allTasks[i].isNoService()) || !(allTasks[i].getTaskEndTime() == null || "".equalsIgnoreCase(allTasks[i].getTaskEndTime()))) {
                    continue;
                } else if ((allTasks[i].getAttendantPriority() < 1) || (allTasks[i].getAttendantPriority() > 100)) {
                    return allTasks[i].getRuleId();
                }

            }
        }
        return "-100";

    }

    public boolean isNextRoomExistsInList() {
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // Returns true at the first task with priority 100 or less that is not PAUSED or
                // SKIPPED and not flagged by isDelay or isNoService. Unlike
                // getRuleIdOfFirstPendingTask it ignores end times and accepts priorities 1 to
                // 100. Example: one open task with priority 101 gives false, with priority 100
                // gives true.
                if (allTasks[i].getAttendantPriority() > 100 || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("PAUSED") || allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("SKIPPED") || (allTasks[i].isDelay()) || (allTasks[i].isNoService())) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public TaskData[] getCleaningPendingTasks() {

        TaskData task[] = null;
        // If any call in the scan throws, for instance on a task with a null job status, the trace
        // is printed and null is returned instead of an array, so callers must handle null as well
        // as an empty array.
        try {
            Vector tasks = new Vector();
            if (allTasks != null) {
                for (int i = 0; i < allTasks.length; i++) {
                    if ((allTasks[i].getJobStatusCode().equalsIgnoreCase("PENDING") || (allTasks[i].getJobStatusCode().equalsIgnoreCase("PAUSED") || (allTasks[i].getJobStatusCode().equalsIgnoreCase("SKIPPED"))))) {

                        tasks.add(allTasks[i]);

                    }
                }
            }
            task = new TaskData[tasks.size()];
            tasks.copyInto(task);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return task;

    }

    public TaskData[] getDirtyTasks() {

        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // The HK filters here and below compare case-insensitively and read the HK status
                // without a null check, so each task needs one.
                if ((allTasks[i].getHKStatusCode().equalsIgnoreCase("DIRTY"))) {
                    tasks.add(allTasks[i]);
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }

    public TaskData[] getCleanTasks() {
        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // Same pattern as getDirtyTasks, selecting CLEAN.
                if ((allTasks[i].getHKStatusCode().equalsIgnoreCase("CLEAN"))) {
                    tasks.add(allTasks[i]);
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }

    public TaskData[] getInspectedTasks() {

        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                if ((allTasks[i].getHKStatusCode().equalsIgnoreCase("INSPECTED"))) {
                    tasks.add(allTasks[i]);
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }

    public TaskData[] getPickupTasks() {

        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // Same pattern, selecting PICKUP.
                if ((allTasks[i].getHKStatusCode().equalsIgnoreCase("PICKUP"))) {
                    tasks.add(allTasks[i]);
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }


    public TaskData[] getCleaningInProgress() {

        TaskData task[] = null;
        // Returns null rather than an empty array if the scan throws, like
        // getCleaningPendingTasks.
        try {
            Vector tasks = new Vector();
            if (allTasks != null) {
                for (int i = 0; i < allTasks.length; i++) {
                    if ((allTasks[i].getJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))) {
                        tasks.add(allTasks[i]);
                    }
                }
            }
            task = new TaskData[tasks.size()];
            tasks.copyInto(task);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return task;

    }


    public TaskData[] getFinishedRooms() {
        TaskData task[] = null;

        try {

            Vector tasks = new Vector();
            if (allTasks != null) {
                for (int i = 0; i < allTasks.length; i++) {

                    // Selects the tasks getNumberOfFinishedTasks counts: FINISHED and not
                    // inspectable, and under YES also not recommended.
                    if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")) && (allTasks[i].isInspectable() == false)) {
                        if (AppConstants.ENABLE_SKIP_INSPECTION.equalsIgnoreCase("YES")) {
                            if (allTasks[i].isInspection_Recommended() == false) {

                                tasks.add(allTasks[i]);
                            }
                        } else {

                            tasks.add(allTasks[i]);
                        }
                    }

                }
            }

            task = new TaskData[tasks.size()];
            tasks.copyInto(task);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return task;

    }

    public TaskData[] getPendingInspection() {

        TaskData task[] = null;
        try {
            Vector tasks = new Vector();
            if (allTasks != null) {
                for (int i = 0; i < allTasks.length; i++) {

                    // Same rule as getNumberOfinsPending, but the status is read without its null
                    // check, so a task with a null status ends the scan in the catch and null is
                    // returned.
                    if (AppConstants.ENABLE_SKIP_INSPECTION.equals("YES")) {
                        if ((allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")) && (allTasks[i].isInspectable()) && (allTasks[i].isInspection_Recommended())) {
                            tasks.add(allTasks[i]);
                        }
                    } else {
                        if ((allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")) && (allTasks[i].isInspectable())) {
                            tasks.add(allTasks[i]);
                        }
                    }
                }
            }
            task = new TaskData[tasks.size()];
            tasks.copyInto(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task;

    }

    public TaskData[] getInspectionProgress() {

        TaskData task[] = null;
        try {
            Vector tasks = new Vector();
            if (allTasks != null) {
                for (int i = 0; i < allTasks.length; i++) {

                    // The status is checked for null first, so a null status just skips the task
                    // instead of aborting the scan.
                    if ((allTasks[i].getJobStatusCode() != null) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))) {
                        tasks.add(allTasks[i]);
                    }
                }
            }
            task = new TaskData[tasks.size()];
            tasks.copyInto(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task;

    }


    public TaskData[] getInspectedRooms() {
        TaskData task[] = null;
        try {
            Vector tasks = new Vector();
            if (allTasks != null) {
                for (int i = 0; i < allTasks.length; i++) {
                    if (AppConstants.ENABLE_SKIP_INSPECTION.equals("YES")) {
                        // Selects the tasks getNumberOfInspected counts, under the same skip-flag
                        // rule.
                        if ((allTasks[i].getJobStatusCode().equalsIgnoreCase("INSPECTED")) || (((allTasks[i].isInspection_Recommended() == false) && allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED")))) {
                            tasks.add(allTasks[i]);
                        }
                    } else {
                        if ((allTasks[i].getJobStatusCode().equalsIgnoreCase("INSPECTED"))) {
                            tasks.add(allTasks[i]);
                        }
                    }
                }
            }
            task = new TaskData[tasks.size()];
            tasks.copyInto(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task;

    }


    public boolean isDoNext() {

        boolean doNext = false;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // Keeps scanning without stopping early; any priority strictly between 0 and 100
                // sets the result. Example: priorities 0, 100 and 101 give false, and adding one
                // task at 1 or 99 gives true.
                if (allTasks[i].getAttendantPriority() > 0 && allTasks[i].getAttendantPriority() < 100) {
                    doNext = true;
                }
            }
            return doNext;

        } else {
            return false;
        }


    }

    public TaskData[] getQueueRooms() {

        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // Same queued test as getQueueRoomsCount.
                if (((allTasks[i].getQueueSince() != null) && !allTasks[i].getQueueSince().equals("")) || (allTasks[i].getManualPriority() > 0)) {
                    tasks.add(allTasks[i]);
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }

    public TaskData[] getRecommendedRooms() {
        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                if ((allTasks[i].isInspection_Recommended()) && (allTasks[i].getJobStatusCode().equalsIgnoreCase("FINISHED"))) {
                    tasks.add(allTasks[i]);
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }


    public TaskData[] getDiscrepancyRooms() {
        Vector tasks = new Vector();
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                // A null flag is skipped before it is unboxed, so only an explicit true is
                // returned.
                if (allTasks[i].getIsDiscrepancy() != null) {
                    if (allTasks[i].getIsDiscrepancy()) {
                        tasks.add(allTasks[i]);
                    }
                }
            }
        }
        TaskData task[] = new TaskData[tasks.size()];
        tasks.copyInto(task);
        return task;
    }


    public TaskData getCurrentTask() {
        TaskData task = null;
        if (allTasks != null) {

            for (int i = 0; i < allTasks.length; i++) {
                // Keeps scanning after a match, so with several locally IN_PROGRESS tasks the last
                // one in the array wins; null when none is found. Each task must carry a local
                // status.
                if (allTasks[i].getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS")) {
                    task = allTasks[i];
                }

            }
        }
        return task;

    }

    public TaskData getTaskbyId(int taskId) {

        TaskData task = null;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // No early exit, so with duplicate ids the last match is returned; null when
                // nothing matches or no tasks are loaded.
                if (taskId == allTasks[i].getTaskID()) {
                    task = allTasks[i];
                }

            }
        }
        return task;

    }

    public int getNumberPendingForStaffId(int staffId) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // The pending and SKIPPED staff counters match the assigned attendant only, while
                // the progress, paused, finished and inspection counters credit a dynamic task to
                // its starter. Example: a dynamic PENDING task assigned to 7 and started by 12
                // counts for 7 here, but once IN_PROGRESS it counts for 12.
                if ((allTasks[i].getJobStatusCode() != null) && allTasks[i].getAttendantID() == staffId && (allTasks[i]
                            .getJobStatusCode().equalsIgnoreCase("PENDING"))
                            && (!allTasks[i].getIsTaskInspected())) {

                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberProgressJobForStaffId(int staffId) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // A dynamic task belongs to whoever started it; any other task belongs to its
                // assigned attendant.
                int attendatId = allTasks[i].isDynamic() ? allTasks[i].getStartedByAttendantID() : allTasks[i].getAttendantID();
                if ((allTasks[i].getJobStatusCode() != null) && attendatId == staffId && (allTasks[i].getJobStatusCode()
                            .equalsIgnoreCase("IN_PROGRESS"))
                            && (!allTasks[i].getIsTaskInspected())) {
                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberPausedJobForStaffId(int staffId) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                int attendatId = allTasks[i].isDynamic() ? allTasks[i].getStartedByAttendantID() : allTasks[i].getAttendantID();
                if ((allTasks[i].getJobStatusCode() != null) && attendatId == staffId && (allTasks[i].getJobStatusCode()
                            .equalsIgnoreCase("PAUSED"))
                            && (!allTasks[i].getIsTaskInspected())) {
                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberDNDJobForStaffId(int staffId) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // Counts SKIPPED tasks by assigned attendant only, without the dynamic check.
                if ((allTasks[i].getJobStatusCode() != null) && allTasks[i].getAttendantID() == staffId && (allTasks[i]
                            .getJobStatusCode().equalsIgnoreCase("SKIPPED"))
                            && (!allTasks[i].getIsTaskInspected())) {
                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberFinishedJobForStaffId(int staffId) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                int attendatId = allTasks[i].isDynamic() ? allTasks[i].getStartedByAttendantID() : allTasks[i].getAttendantID();
                if ((allTasks[i].getJobStatusCode() != null) && attendatId == staffId && (allTasks[i].getJobStatusCode()
                            .equalsIgnoreCase("FINISHED"))
                            && (!allTasks[i].getIsTaskInspected())) {
                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberInspProgressJobForStaffId(int staffId) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                int attendatId = allTasks[i].isDynamic() ? allTasks[i].getStartedByAttendantID() : allTasks[i].getAttendantID();
                if ((allTasks[i].getJobStatusCode() != null) && attendatId == staffId && (allTasks[i].getJobStatusCode()
                            .equalsIgnoreCase("INSP_IN_PROGRESS"))
                            && (!allTasks[i].getIsTaskInspected())) {
                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberInspectedJobForStaffId(int staffId) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                int attendatId = allTasks[i].isDynamic() ? allTasks[i].getStartedByAttendantID() : allTasks[i].getAttendantID();
                // Unlike the other per-staff counters, this one needs the inspected flag set
                // rather than clear.
                if ((allTasks[i].getJobStatusCode() != null) && attendatId == staffId && (allTasks[i].getJobStatusCode()
                            .equalsIgnoreCase("INSPECTED")) && (allTasks[i].getIsTaskInspected())) {
                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberInspFailJobForStaffId(int staffId) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {
                int attendatId = allTasks[i].isDynamic() ? allTasks[i].getStartedByAttendantID() : allTasks[i].getAttendantID();
                // Counts each inspected task with a null or false inspection status, whatever its
                // job status, as long as that status is non-null.
                if ((allTasks[i].getJobStatusCode() != null) && attendatId == staffId && (allTasks[i].getInspectionStatus() == null || !allTasks[i].getInspectionStatus()) && (allTasks[i].getIsTaskInspected())) {
                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberRoomsVac(String vacStatus) {
        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // Counts tasks whose HK status equals the argument, compared case-insensitively,
                // and whose FO status is VACANT; a null in either status skips the task.
                if ((allTasks[i].getHKStatusCode() != null) && (allTasks[i].getFOStatusCode() != null) && allTasks[i].getHKStatusCode().equalsIgnoreCase(vacStatus) && (allTasks[i].getFOStatusCode().equalsIgnoreCase("VACANT"))) {

                    count++;
                }

            }
        }
        return count;
    }

    public int getNumberRoomsOcc(String occStatus) {

        int count = 0;
        if (allTasks != null) {
            for (int i = 0; i < allTasks.length; i++) {

                // Same test as getNumberRoomsVac, with OCCUPIED as the FO status.
                if ((allTasks[i].getHKStatusCode() != null) && (allTasks[i].getFOStatusCode() != null) && allTasks[i].getHKStatusCode().equalsIgnoreCase(occStatus) && (allTasks[i].getFOStatusCode().equalsIgnoreCase("OCCUPIED"))) {

                    count++;
                }

            }
        }
        return count;
    }
}
