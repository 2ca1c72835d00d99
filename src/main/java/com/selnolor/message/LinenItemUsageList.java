/*
 * Plain bean holding damaged and soiled counts with linen item and task ids, all as ints; every
 * field defaults to 0, so an unset count cannot be told apart from a count of zero.
 */
package com.selnolor.message;

public class LinenItemUsageList {

    private int DamagedCount;
    private int LinenItemId;
    private int SoiledCount;
    private int TaskId;

    public int getDamagedCount() {
        return DamagedCount;
    }

    public void setDamagedCount(int damagedCount) {
        DamagedCount = damagedCount;
    }

    public int getSoiledCount() {
        return SoiledCount;
    }

    public void setSoiledCount(int soiledCount) {
        SoiledCount = soiledCount;
    }

    public int getLinenItemId() {
        return LinenItemId;
    }

    public void setLinenItemId(int linenItemId) {
        LinenItemId = linenItemId;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }
}
