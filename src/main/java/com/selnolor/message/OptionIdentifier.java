package com.selnolor.message;

import java.io.Serializable;

/**
 * The option chosen in a staff-health answer; Guid is the option's UniqueId.
 */
public class OptionIdentifier implements Serializable {

    private int Id;
    private String Guid;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }
}
