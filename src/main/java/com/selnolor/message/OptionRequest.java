package com.selnolor.message;

import java.io.Serializable;

/**
 * One answer option of a staff-health question. SelectedByClient is set on the
 * device when the user picks the option.
 */
public class OptionRequest implements Serializable {

    private int Id;
    private String Text;
    private String UniqueId;
    private boolean SelectedByClient;

    public int getId() {
        return Id;
    }

    public String getText() {
        return Text;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public boolean isSelectedByClient() {
        return SelectedByClient;
    }

    public void setSelectedByClient(boolean selectedByClient) {
        SelectedByClient = selectedByClient;
    }
}
