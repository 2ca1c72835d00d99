package com.selnolor.data;

/**
 * A row of the credits list: the room, the task and the credit it earned.
 */
public class Credits {

    private String RoomNo;
    private String Task;
    private double Credit;

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }

    public String getTask() {
        return Task;
    }

    public void setTask(String task) {
        Task = task;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        Credit = credit;
    }
}
