/*
 * Plain bean with a code, a display string, a checked flag, a threshold value, an id, and item
 * text in two language variants. The primitive fields default to false and 0, while the strings
 * start null. Nothing ties the display string to the language variants, so each must be set on its
 * own.
 */
package com.selnolor.message;

public class LinenItems {
    private java.lang.String LinenItemCode;
    private java.lang.String LinenDisplayString;
    private boolean IsChecked;
    private int ThresholdValue;
    private java.lang.String LinenItem_LANG2;
    private int LinenItemId;
    private java.lang.String LinenItem_ENG;

    public java.lang.String getLinenItemCode() {
        return LinenItemCode;
    }

    public void setLinenItemCode(java.lang.String linenItemCode) {
        LinenItemCode = linenItemCode;
    }

    public java.lang.String getLinenDisplayString() {
        return LinenDisplayString;
    }

    public void setLinenDisplayString(java.lang.String linenDisplayString) {
        LinenDisplayString = linenDisplayString;
    }

    /**
     * Named getIsChecked rather than isChecked, so any code that looks up this getter by name must
     * use this exact form.
     */
    public boolean getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        IsChecked = isChecked;
    }

    public int getThresholdValue() {
        return ThresholdValue;
    }

    public void setThresholdValue(int thresholdValue) {
        ThresholdValue = thresholdValue;
    }

    public java.lang.String getLinenItem_LANG2() {
        return LinenItem_LANG2;
    }

    public void setLinenItem_LANG2(java.lang.String linenItem_LANG2) {
        LinenItem_LANG2 = linenItem_LANG2;
    }

    public int getLinenItemId() {
        return LinenItemId;
    }

    public void setLinenItemId(int linenItemId) {
        LinenItemId = linenItemId;
    }

    public java.lang.String getLinenItem_ENG() {
        return LinenItem_ENG;
    }

    public void setLinenItem_ENG(java.lang.String linenItem_ENG) {
        LinenItem_ENG = linenItem_ENG;
    }
}
