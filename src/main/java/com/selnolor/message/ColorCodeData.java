/*
 * One color-code entry that pairs an HKStatus and a room status short description with background
 * and foreground colors. Each color is held twice, as an int and as a String object form, in
 * separate fields with no conversion between them, so a producer must set both forms if consumers
 * read both. ColorCodeResponse carries an array of these.
 */
package com.selnolor.message;

import java.io.Serializable;

public class ColorCodeData implements Serializable {
    /**
     * Unset int colors read 0, which cannot be told apart from an explicit 0.
     */
    private int BackgroundColor;
    private int ForegroundColor;
    private String HKStatus;
    private String RoomStatusShortDesc;

    private String BackgroundColorObject;

    public String getBackgroundColorObject() {
        return BackgroundColorObject;
    }

    public void setBackgroundColorObject(String backgroundColorObject) {
        BackgroundColorObject = backgroundColorObject;
    }

    public String getForegroundColorObject() {
        return ForegroundColorObject;
    }

    public void setForegroundColorObject(String foregroundColorObject) {
        ForegroundColorObject = foregroundColorObject;
    }

    private String ForegroundColorObject;

    public int getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public int getForegroundColor() {
        return ForegroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        ForegroundColor = foregroundColor;
    }

    public String getHKStatus() {
        return HKStatus;
    }

    public void setHKStatus(String HKStatus) {
        this.HKStatus = HKStatus;
    }

    public String getRoomStatusShortDesc() {
        return RoomStatusShortDesc;
    }

    public void setRoomStatusShortDesc(String roomStatusShortDesc) {
        RoomStatusShortDesc = roomStatusShortDesc;
    }
}
